package de.aldenor.pua.prot.util;

/**
 * Bildet alle notwendigen Rechenoperationen für mathematische Ausdrücke ab. Bei fehlerhaften Operatoren werden die Argumente ausgegeben.
 */
public final class ArithmeticOperation {

	/**
	 * Both operands start as new ExpressionResult(). _right keeps that value under the one-operand
	 * constructors until set() is called.
	 */
	private ExpressionResult _left = new ExpressionResult();
	private ExpressionResult _right = new ExpressionResult();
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
	public ArithmeticOperation(final ExpressionResult left) {
		setLeft(left);
	}
	
	/**
	 * Standardkonstruktor
	 * 
	 * @param left Ergebnis auf der linken Seite
	 */
	@Deprecated
	public ArithmeticOperation(final long left) {
		_left = new ExpressionResult(left);
	}
	
	/**
	 * Standardkonstruktor
	 * 
	 * @param left Ergebnis auf der linken Seite
	 */
	public ArithmeticOperation(final double left) {
		_left = new ExpressionResult(left);
	}
	
	/**
	 * Standardkonstruktor
	 * 
	 * @param left Ergebnis auf der linken Seite
	 * @param right Ergebnis auf der rechten Seite
	 */
	public ArithmeticOperation(final ExpressionResult left, final ExpressionResult right) {
		this(left);
		set(right);
	}

	/**
	 * Setzt rechten Operanden
	 * 
	 * @param right Ergebnis auf der rechten Seite
	 */
	@Deprecated
	public void set(final long right) {
		_right = new ExpressionResult(right);
	}
	
	/**
	 * Setzt rechten Operanden
	 * 
	 * @param right Ergebnis auf der rechten Seite
	 */
	public void set(final double right) {
		_right = new ExpressionResult(right);
	}
	
	/**
	 * Setzt die rechte Seite. Das Ergebnis muss keine Fließkommazahl sein.
	 * 
	 * @param right Ergebnis der rechten Seite
	 */
	public void set(final ExpressionResult right) {
		_right = right;
	}

	/**
	 * Ermittelt, ob das Ergebnis der linken Seite kleiner als das Ergebnis der rechten Seite ist. 
	 * Beide Argumente dürfen nur numerische Datentypen besitzen. Ansonsten bricht die Methode mit einer Exception ab.
	 * 
	 * @return Ob der linke Seite kleiner der rechten Seite ist
	 */
	public boolean less() {
		// Comparisons throw IllegalArgumentException for non-numeric operands. Arithmetic
		// operations instead return an error result.
		if(!canCompute()) return fail(ExpressionTree.Operation.less);
		// All comparisons use getDouble() on both sides. If a value is NaN, <, <=, >, >= and ==
		// are false and != is true.
		return _left.getDouble() < _right.getDouble();
	}

	private ExpressionResult error(final ExpressionTree.Operation operation) {
		return ExpressionResult.error(ErrorMessageBuilder.illegalOperation(operation, _leftTree, _rightTree, _left, _right)); 
	}
	
	/**
	 * This is declared boolean only so comparisons can write "return fail(...)". It always throws.
	 */
	private boolean fail(final ExpressionTree.Operation operation) {
		throw new IllegalArgumentException(ErrorMessageBuilder.illegalOperation(operation, _leftTree, _rightTree, _left, _right));
	}

	/**
	 * Gibt an, ob die Operation korrekt vollzogen werden darf
	 * 
	 * @return Ob die Operation korrekt vollzogen werden darf
	 */
	private boolean canCompute() {
		return _left.isArithmetic() && _right.isArithmetic();
	}
	
	/**
	 * Ermittelt, ob das Ergebnis der linken Seite kleiner oder gleich dem Ergebnis der rechten Seite ist. 
	 * Beide Argumente dürfen nur numerische Datentypen besitzen. Ansonsten bricht die Methode mit einer Exception ab.
	 * 
	 * @return Ob der linke Seite kleiner oder gleich der rechten Seite ist
	 */
	public boolean lessEqual() {
		if(!canCompute()) return fail(ExpressionTree.Operation.lessEqual);
		return _left.getDouble() <= _right.getDouble();
	}

	/**
	 * Ermittelt, ob das Ergebnis der linken Seite größer ist als das Ergebnis der rechten Seite. 
	 * Beide Argumente dürfen nur numerische Datentypen besitzen. Ansonsten bricht die Methode mit einer Exception ab.
	 * 
	 * @return Ob der linke Seite größer als der rechten Seite ist
	 */
	public boolean greater() {
		if(!canCompute()) return fail(ExpressionTree.Operation.greater);
		return _left.getDouble() > _right.getDouble();
	}

	/**
	 * Ermittelt, ob das Ergebnis der linken Seite größer oder gleich dem Ergebnis der rechten Seite ist. 
	 * Beide Argumente dürfen nur numerische Datentypen besitzen. Ansonsten bricht die Methode mit einer Exception ab.
	 * 
	 * @return Ob der linke Seite größer oder gleich der rechten Seite ist
	 */
	public boolean greaterEqual() {
		if(!canCompute()) return fail(ExpressionTree.Operation.greaterEqual);
		return _left.getDouble() >= _right.getDouble();
	}

