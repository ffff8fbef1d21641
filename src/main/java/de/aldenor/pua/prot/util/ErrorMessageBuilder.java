/*
 * Builds German error messages for failed expression evaluation: a bad operand type for a unary or
 * binary operation, a bad function argument, a wrong argument count, division by zero and a failed
 * aggregation step. Most builders first check whether an operand is already an ERROR result and,
 * if so, return that message as it is. This passes an error from a subexpression upward instead of
 * wrapping it again. The operation and division builders come in pairs, one taking
 * ExpressionResultAndState (unwrapped via getResult()) and one taking ExpressionResult directly.
 * The two private formatters turn argument lists and expected type sets into text.
 */
package de.aldenor.pua.prot.util;

import de.aldenor.pua.prot.aggregations.AggregationResultValue;
import de.aldenor.pua.prot.functions.ExpressionInterface;
import de.aldenor.pua.prot.processing.util.ExpressionResultAndState;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

public class ErrorMessageBuilder {
	/**
	 * Exact set that formatExpectedParam and formatExpectedParams print as "NUMBER" instead of
	 * listing each type; a set with only some of these types, such as LONG and DOUBLE, is listed
	 * type by type.
	 */
	public static final EnumSet<ExpressionResult.ResultType> NUMERIC =
			EnumSet.of(ExpressionResult.ResultType.LONG, ExpressionResult.ResultType.DOUBLE, ExpressionResult.ResultType.BOOL);

	/**
	 * Unary form: the message shows the operator symbol before the operand, e.g. "-" applied to a
	 * string operand.
	 */
	public static String illegalOperation(ExpressionTree.Operation operation, ExpressionTree parameter, ExpressionResultAndState parameterR) {
		if(parameterR.getType() == ExpressionResult.ResultType.ERROR) { return parameterR.getResult().toString(); }
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Ungültiger Datentyp für Ausdruck ");
		// With no source tree, the operand's result type is shown instead, so the quoted part
		// still names what was rejected.
		if(parameter != null) {
			stringBuilder.append('"').append(operation.getSymbol()).append(parameter).append("\" ");
		}
		else {
			stringBuilder.append('"').append(operation.getSymbol()).append(parameterR.getType()).append("\" ");
		}
		stringBuilder.append("bei Berechnung von: ");
		// Ends with the symbol followed by the operand's actual result value.
		stringBuilder.append(operation.getSymbol()).append(parameterR.getResult());
		return stringBuilder.toString();
	}

	/**
	 * Binary form with ExpressionResultAndState operands; the error pass-through follows the same
	 * rules as the ExpressionResult overload below.
	 */
	public static String illegalOperation(
			ExpressionTree.Operation operation,
			ExpressionTree left,
			ExpressionTree right,
			ExpressionResultAndState leftR,
			ExpressionResultAndState rightR) {
		// When both sides are errors with the same text, that text is returned once. Two different
		// errors fall through and are embedded in a newly built message.
		if(rightR.getType() == ExpressionResult.ResultType.ERROR && leftR.getType() == ExpressionResult.ResultType.ERROR) {
			if(rightR.getResult().toString().equals(leftR.getResult().toString())) {
				return rightR.getResult().toString();
			}
		}
		else if(rightR.getType() == ExpressionResult.ResultType.ERROR) { return rightR.getResult().toString(); }
		else if(leftR.getType() == ExpressionResult.ResultType.ERROR) { return leftR.getResult().toString(); }
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Ungültiger Datentyp für Ausdruck ");
		// The source expressions are used only if both trees are present; if either is null, both
		// sides fall back to their result types.
		if(left != null && right != null) {
			stringBuilder.append('"').append(left).append(operation.getSymbol()).append(right).append("\" ");
		}
		else {
			stringBuilder.append('"').append(leftR.getType()).append(operation.getSymbol()).append(rightR.getType()).append("\" ");
		}
		stringBuilder.append("bei Berechnung von: ");
		// The trailing part shows the actual values in the form "left symbol right".
		stringBuilder.append(leftR.getResult()).append(operation.getSymbol()).append(rightR.getResult());
		return stringBuilder.toString();
	}

	/**
	 * argumentIndex is zero-based; index 0 is printed as "1. Parameter". expressionList may be
	 * null, which prints empty parentheses.
	 */
	public static String illegalArgument(
			ExpressionInterface expressionInterface,
			List<ExpressionTree> expressionList,
			int argumentIndex,
			ExpressionResultAndState argumentValue,
			EnumSet<ExpressionResult.ResultType> expectedArgumentType) {
		// An argument that already evaluated to an error returns that error's string in place of a
		// parameter message.
		if(argumentValue.getResult().getType() == ExpressionResult.ResultType.ERROR) {
			return argumentValue.getResult().getString();
		}
		String functionName = expressionInterface.getFunctionName();
		// The message shows the full call as written, the expected types (via
		// formatExpectedParam), and the actual value and its type.
		return "Ungültiger "
				+ (argumentIndex + 1)
				+ ". Parameter beim Aufruf von "
				+ functionName
				+ "("
				+ formatActualParams(expressionList)
				+ "). Erwarteter Typ: "
				+ formatExpectedParam(expectedArgumentType)
				+ ", war aber \""
				+ argumentValue
				+ "\" ("
				+ argumentValue.getType()
				+ ")";
	}

