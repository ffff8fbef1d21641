package de.aldenor.pua.prot.util;

import de.aldenor.pua.prot.client.dataobject.PuADataState;
import de.aldenor.pua.prot.processing.util.ExpressionResultAndState;

/**
 * Bildet alle notwendigen Rechenoperationen für mathematische Ausdrücke ab. Bei fehlerhaften Operatoren werden die Argumente ausgegeben.
 */
public final class ArithmeticOperationEx {

	/**
	 * Unlike ArithmeticOperation, both operands start as null. An operation called before set()
	 * fails in canCompute() with a NullPointerException.
	 */
	private ExpressionResultAndState _left;
	private ExpressionResultAndState _right;
	/**
	 * Splitbaum der linken Seite
	 */
	private ExpressionTree _leftTree = null;
	/**
	 * Splitbaum der rechten Seite
	 */
	private ExpressionTree _rightTree = null;

	/**
	 * Standardkonstruktor
	 * 
	 * @param left Ergebnis auf der linken Seite
	 */
	public ArithmeticOperationEx(final ExpressionResultAndState left) {
		setLeft(left);
	}
	
	
	/**
	 * Standardkonstruktor
	 * 
	 * @param left Ergebnis auf der linken Seite
	 * @param right Ergebnis auf der rechten Seite
	 */
	public ArithmeticOperationEx(final ExpressionResultAndState left, final ExpressionResultAndState right) {
		this(left);
		set(right);
	}

	/**
	 * Setzt rechten Operanden
	 * 
	 * @param right Ergebnis auf der rechten Seite
	 */
	public void set(final long right) {
		// Plain numbers are wrapped with state COMPUTED, so they add no other state to derived
		// results.
		_right = new ExpressionResultAndState(new ExpressionResult(right), PuADataState.COMPUTED);
	}
	
	/**
	 * Setzt rechten Operanden
	 * 
	 * @param right Ergebnis auf der rechten Seite
	 */
	public void set(final double right) {
		_right = new ExpressionResultAndState(new ExpressionResult(right), PuADataState.COMPUTED);
	}
	
	/**
	 * Setzt die rechte Seite. Das Ergebnis muss keine Fließkommazahl sein.
	 * 
	 * @param right Ergebnis der rechten Seite
	 */
	public void set(final ExpressionResultAndState right) {
		_right = right;
	}

	/**
	 * Ermittelt, ob das Ergebnis der linken Seite kleiner als das Ergebnis der rechten Seite ist. 
	 * Beide Argumente dürfen nur numerische Datentypen besitzen. Ansonsten gibt die Methode ein Fehlerergebnis zurück.
	 * 
	 * @return Ob der linke Seite kleiner der rechten Seite ist
	 */
	public ExpressionResultAndState less() {
		if(!canCompute()) return error(ExpressionTree.Operation.less);
		// Every operation here, comparisons included, returns a result instead of throwing.
		// deriveResult gets the raw value together with both operands.
		return ExpressionResultAndState.deriveResult(_left.getResult().getDouble() < _right.getResult().getDouble(), _left, _right);
	}

	private ExpressionResultAndState error(final ExpressionTree.Operation operation) {
		// The message includes both split trees and operands. The trees stay null unless
		// setLeftTree or setRightTree was called.
		return ExpressionResultAndState.error(ErrorMessageBuilder.illegalOperation(operation, _leftTree, _rightTree, _left, _right)); 
	}
	
	/**
	 * Gibt an, ob die Operation korrekt vollzogen werden darf
	 * 
	 * @return Ob die Operation korrekt vollzogen werden darf
	 */
	private boolean canCompute() {
		// Only the types LONG and DOUBLE count as numeric. Any other type gives an error result.
		return (_left.getType() == ExpressionResult.ResultType.LONG || _left.getType() == ExpressionResult.ResultType.DOUBLE)
				&& (_right.getType() == ExpressionResult.ResultType.LONG || _right.getType() == ExpressionResult.ResultType.DOUBLE);
	}
	
