/*
 * Computed value as a small tree: atomic values hold one ExpressionResult, and composite values
 * hold child values in attribute order. Exactly one of the two fields is set by each constructor.
 */
package de.aldenor.pua.prot.util;

import java.util.List;

/**
 * Berechneter Wert: atomar mit einem Ergebnis oder zusammengesetzt aus Kindwerten in Attributreihenfolge
 */
public class ResultValue {

	private final ExpressionResult _value;

	private final List<ResultValue> _children;

	/**
	 * @param value Ergebnis eines atomaren Werts
	 */
	public ResultValue(final ExpressionResult value) {
		_value = value;
		_children = null;
	}

	/**
	 * @param children Kindwerte eines zusammengesetzten Werts
	 */
	public ResultValue(final List<ResultValue> children) {
		_value = null;
		_children = children;
	}

	/**
	 * Atomic is decided only by the missing child list.
	 */
	public boolean isAtomar() {
		return _children == null;
	}

	/**
	 * @return das Ergebnis, bei zusammengesetzten Werten null
	 */
	public ExpressionResult getValue() {
		return _value;
	}

	/**
	 * @return die Kindwerte, bei atomaren Werten null
	 */
	public List<ResultValue> getChildren() {
		return _children;
	}

	/**
	 * @return ob ein Ergebnis oder mindestens ein Kindwert vorliegt
	 */
	public boolean hasData() {
		// ERROR counts as data, since only NONE is excluded; a composite has data when it has at
		// least one child, even if every child is NONE.
		return isAtomar() ? _value.getType() != ExpressionResult.ResultType.NONE : !_children.isEmpty();
	}

	@Override
	public String toString() {
		// Composite values print as a list, for example [12.5, 3].
		return isAtomar() ? String.valueOf(_value) : _children.toString();
	}
}
