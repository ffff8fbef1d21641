package de.aldenor.pua.prot.interpreter.semantics;

import antlr.collections.AST;
import de.aldenor.pua.prot.util.attributes.AttributeDescription;

import java.util.List;

/**
 * Attribute in Ausdrücken
 */
public interface ExpressionSemantics {

	/**
	 * @param node erster Knoten der Attributangabe
	 * @param attributePath Bestandteile der Attributangabe
	 * @param resolveAlias ob Aliase aufgelöst werden
	 * @param noFillNode Knoten der Kennung "nicht auffüllen" oder null
	 * @return Beschreibung des Attributs
	 */
	AttributeDescription createExpressionAttribute(AST node, List<String> attributePath, boolean resolveAlias, AST noFillNode);
}
