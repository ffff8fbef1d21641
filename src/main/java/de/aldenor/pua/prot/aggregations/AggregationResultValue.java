/*
 * Intermediate aggregation value: one atomic ExpressionResult together with the number of input
 * values it was built from. The count is stored unchecked and never changes.
 */
package de.aldenor.pua.prot.aggregations;

import de.aldenor.pua.prot.util.ExpressionResult;
import de.aldenor.pua.prot.util.ResultValue;

/**
 * Zwischenergebnis einer Aggregation
 */
public class AggregationResultValue extends ResultValue {

	private final int _aggregationCount;

	/**
	 * @param value Zwischenergebnis
	 * @param aggregationCount Anzahl der bisher eingegangenen Werte
	 */
	public AggregationResultValue(final ExpressionResult value, final int aggregationCount) {
		super(value);
		_aggregationCount = aggregationCount;
	}

	public int getAggregationCount() {
		return _aggregationCount;
	}
}