	/**
	 * Same as the ExpressionResultAndState unary form, but the result is read and printed
	 * directly.
	 */
	public static String illegalOperation(ExpressionTree.Operation operation, ExpressionTree parameter, ExpressionResult parameterR) {
		if(parameterR.getType() == ExpressionResult.ResultType.ERROR) { return parameterR.toString(); }
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Ungültiger Datentyp für Ausdruck ");
		if(parameter != null) {
			stringBuilder.append('"').append(operation.getSymbol()).append(parameter).append("\" ");
		}
		else {
			stringBuilder.append('"').append(operation.getSymbol()).append(parameterR.getType()).append("\" ");
		}
		stringBuilder.append("bei Berechnung von: ");
		stringBuilder.append(operation.getSymbol()).append(parameterR);
		return stringBuilder.toString();
	}

	/**
	 * Binary form on plain ExpressionResult values; the ERROR checks compare and return their
	 * toString() output.
	 */
	public static String illegalOperation(
			ExpressionTree.Operation operation,
			ExpressionTree left,
			ExpressionTree right,
			ExpressionResult leftR,
			ExpressionResult rightR) {
		if(rightR.getType() == ExpressionResult.ResultType.ERROR && leftR.getType() == ExpressionResult.ResultType.ERROR) {
			if(rightR.toString().equals(leftR.toString())) { return rightR.toString(); }
		}
		else if(rightR.getType() == ExpressionResult.ResultType.ERROR) { return rightR.toString(); }
		else if(leftR.getType() == ExpressionResult.ResultType.ERROR) { return leftR.toString(); }
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Ungültiger Datentyp für Ausdruck ");
		if(left != null && right != null) {
			stringBuilder.append('"').append(left).append(operation.getSymbol()).append(right).append("\" ");
		}
		else {
			stringBuilder.append('"').append(leftR.getType()).append(operation.getSymbol()).append(rightR.getType()).append("\" ");
		}
		stringBuilder.append("bei Berechnung von: ");
		stringBuilder.append(leftR).append(operation.getSymbol()).append(rightR);
		return stringBuilder.toString();
	}

	/**
	 * Reports that a new value could not be folded into an aggregation's running result. Both
	 * arguments must be non-null, though their values may be null.
	 */
	public static String illegalAggregation(AggregationResultValue left, ResultValue right, String aggregationName) {
		ExpressionResult leftR = left.getValue();
		ExpressionResult rightR = right.getValue();
		// A missing value is replaced by a default ExpressionResult, so the type checks below do
		// not fail on null.
		if(leftR == null) { leftR = new ExpressionResult(); }
		if(rightR == null) { rightR = new ExpressionResult(); }
		// Error pass-through matches the binary operation builders, including building a new
		// message when the two error texts differ.
		if(rightR.getType() == ExpressionResult.ResultType.ERROR && leftR.getType() == ExpressionResult.ResultType.ERROR) {
			if(rightR.toString().equals(leftR.toString())) { return rightR.toString(); }
		}
		else if(rightR.getType() == ExpressionResult.ResultType.ERROR) { return rightR.toString(); }
		else if(leftR.getType() == ExpressionResult.ResultType.ERROR) { return leftR.toString(); }
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Ungültige Berechnung bei Aggregation ").append(aggregationName).append(" mit ");
		stringBuilder.append("Zwischenergebnis: \"").append(left).append("\" und neuem Wert: \"").append(right).append("\"");
		// The reported index is one past the count already aggregated. After three values have
		// been folded in, the failing value is reported at index 4.
		stringBuilder.append(" bei Index ").append(left.getAggregationCount() + 1);
		return stringBuilder.toString();
	}

	/**
	 * Division-by-zero counterpart of the binary illegalOperation, with only the message prefix
	 * different.
	 */
	public static String divisionByZero(
			ExpressionTree.Operation operation,
			ExpressionTree left,
			ExpressionTree right,
			ExpressionResultAndState leftR,
			ExpressionResultAndState rightR) {
		if(rightR.getType() == ExpressionResult.ResultType.ERROR && leftR.getType() == ExpressionResult.ResultType.ERROR) {
			if(rightR.getResult().toString().equals(leftR.getResult().toString())) {
				return rightR.getResult().toString();
			}
		}
		else if(rightR.getType() == ExpressionResult.ResultType.ERROR) { return rightR.getResult().toString(); }
		else if(leftR.getType() == ExpressionResult.ResultType.ERROR) { return leftR.getResult().toString(); }
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Division durch 0 an Ausdruck ");
		if(left != null && right != null) {
			stringBuilder.append('"').append(left).append(operation.getSymbol()).append(right).append("\" ");
		}
		else {
			stringBuilder.append('"').append(leftR.getType()).append(operation.getSymbol()).append(rightR.getType()).append("\" ");
		}
		stringBuilder.append("bei Berechnung von: ");
		stringBuilder.append(leftR.getResult()).append(operation.getSymbol()).append(rightR.getResult());
		return stringBuilder.toString();
	}

