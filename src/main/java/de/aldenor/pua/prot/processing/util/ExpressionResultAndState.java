/*
 * Pairs a computed result with the data state it came from, so that quality travels with values.
 * The deriveResult overloads wrap a new boolean, long or double result. They give it the worse of
 * the two operand states, using the order of PuADataState. Errors are always COMPUTED.
 */
package de.aldenor.pua.prot.processing.util;

import de.aldenor.pua.prot.client.dataobject.PuADataState;
import de.aldenor.pua.prot.util.ExpressionResult;

/**
 * Ergebnis eines Ausdrucks mit dem Zustand der Daten, aus denen es stammt
 */
public class ExpressionResultAndState {

	private final ExpressionResult _result;

	private final PuADataState _state;

	public ExpressionResultAndState(final ExpressionResult result, final PuADataState state) {
		_result = result;
		_state = state;
	}

	public ExpressionResult getResult() {
		return _result;
	}

	public ExpressionResult.ResultType getType() {
		// Delegates to the wrapped result, so this type always matches getResult().
		return _result.getType();
	}

	public PuADataState getState() {
		return _state;
	}

	/**
	 * @param message Fehlermeldung
	 * @return berechnetes Fehlerergebnis
	 */
	public static ExpressionResultAndState error(final String message) {
		// An error does not come from received data, so it gets COMPUTED, the best state.
		return new ExpressionResultAndState(ExpressionResult.error(message), PuADataState.COMPUTED);
	}

	/**
	 * Only the state depends on the operands; the value is computed by the caller.
	 */
	public static ExpressionResultAndState deriveResult(final boolean value, final ExpressionResultAndState left, final ExpressionResultAndState right) {
		return new ExpressionResultAndState(new ExpressionResult(value), derivedState(left, right));
	}

	public static ExpressionResultAndState deriveResult(final long value, final ExpressionResultAndState left, final ExpressionResultAndState right) {
		return new ExpressionResultAndState(new ExpressionResult(value), derivedState(left, right));
	}

	public static ExpressionResultAndState deriveResult(final double value, final ExpressionResultAndState left, final ExpressionResultAndState right) {
		return new ExpressionResultAndState(new ExpressionResult(value), derivedState(left, right));
	}

	/**
	 * Das Ergebnis trägt den schlechteren Zustand seiner Operanden; COMPUTED steht vorn und fügt daher keinen Zustand hinzu.
	 */
	private static PuADataState derivedState(final ExpressionResultAndState left, final ExpressionResultAndState right) {
		// A higher ordinal means worse data, and a tie keeps left. For example, DATA with NO_DATA
		// gives NO_DATA, and COMPUTED with POSSIBLE_GAP gives POSSIBLE_GAP.
		return left._state.compareTo(right._state) >= 0 ? left._state : right._state;
	}

	@Override
	public String toString() {
		return _result.toString();
	}
}
