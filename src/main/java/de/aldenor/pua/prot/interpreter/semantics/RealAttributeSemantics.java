package de.aldenor.pua.prot.interpreter.semantics;

import antlr.collections.AST;

import java.util.List;

/**
 * Spalten aus echten Attributen
 */
public interface RealAttributeSemantics {

	/**
	 * @param node erster Knoten der Attributangabe
	 * @param attributePath Bestandteile der Attributangabe
	 * @param title Spaltentitel oder null
	 * @param fill false, wenn nicht aufgefüllt werden soll
	 */
	void addRealAttribute(AST node, List<String> attributePath, String title, boolean fill);
}