	/**
	 * Division-by-zero message for plain ExpressionResult operands; the fallback and formatting
	 * match the overload above.
	 */
	public static String divisionByZero(
			ExpressionTree.Operation operation,
			ExpressionTree left,
			ExpressionTree right,
			ExpressionResult leftR,
			ExpressionResult rightR) {
		if(rightR.getType() == ExpressionResult.ResultType.ERROR && leftR.getType() == ExpressionResult.ResultType.ERROR) {
			if(rightR.toString().equals(leftR.toString())) { return rightR.toString(); }
		}
		else if(rightR.getType() == ExpressionResult.ResultType.ERROR) { return rightR.toString(); }
		else if(leftR.getType() == ExpressionResult.ResultType.ERROR) { return leftR.toString(); }
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Division durch 0 an Ausdruck ");
		if(left != null && right != null) {
			stringBuilder.append('"').append(left).append(operation.getSymbol()).append(right).append("\" ");
		}
		else {
			stringBuilder.append('"').append(leftR.getType()).append(operation.getSymbol()).append(rightR.getType()).append("\" ");
		}
		stringBuilder.append("bei Berechnung von: ");
		stringBuilder.append(leftR).append(operation.getSymbol()).append(rightR);
		return stringBuilder.toString();
	}

	/**
	 * Each vararg entry is the accepted type set for one parameter position. With varargs true,
	 * the last position is marked repeatable.
	 */
	@SafeVarargs
	public static String illegalArgumentCount(
			ExpressionInterface expressionInterface,
			List<ExpressionTree> expressionList,
			boolean varargs,
			EnumSet<ExpressionResult.ResultType>... expectedArgumentTypes) {
		String functionName = expressionInterface.getFunctionName();
		return "Ungültige Anzahl Parameter beim Aufruf von "
				+ functionName
				+ "("
				+ formatActualParams(expressionList)
				+ "). Erwartete Parameter: "
				+ functionName
				+ "("
				+ formatExpectedParams(expectedArgumentTypes, varargs)
				+ ")";
	}

	/**
	 * Joins the argument trees' text with ", ", as written in a call.
	 */
	private static String formatActualParams(List<ExpressionTree> expressionList) {
		// A null list yields an empty string, so callers can print "f()" without a null check.
		if(expressionList == null) { return ""; }
		StringBuilder stringBuilder = new StringBuilder();
		Iterator<ExpressionTree> iterator = expressionList.iterator();
		while(iterator.hasNext()) {
			ExpressionTree expressionTree = iterator.next();
			stringBuilder.append(expressionTree);
			// The separator goes only between elements, so there is no trailing comma.
			if(iterator.hasNext()) { stringBuilder.append(", "); }
		}
		return stringBuilder.toString();
	}

	/**
	 * Formats one entry per parameter position, separated by ", ". For {LONG,DOUBLE,BOOL} and
	 * {STRING} with varargs, the output is "NUMBER, STRING...". An empty array yields "" and never
	 * shows "...".
	 */
	private static String formatExpectedParams(EnumSet<ExpressionResult.ResultType>[] resultTypes, boolean varargs) {
		StringBuilder stringBuilder = new StringBuilder();
		Iterator<EnumSet<ExpressionResult.ResultType>> iterator = Arrays.asList(resultTypes).iterator();
		while(iterator.hasNext()) {
			EnumSet<ExpressionResult.ResultType> param = iterator.next();
			// equals on EnumSet compares contents, so any set holding exactly the NUMERIC types
			// prints "NUMBER".
			if(param.equals(NUMERIC)) { stringBuilder.append("NUMBER"); }
			else {
				// Other sets are joined with '|' in the enum's declaration order, the order
				// EnumSet iterates in.
				Iterator<ExpressionResult.ResultType> inner = param.iterator();
				while(inner.hasNext()) {
					ExpressionResult.ResultType resultType = inner.next();
					stringBuilder.append(resultType);
					if(inner.hasNext()) { stringBuilder.append('|'); }
				}
			}
			// "..." is appended only after the last position, so it marks the final parameter as
			// repeatable.
			if(iterator.hasNext()) { stringBuilder.append(", "); }
			else if(varargs) { stringBuilder.append("..."); }
		}
		return stringBuilder.toString();
	}

	/**
	 * Single-set version used by illegalArgument; it has the same NUMBER shortcut and '|' joining
	 * but no separators or varargs marker.
	 */
	private static String formatExpectedParam(EnumSet<ExpressionResult.ResultType> param) {
		StringBuilder stringBuilder = new StringBuilder();
		if(param.equals(NUMERIC)) { stringBuilder.append("NUMBER"); }
		else {
			Iterator<ExpressionResult.ResultType> inner = param.iterator();
			while(inner.hasNext()) {
				ExpressionResult.ResultType resultType = inner.next();
				stringBuilder.append(resultType);
				if(inner.hasNext()) { stringBuilder.append('|'); }
			}
		}
		return stringBuilder.toString();
	}
}
