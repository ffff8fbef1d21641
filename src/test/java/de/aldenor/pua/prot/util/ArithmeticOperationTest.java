/*
 * Tests ArithmeticOperation on ExpressionResult values, and ArithmeticOperationEx on values with a
 * PuADataState. Mixed LONG and DOUBLE operands give DOUBLE, integer division truncates, and
 * division by zero or a non-numeric operand gives an ERROR result with a German message.
 * Comparisons in the plain class throw for text, while the Ex class returns an error and carries a
 * non-COMPUTED state through. set() replaces the right operand, so one operation object can be
 * checked against several right-hand values in turn.
 */
package de.aldenor.pua.prot.util;

import de.aldenor.pua.prot.client.dataobject.PuADataState;
import de.aldenor.pua.prot.processing.util.ExpressionResultAndState;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ArithmeticOperationTest {

	private static ArithmeticOperation operation(final ExpressionResult left, final ExpressionResult right) {
		return new ArithmeticOperation(left, right);
	}

	/** Eine Summe zweier Zahlen. */
	@Test
	public void computesSum() {
		// LONG 2 plus DOUBLE 0.5 gives DOUBLE 2.5.
		final ExpressionResult sum = operation(new ExpressionResult(2), new ExpressionResult(0.5)).performPlusOperation();
		assertEquals(ExpressionResult.ResultType.DOUBLE, sum.getType());
		assertEquals(2.5, sum.getDouble(), 0);
	}

	/** Ganzzahldivision schneidet beide Seiten ab und liefert eine Ganzzahl. */
	@Test
	public void integerDivisionTruncatesBothSides() {
		// 7.9 truncates to 7 and 2.9 truncates to 2, so 7 div 2 gives LONG 3.
		final ExpressionResult quotient = operation(new ExpressionResult(7.9), new ExpressionResult(2.9)).performDivIntOperation();
		assertEquals(ExpressionResult.ResultType.LONG, quotient.getType());
		assertEquals("3", quotient.toString());
	}

	/** Division, Ganzzahldivision und Modulo durch 0 geben die Meldung "Division durch 0". */
	@Test
	public void divisionByZeroGivesErrorResult() {
		final ArithmeticOperation operation = operation(new ExpressionResult(1), new ExpressionResult(0));
		// The message names the operand types ("LONG/LONG") and then the values ("1/0").
		assertEquals("Division durch 0 an Ausdruck \"LONG/LONG\" bei Berechnung von: 1/0", operation.performDivOperation().toString());
		// 0.5 is not zero, but truncating it gives 0, so integer division still fails.
		operation.set(0.5);
		assertEquals(ExpressionResult.ResultType.ERROR, operation.performDivIntOperation().getType());
		// -0.0 also counts as zero. The operand types now show as LONG and DOUBLE.
		operation.set(-0.0);
		assertTrue(operation.performModOperation().toString().startsWith("Division durch 0 an Ausdruck \"LONG modulo DOUBLE\""));
	}

	/** Ein Text gibt bei Rechnungen ein Fehlerergebnis mit den Splitbäumen, bei Vergleichen eine Ausnahme. */
	@Test
	public void textOperandIsRefused() {
		final ArithmeticOperation operation = operation(new ExpressionResult("abc"), new ExpressionResult(1));
		// The quoted part of the message comes from these trees, and the part after "bei
		// Berechnung von" comes from the values. Here the right tree is TRUE while the value is 1,
		// so the two parts differ.
		operation.setLeftTree(new ExpressionLeaf("abc"));
		operation.setRightTree(new ExpressionLeaf(Boolean.TRUE));
		final ExpressionResult result = operation.performMinusOperation();
		assertEquals(ExpressionResult.ResultType.ERROR, result.getType());
		assertEquals("Ungültiger Datentyp für Ausdruck \"\"abc\"-wahr\" bei Berechnung von: abc-1", result.toString());
		// For the same bad operand, less throws an IllegalArgumentException with the same message
		// form instead of returning an ERROR result.
		final IllegalArgumentException e = assertThrows(IllegalArgumentException.class, operation::less);
		assertEquals("Ungültiger Datentyp für Ausdruck \"\"abc\"<wahr\" bei Berechnung von: abc<1", e.getMessage());
	}

	/** Ein Wert in einem anderen Zustand als COMPUTED behält ihn durch Rechnungen und Vergleiche mit einfachen Zahlen. */
	@Test
	public void stateOfOperandIsCarriedAlong() {
		final ArithmeticOperationEx operation = new ArithmeticOperationEx(
				new ExpressionResultAndState(new ExpressionResult(4), PuADataState.POSSIBLE_GAP));
		operation.set(2);
		// 4 times 2 gives 8.0 and keeps POSSIBLE_GAP from the left operand.
		final ExpressionResultAndState product = operation.performMultOperation();
		assertEquals(PuADataState.POSSIBLE_GAP, product.getState());
		assertEquals(8.0, product.getResult().getDouble(), 0);
		operation.setLeft(new ExpressionResultAndState(new ExpressionResult(4), PuADataState.COMPUTED));
		operation.set(new ExpressionResultAndState(new ExpressionResult(3), PuADataState.NO_DATA));
		// 4 > 3 is true ("wahr"). The NO_DATA state of the right operand wins over COMPUTED on the
		// left.
		final ExpressionResultAndState comparison = operation.greater();
		assertEquals(PuADataState.NO_DATA, comparison.getState());
		assertEquals("wahr", comparison.toString());
	}

	/** Nur LONG und DOUBLE zählen: ein Wahrheitswert gibt ein Fehlerergebnis, auch beim Vergleich. */
	@Test
	public void booleanOperandIsRefusedWithState() {
		final ArithmeticOperationEx operation = new ArithmeticOperationEx(
				new ExpressionResultAndState(new ExpressionResult(true), PuADataState.DATA), new ExpressionResultAndState(new ExpressionResult(1), PuADataState.DATA));
		assertEquals("Ungültiger Datentyp für Ausdruck \"BOOL+LONG\" bei Berechnung von: wahr+1", operation.performPlusOperation().toString());
		// A boolean operand also fails equal(), which returns an ERROR result here rather than
		// throwing.
		assertEquals(ExpressionResult.ResultType.ERROR, operation.equal().getType());
	}
}
