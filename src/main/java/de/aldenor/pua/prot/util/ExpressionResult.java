/*
 * Immutable result of an expression: a ResultType tag plus one boxed value. Constructors fix the
 * tag from the Java type; error messages are stored as the value of an ERROR result. getDouble and
 * toString give every type a number and a text.
 */
package de.aldenor.pua.prot.util;

/**
 * Ergebnis eines Ausdrucks: kein Wert, ein Wahrheitswert, eine Ganzzahl, eine Fließkommazahl, ein Text oder ein Fehler
 */
public class ExpressionResult {

	/**
	 * Art des Ergebnisses. Die Reihenfolge ist die, in der Typmengen in Fehlermeldungen erscheinen.
	 */
	public enum ResultType {
		/**
		 * Reordering changes how type sets are listed in messages.
		 */
		NONE,
		BOOL,
		LONG,
		DOUBLE,
		STRING,
		ERROR
	}

	private final ResultType _type;

	/**
	 * Long, Double, Boolean oder String (Text oder Fehlermeldung); null bei NONE
	 */
	private final Object _value;

	private ExpressionResult(final ResultType type, final Object value) {
		_type = type;
		_value = value;
	}

	/**
	 * Ergebnis ohne Wert
	 */
	public ExpressionResult() {
		this(ResultType.NONE, null);
	}

	/**
	 * Java int arguments widen to this long constructor rather than to the double one.
	 */
	public ExpressionResult(final long value) {
		this(ResultType.LONG, value);
	}

	public ExpressionResult(final double value) {
		this(ResultType.DOUBLE, value);
	}

	public ExpressionResult(final boolean value) {
		this(ResultType.BOOL, value);
	}

	public ExpressionResult(final String value) {
		this(ResultType.STRING, value);
	}

	/**
	 * @param message Fehlermeldung
	 * @return Fehlerergebnis
	 */
	public static ExpressionResult error(final String message) {
		return new ExpressionResult(ResultType.ERROR, message);
	}

	public ResultType getType() {
		return _type;
	}

	/**
	 * @return ob mit dem Ergebnis gerechnet werden kann (Ganzzahl, Fließkommazahl oder Wahrheitswert)
	 */
	public boolean isArithmetic() {
		// Booleans count as arithmetic because getDouble maps them to 1 and 0.
		return _type == ResultType.LONG || _type == ResultType.DOUBLE || _type == ResultType.BOOL;
	}

	/**
	 * @return der Zahlenwert; ein Wahrheitswert zählt 1 oder 0, alles andere ist NaN
	 */
	public double getDouble() {
		// For example, true gives 1.0 and a LONG 3 gives 3.0. Text, errors and NONE give NaN.
		if(_value instanceof Boolean) return ((Boolean)_value) ? 1 : 0;
		if(_value instanceof Number) return ((Number)_value).doubleValue();
		return Double.NaN;
	}

	/**
	 * @return der Wert als Text
	 */
	public String getString() {
		return toString();
	}

	@Override
	public String toString() {
		// NONE prints as an empty string and booleans as wahr or falsch. An error prints its
		// message.
		if(_value == null) return "";
		if(_value instanceof Boolean) return ((Boolean)_value) ? "wahr" : "falsch";
		return _value.toString();
	}
}