	/**
	 * Ermittelt, ob das Ergebnis der linken Seite gleich dem Ergebnis der rechten Seite ist. 
	 * Beide Argumente dürfen nur numerische Datentypen besitzen. Ansonsten bricht die Methode mit einer Exception ab.
	 * 
	 * @return Ob der linke Seite und der rechten Seite gleich sind
	 */
	public boolean equal() {
		if(!canCompute()) return fail(ExpressionTree.Operation.equal);
		return _left.getDouble() == _right.getDouble();
	}
	
	/**
	 * Ermittelt, ob das Ergebnis der linken Seite ungleich dem Ergebnis der rechten Seite ist. 
	 * Beide Argumente dürfen nur numerische Datentypen besitzen. Ansonsten bricht die Methode mit einer Exception ab.
	 * 
	 * @return Ob der linke Seite und der rechten Seite ungleich sind
	 */
	public boolean notEqual() {
		if(!canCompute()) return fail(ExpressionTree.Operation.notEqual);
		return _left.getDouble() != _right.getDouble();
	}
	
	/**
	 * Führt die Subtraktion der rechten Seite von der linken aus. Beide Argumente dürfen nur numerische Datentypen besitzen.
	 * Ansonsten gibt die Methode ein Fehlerergebnis zurück.
	 * 
	 * @return Ergebnis der Operation
	 */
	public ExpressionResult performMinusOperation() {
		if(!canCompute()) return error(ExpressionTree.Operation.subtract);
		return new ExpressionResult(_left.getDouble() - _right.getDouble());
	}

	/**
	 * Führt die Addition aus. Beide Argumente dürfen nur numerische Datentypen besitzen.
	 * Ansonsten gibt die Methode ein Fehlerergebnis zurück.
	 * 
	 * @return Ergebnis der Operation
	 */
	public ExpressionResult performPlusOperation(){
		if(!canCompute()) return error(ExpressionTree.Operation.add);
		return new ExpressionResult(_left.getDouble() + _right.getDouble());
	}

	/**
	 * Führt die Multiplikation aus. Beide Argumente dürfen nur numerische Datentypen besitzen.
	 * Ansonsten gibt die Methode ein Fehlerergebnis zurück.
	 * 
	 * @return Ergebnis der Operation
	 */
	public ExpressionResult performMultOperation() {
		if(!canCompute()) return error(ExpressionTree.Operation.mult);
		return new ExpressionResult(_left.getDouble() * _right.getDouble());
	}

	/**
	 * Führt eine Fließkommadivision aus. Bei Division durch 0 wird ein Fehlerergebnis zurückgegeben.
	 * 
	 * @return Ergebnis der Division
	 */
	public ExpressionResult performDivOperation() {
		if(!canCompute()) return error(ExpressionTree.Operation.div);
		final double left = _left.getDouble();
		final double right = _right.getDouble();
		// This matches both 0.0 and -0.0. Without it, double division would yield Infinity or NaN
		// instead of an error.
		if(right == 0)
			return ExpressionResult.error(ErrorMessageBuilder.divisionByZero(ExpressionTree.Operation.div, _leftTree, _rightTree, _left, _right));
		return new ExpressionResult(left / right);
	}

	/**
	 * Führt eine Ganzzahldivision aus. Beide Seiten werden dazu auf Ganzzahlen abgeschnitten.
	 * Bei Division durch 0 wird ein Fehlerergebnis zurückgegeben.
	 * 
	 * @return Ergebnis der Division
	 */
	public ExpressionResult performDivIntOperation() {
		if(!canCompute()) return error(ExpressionTree.Operation.divInt);
		// Both sides are truncated toward zero before dividing. For example, 7.9 and 2.9 become 7
		// and 2, giving 3. A divisor of 0.5 becomes 0 and gives the division-by-zero error.
		final long left = (long)_left.getDouble();
		final long right = (long)_right.getDouble();
		// This check is required: long division by zero throws ArithmeticException.
		if(right == 0)
			return ExpressionResult.error(ErrorMessageBuilder.divisionByZero(ExpressionTree.Operation.divInt, _leftTree, _rightTree, _left, _right));
		// left / right is a long, so the long constructor of ExpressionResult is used. For
		// example, -7 / 2 = -3.
		return new ExpressionResult(left / right);
	}

	/**
	 * Führt die Modulo-Operation aus. Beide Argumente dürfen nur numerische Datentypen besitzen.
	 * Ansonsten gibt die Methode ein Fehlerergebnis zurück.
	 * 
	 * @return Ergebnis der Operation
	 */
	public ExpressionResult performModOperation() {
		if(!canCompute()) return error(ExpressionTree.Operation.modulo);
		final double left = _left.getDouble();
		final double right = _right.getDouble();
		// Without this check, double % 0 would give NaN.
		if(right == 0)
			return ExpressionResult.error(ErrorMessageBuilder.divisionByZero(ExpressionTree.Operation.modulo, _leftTree, _rightTree, _left, _right));
		// Double remainder keeps the sign of the dividend. For example, -7.5 % 2 = -1.5 and 7.5 %
		// -2 = 1.5.
		return new ExpressionResult(left % right);
	}

	/**
	 * Setzt Operanden links
	 * 
	 * @param left Ergebnis der linken Seite
	 */
	public void setLeft(final ExpressionResult left) {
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
