/*
 * Pins down ErrorMessageBuilder's German error texts. An operand that is already an ERROR has its
 * message passed on unwrapped, and a message used by both sides is passed on once. Messages about
 * argument count and argument type list the expected parameter types. Aggregation errors name the
 * index the next value would take. MIN is a lambda that supplies the function name "min" printed
 * in the messages.
 */
package de.aldenor.pua.prot.util;

import de.aldenor.pua.prot.aggregations.AggregationResultValue;
import de.aldenor.pua.prot.client.dataobject.PuADataState;
import de.aldenor.pua.prot.functions.ExpressionInterface;
import de.aldenor.pua.prot.processing.util.ExpressionResultAndState;
import org.junit.Test;

import java.util.EnumSet;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ErrorMessageBuilderTest {

	private static final ExpressionInterface MIN = () -> "min";

	/** Ein Operand, der schon ein Fehler ist, wird unverändert weitergegeben; zwei gleiche Fehler einmal, verschiedene nicht. */
	@Test
	public void passesErrorsOn() {
		final ExpressionResult error = ExpressionResult.error("E1");
		final ExpressionResult one = new ExpressionResult(1);
		assertEquals("E1", ErrorMessageBuilder.illegalOperation(ExpressionTree.Operation.add, null, null, one, error));
		// Both operands carry the same error "E1", so the message is given once rather than
		// repeated.
		assertEquals("E1", ErrorMessageBuilder.divisionByZero(ExpressionTree.Operation.div, null, null, error, ExpressionResult.error("E1")));
		// Different error messages are not passed on. A new message names both types as ERROR and
		// quotes both texts.
		assertEquals("Ungültiger Datentyp für Ausdruck \"ERROR+ERROR\" bei Berechnung von: E1+E2",
				ErrorMessageBuilder.illegalOperation(ExpressionTree.Operation.add, null, null, error, ExpressionResult.error("E2")));
		// In the unary form, a null tree is accepted because the operand's existing error is
		// returned before the tree is needed.
		assertEquals("E1", ErrorMessageBuilder.illegalOperation(ExpressionTree.Operation.neg, null,
				new ExpressionResultAndState(error, PuADataState.COMPUTED)));
		// The text operand appears quoted in the expression part, -"x", and unquoted in the value
		// part, -x.
		assertEquals("Ungültiger Datentyp für Ausdruck \"-\"x\"\" bei Berechnung von: -x",
				ErrorMessageBuilder.illegalOperation(ExpressionTree.Operation.neg, new ExpressionLeaf("x"), new ExpressionResult("x")));
	}

	/** Die Menge NUMERIC heißt NUMBER, andere Mengen werden mit | aufgezählt, "..." folgt nur dem letzten Parameter. */
	@Test
	public void illegalArgumentCountListsExpectedParameters() throws Exception {
		final List<ExpressionTree> actual = List.of(ExpressionLeaf.createLongLeaf(null, "5"));
		// true marks the last parameter set as repeating, so "..." follows only it. The EnumSet
		// iterates in declaration order, which is why it prints as LONG|STRING.
		assertEquals("Ungültige Anzahl Parameter beim Aufruf von min(5). Erwartete Parameter: min(NUMBER, LONG|STRING...)",
				ErrorMessageBuilder.illegalArgumentCount(MIN, actual, true, ErrorMessageBuilder.NUMERIC,
						EnumSet.of(ExpressionResult.ResultType.STRING, ExpressionResult.ResultType.LONG)));
		// A null list of actual arguments prints as an empty call, min().
		assertEquals("Ungültige Anzahl Parameter beim Aufruf von min(). Erwartete Parameter: min(NUMBER)",
				ErrorMessageBuilder.illegalArgumentCount(MIN, null, false, ErrorMessageBuilder.NUMERIC));
	}

	/** Parameter werden ab 1 gezählt; ein Parameter, der schon ein Fehler ist, behält seine Meldung. */
	@Test
	public void illegalArgumentCountsFromOne() throws Exception {
		// The double leaf is built from "1,5" with a decimal comma and prints as 1.5 in the
		// message.
		final List<ExpressionTree> actual = List.of(ExpressionLeaf.createDoubleLeaf(null, "1,5"), new ExpressionLeaf("abc"));
		// The index is zero-based, so index 1 is reported as the "2." parameter, followed by its
		// value and type.
		assertEquals("Ungültiger 2. Parameter beim Aufruf von min(1.5, \"abc\"). Erwarteter Typ: NUMBER, war aber \"abc\" (STRING)",
				ErrorMessageBuilder.illegalArgument(MIN, actual, 1, new ExpressionResultAndState(new ExpressionResult("abc"), PuADataState.DATA),
						ErrorMessageBuilder.NUMERIC));
		assertEquals("E", ErrorMessageBuilder.illegalArgument(MIN, actual, 1, ExpressionResultAndState.error("E"), ErrorMessageBuilder.NUMERIC));
	}

	/** Der Index der Aggregation ist die Anzahl der bisherigen Werte plus 1. */
	@Test
	public void illegalAggregationNamesNextIndex() {
		// Two values so far give index 3. The intermediate result prints as "5.0".
		assertEquals("Ungültige Berechnung bei Aggregation summe mit Zwischenergebnis: \"5.0\" und neuem Wert: \"x\" bei Index 3",
				ErrorMessageBuilder.illegalAggregation(new AggregationResultValue(new ExpressionResult(5.0), 2),
						new ResultValue(new ExpressionResult("x")), "summe"));
		// An intermediate result that is already an error returns its message "E" instead of a new
		// one.
		assertEquals("E", ErrorMessageBuilder.illegalAggregation(new AggregationResultValue(ExpressionResult.error("E"), 2),
				new ResultValue(List.of()), "summe"));
	}
}
