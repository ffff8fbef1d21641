package de.aldenor.pua.prot.interpreter.semantics;

import antlr.collections.AST;

import java.util.List;

/**
 * Gültigkeitsbereiche der mit-Blöcke
 */
public interface ScopeSemantics {

	/**
	 * Öffnet den Bereich eines mit-Blocks
	 *
	 * @param node Knoten, an dem die Qualifizierung beginnt
	 * @param qualification Objekt, Attributgruppe und Aspekt, soweit angegeben
	 */
	void push(AST node, List<String> qualification);

	/**
	 * Schließt den zuletzt geöffneten Bereich
	 */
	void pop();
}
