/*
 * Operator node with public left and right operands. Leaf subclasses supply the values, and
 * toString prints the expression with explicit parentheses instead of precedence.
 */
package de.aldenor.pua.prot.util;

/**
 * Knoten eines Ausdrucks: eine Operation mit ihren Operanden. Einstellige Operationen haben nur einen linken Operanden.
 */
public class ExpressionTree {

	/**
	 * Operationen mit ihrem Zeichen im Skript
	 */
	public enum Operation {
		equal("="),
		or(" oder "),
		and(" und "),
		notEqual("!="),
		less("<"),
		greater(">"),
		lessEqual("<="),
		greaterEqual(">="),
		add("+"),
		conc("&"),
		mult("*"),
		div("/"),
		divInt(" div "),
		modulo(" modulo "),
		not("nicht "),
		subtract("-"),
		/**
		 * Negation and subtraction share "-"; toString tells them apart only by whether a right
		 * operand exists.
		 */
		neg("-");

		private final String _symbol;

		Operation(final String symbol) {
			_symbol = symbol;
		}

		/**
		 * @return der Operator, wie ihn ein Skript schreibt
		 */
		public String getSymbol() {
			return _symbol;
		}
	}

	public Operation operation;

	public ExpressionTree left;

	public ExpressionTree right;

	/**
	 * Gibt den Ausdruck wieder; zusammengesetzte Operanden stehen in Klammern, einstellige Operatoren vor ihrem Operanden.
	 */
	@Override
	public String toString() {
		// A node without an operation prints as empty text.
		if(operation == null) return "";
		// Unary: nicht and neg print before their only operand, for example "nicht " + "wahr".
		if(right == null) return operation.getSymbol() + operand(left);
		return operand(left) + operation.getSymbol() + operand(right);
	}

	private static String operand(final ExpressionTree tree) {
		// Only leaves go unparenthesised, so 1 + (2 * 3) prints as "1+(2*3)".
		return tree instanceof ExpressionLeaf ? tree.toString() : "(" + tree + ")";
	}
}
