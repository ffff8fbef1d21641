/*
 * Leaf of an expression tree holding one payload in _value and, for calls and bracket lists, the
 * operands in _parameters. The public constructors and the two factories all end in the private
 * constructor; the casts steer overload choice to it. toString rebuilds script-like text, which
 * ExpressionTree uses for leaf operands without parentheses. Number factories turn bad literal
 * text into a SemanticException located at the literal's node.
 */
package de.aldenor.pua.prot.util;

import antlr.SemanticException;
import antlr.collections.AST;
import de.aldenor.pua.prot.util.attributes.AttributeDescription;

import java.util.List;

/**
 * Blatt eines Ausdrucks: eine Konstante, ein Attribut, ein Funktionsaufruf oder Ausdrücke in eckigen Klammern. Funktionen werden
 * nur mit dem Namen ihrer Klasse gespeichert.
 */
public class ExpressionLeaf extends ExpressionTree {

	/**
	 * Attributbeschreibung, Text, Wahrheitswert, Zahl, Klassenname der Funktion oder null bei eckigen Klammern
	 */
	private final Object _value;

	/**
	 * Parameter eines Funktionsaufrufs oder Ausdrücke in eckigen Klammern, sonst null
	 */
	private final List<ExpressionTree> _parameters;

	/**
	 * Constructors with a single argument pass null parameters, which toString takes as a non-call
	 * value.
	 */
	private ExpressionLeaf(final Object value, final List<ExpressionTree> parameters) {
		_value = value;
		_parameters = parameters;
	}

	public ExpressionLeaf(final AttributeDescription attribute) {
		this(attribute, null);
	}

	/**
	 * @param text Textkonstante
	 */
	public ExpressionLeaf(final String text) {
		// The Object cast picks the private constructor; without it the (String, List) constructor
		// would be chosen for a null second argument.
		this((Object)text, null);
	}

	public ExpressionLeaf(final Boolean value) {
		this((Object)value, null);
	}

	/**
	 * @param functionClassName Klassenname der Funktion
	 * @param parameters Parameter in Aufrufreihenfolge
	 */
	public ExpressionLeaf(final String functionClassName, final List<ExpressionTree> parameters) {
		this((Object)functionClassName, parameters);
	}

	/**
	 * @param elements Ausdrücke in eckigen Klammern, in Skriptreihenfolge
	 */
	public ExpressionLeaf(final List<ExpressionTree> elements) {
		// A plain null would fit several constructors; the cast selects the private one. A null
		// value with a list marks brackets.
		this((Object)null, elements);
	}

	/**
	 * @param node Knoten des Literals, nennt die Stelle im Fehlerfall
	 * @param text Text der Ganzzahl
	 * @return Blatt mit der Zahl
	 * @throws SemanticException wenn der Text keine Ganzzahl ist
	 */
	public static ExpressionLeaf createLongLeaf(final AST node, final String text) throws SemanticException {
		try {
			// The long boxes to Long and goes through the private constructor. Text beyond the
			// long range, such as "9223372036854775808", fails to parse and is reported as an
			// error.
			return new ExpressionLeaf(Long.parseLong(text), null);
		}
		catch(NumberFormatException e) {
			// Line and column come from the literal's node; no file name is given.
			throw new SemanticException("Ungültige Ganzzahl: " + text, null, node.getLine(), node.getColumn());
		}
	}

	/**
	 * @param node Knoten des Literals, nennt die Stelle im Fehlerfall
	 * @param text Text der Kommazahl, mit Komma oder Punkt
	 * @return Blatt mit der Zahl
	 * @throws SemanticException wenn der Text keine Zahl ist
	 */
	public static ExpressionLeaf createDoubleLeaf(final AST node, final String text) throws SemanticException {
		try {
			// A decimal comma becomes a point, so "3,5" gives 3.5; Double.parseDouble also accepts
			// forms such as "1e3".
			return new ExpressionLeaf(Double.parseDouble(text.replace(',', '.')), null);
		}
		catch(NumberFormatException e) {
			throw new SemanticException("Ungültige Kommazahl: " + text, null, node.getLine(), node.getColumn());
		}
	}

	@Override
	public String toString() {
		// Parameters exist only for calls and brackets.
		if(_parameters != null) {
			// Brackets print as a list, for example [1, 2].
			if(_value == null) return _parameters.toString();
			// Only the simple class name is shown, so "x.y.Max" prints as "Max(". Without a dot,
			// lastIndexOf gives -1 and the whole name is kept.
			final StringBuilder builder = new StringBuilder(((String)_value).substring(((String)_value).lastIndexOf('.') + 1)).append('(');
			for(int i = 0; i < _parameters.size(); i++) {
				builder.append(i > 0 ? ", " : "").append(_parameters.get(i));
			}
			return builder.append(')').toString();
		}
		// Text constants are quoted without escaping inner quotes.
		if(_value instanceof String) return "\"" + _value + "\"";
		if(_value instanceof Boolean) return ((Boolean)_value) ? "wahr" : "falsch";
		// Covers Long, Double and attribute descriptions through their own toString.
		return String.valueOf(_value);
	}
}
