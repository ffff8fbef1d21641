package de.aldenor.pua.prot.interpreter.semantics;

import antlr.collections.AST;

import java.util.List;

/**
 * Spalten aus ganzen Attributgruppen
 */
public interface AttributeGroupSemantics {

	/**
	 * @param node Knoten der Attributgruppe
	 * @param aspects Aspekte
	 * @param title Spaltentitel oder null
	 * @param fill false, wenn nicht aufgefüllt werden soll
	 */
	void addAttributeGroup(AST node, List<String> aspects, String title, boolean fill);
}
