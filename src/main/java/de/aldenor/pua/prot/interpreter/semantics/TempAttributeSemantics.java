package de.aldenor.pua.prot.interpreter.semantics;

import antlr.collections.AST;
import de.aldenor.pua.prot.util.ExpressionTree;

/**
 * Temporäre Attribute: ihre Spalten und ihre Definitionen
 */
public interface TempAttributeSemantics {

	/**
	 * @param name Name des temporären Attributs
	 * @param title Spaltentitel oder null
	 */
	void addTempAttributePlaceholder(String name, String title);

	/**
	 * @param node Knoten des Namens
	 * @param name Name des temporären Attributs
	 * @param type Typangabe
	 * @param expression Ausdruck, der das Attribut berechnet
	 */
	void addTempAttributeDefinition(AST node, String name, String type, ExpressionTree expression);
}
