package de.aldenor.pua.prot.interpreter.semantics;

import antlr.collections.AST;
import de.aldenor.pua.prot.util.ProcessingInformation;

import java.util.List;
import java.util.Set;

/**
 * Aggregationen des Filters
 */
public interface AggregationSemantics {

	/**
	 * @param node Knoten der Zeitdauer
	 * @param aggregations Namen der Aggregationsfunktionen
	 */
	void addAggregationForDuration(AST node, List<String> aggregations);

	/**
	 * @param node Knoten der Aggregation
	 * @param attributes Attributangaben
	 * @param aggregations Namen der Aggregationsfunktionen
	 * @param fill false, wenn nicht aufgefüllt werden soll
	 */
	void addAggregation(AST node, List<String> attributes, List<String> aggregations, boolean fill);

	/**
	 * @param order angegebene Anwendungsarten
	 */
	void setOrder(Set<ProcessingInformation.ApplyAggregation> order);
}