	/**
	 * Ermittelt, ob das Ergebnis der linken Seite kleiner oder gleich dem Ergebnis der rechten Seite ist. 
	 * Beide Argumente dürfen nur numerische Datentypen besitzen. Ansonsten gibt die Methode ein Fehlerergebnis zurück.
	 * 
	 * @return Ob der linke Seite kleiner oder gleich der rechten Seite ist
	 */
	public ExpressionResultAndState lessEqual() {
		if(!canCompute()) return error(ExpressionTree.Operation.lessEqual);
		return ExpressionResultAndState.deriveResult(_left.getResult().getDouble() <= _right.getResult().getDouble(), _left, _right);
	}

	/**
	 * Ermittelt, ob das Ergebnis der linken Seite größer ist als das Ergebnis der rechten Seite. 
	 * Beide Argumente dürfen nur numerische Datentypen besitzen. Ansonsten gibt die Methode ein Fehlerergebnis zurück.
	 * 
	 * @return Ob der linke Seite größer als der rechten Seite ist
	 */
	public ExpressionResultAndState greater() {
		if(!canCompute()) return error(ExpressionTree.Operation.greater);
		return ExpressionResultAndState.deriveResult(_left.getResult().getDouble() > _right.getResult().getDouble(), _left, _right);
	}

	/**
	 * Ermittelt, ob das Ergebnis der linken Seite größer oder gleich dem Ergebnis der rechten Seite ist. 
	 * Beide Argumente dürfen nur numerische Datentypen besitzen. Ansonsten gibt die Methode ein Fehlerergebnis zurück.
	 * 
	 * @return Ob der linke Seite größer oder gleich der rechten Seite ist
	 */
	public ExpressionResultAndState greaterEqual() {
		if(!canCompute()) return error(ExpressionTree.Operation.greaterEqual);
		return ExpressionResultAndState.deriveResult(_left.getResult().getDouble() >= _right.getResult().getDouble(), _left, _right);
	}

	/**
	 * Ermittelt, ob das Ergebnis der linken Seite gleich dem Ergebnis der rechten Seite ist. 
	 * Beide Argumente dürfen nur numerische Datentypen besitzen. Ansonsten gibt die Methode ein Fehlerergebnis zurück.
	 * 
	 * @return Ob der linke Seite und der rechten Seite gleich sind
	 */
	public ExpressionResultAndState equal() {
		if(!canCompute()) return error(ExpressionTree.Operation.equal);
		// Equality compares doubles exactly, so 0.1 + 0.2 == 0.3 is false.
		return ExpressionResultAndState.deriveResult(_left.getResult().getDouble() == _right.getResult().getDouble(), _left, _right);
	}
	
	/**
	 * Ermittelt, ob das Ergebnis der linken Seite ungleich dem Ergebnis der rechten Seite ist. 
	 * Beide Argumente dürfen nur numerische Datentypen besitzen. Ansonsten gibt die Methode ein Fehlerergebnis zurück.
	 * 
	 * @return Ob der linke Seite und der rechten Seite ungleich sind
	 */
	public ExpressionResultAndState notEqual() {
		if(!canCompute()) return error(ExpressionTree.Operation.notEqual);
		return ExpressionResultAndState.deriveResult(_left.getResult().getDouble() != _right.getResult().getDouble(), _left, _right);
	}
	
	/**
	 * Führt die Subtraktion der rechten Seite von der linken aus. Beide Argumente dürfen nur numerische Datentypen besitzen.
	 * Ansonsten gibt die Methode ein Fehlerergebnis zurück.
	 * 
	 * @return Ergebnis der Operation
	 */
	public ExpressionResultAndState performMinusOperation() {
		if(!canCompute()) return error(ExpressionTree.Operation.subtract);
		return ExpressionResultAndState.deriveResult(_left.getResult().getDouble() - _right.getResult().getDouble(), _left, _right);
	}

	/**
	 * Führt die Addition aus. Beide Argumente dürfen nur numerische Datentypen besitzen.
	 * Ansonsten gibt die Methode ein Fehlerergebnis zurück.
	 * 
	 * @return Ergebnis der Operation
	 */
	public ExpressionResultAndState performPlusOperation(){
		if(!canCompute()) return error(ExpressionTree.Operation.add);
		return ExpressionResultAndState.deriveResult(_left.getResult().getDouble() + _right.getResult().getDouble(), _left, _right);
	}

	/**
	 * Führt die Multiplikation aus. Beide Argumente dürfen nur numerische Datentypen besitzen.
	 * Ansonsten gibt die Methode ein Fehlerergebnis zurück.
	 * 
	 * @return Ergebnis der Operation
	 */
	public ExpressionResultAndState performMultOperation() {
		if(!canCompute()) return error(ExpressionTree.Operation.mult);
		return ExpressionResultAndState.deriveResult(_left.getResult().getDouble() * _right.getResult().getDouble(), _left, _right);
	}

	/**
	 * Führt eine Fließkommadivision aus. Bei Division durch 0 wird ein Fehlerergebnis zurückgegeben.
	 * 
	 * @return Ergebnis der Division
	 */
	public ExpressionResultAndState performDivOperation() {
		if(!canCompute()) return error(ExpressionTree.Operation.div);
		final double left = _left.getResult().getDouble();
		final double right = _right.getResult().getDouble();
		// This matches both 0.0 and -0.0. The error result is built from the message only, without
		// deriving from the operand states.
		if(right == 0)
			return ExpressionResultAndState.error(ErrorMessageBuilder.divisionByZero(ExpressionTree.Operation.div, _leftTree, _rightTree, _left, _right));
		return ExpressionResultAndState.deriveResult(left / right, _left, _right);
	}

	/**
	 * Führt eine Ganzzahldivision aus. Beide Seiten werden dazu auf Ganzzahlen abgeschnitten.
	 * Bei Division durch 0 wird ein Fehlerergebnis zurückgegeben.
	 * 
	 * @return Ergebnis der Division
	 */
	public ExpressionResultAndState performDivIntOperation() {
		if(!canCompute()) return error(ExpressionTree.Operation.divInt);
		// Both sides are truncated toward zero. For example, -7.9 and 2.9 become -7 and 2. A
		// divisor of 0.9 becomes 0 and gives the division-by-zero error.
		final long left = (long)_left.getResult().getDouble();
		final long right = (long)_right.getResult().getDouble();
		// This check is required: long division by zero throws ArithmeticException.
		if(right == 0)
			return ExpressionResultAndState.error(ErrorMessageBuilder.divisionByZero(ExpressionTree.Operation.divInt, _leftTree, _rightTree, _left, _right));
		// The quotient is computed in long arithmetic. For example, -7 / 2 = -3 and 7 / 2 = 3.
		return ExpressionResultAndState.deriveResult(left / right, _left, _right);
	}

	/**
	 * Führt die Modulo-Operation aus. Beide Argumente dürfen nur numerische Datentypen besitzen.
	 * Ansonsten gibt die Methode ein Fehlerergebnis zurück.
	 * 
	 * @return Ergebnis der Operation
	 */
	public ExpressionResultAndState performModOperation() {
		if(!canCompute()) return error(ExpressionTree.Operation.modulo);
		final double left = _left.getResult().getDouble();
		final double right = _right.getResult().getDouble();
		// Without this check, double % 0 would give NaN.
		if(right == 0)
			return ExpressionResultAndState.error(ErrorMessageBuilder.divisionByZero(ExpressionTree.Operation.modulo, _leftTree, _rightTree, _left, _right));
		// The result takes the sign of the dividend. For example, -7.5 % 2 = -1.5.
		return ExpressionResultAndState.deriveResult(left % right, _left, _right);
	}

	/**
	 * Setzt Operanden links
	 * 
	 * @param left Ergebnis der linken Seite
	 */
	public void setLeft(final ExpressionResultAndState left) {
		_left = left;
	}

	/**
	 * Setzt den linken Splitbaum
	 * 
	 * @param leftTree Splitbaum
	 */
	public void setLeftTree(final ExpressionTree leftTree) {
		_leftTree = leftTree;
	}
	
	/**
	 * Setzt den rechten Splitbaum
	 * 
	 * @param rightTree Splitbaum
	 */
	public void setRightTree(final ExpressionTree rightTree) {
		_rightTree = rightTree;
	}
	
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		// The result is left:right, built from each operand's toString().
		builder.append(_left);
		builder.append(":");
		builder.append(_right);
		return builder.toString();
	}

}
