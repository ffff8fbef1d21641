/*
 * Callbacks the walker uses for script parts that are neither columns nor aggregations. These
 * cover the duration column, placeholder bindings, the constraint expression, the post-filter
 * text, the protocol type and the no-change marker.
 */
package de.aldenor.pua.prot.interpreter.semantics;

import antlr.collections.AST;
import de.aldenor.pua.prot.util.ExpressionTree;
import de.aldenor.sys.funclib.losb.datk.NoChangeMarker;
import de.aldenor.sys.funclib.losb.datk.ProtocolType;

/**
 * Übrige Angaben des Skripts
 */
public interface MiscellaneousSemantics {

	/**
	 * Fügt die Spalte der Zeitdauer hinzu
	 *
	 * @param node Knoten der Zeitdauer
	 * @param title Überschrift der Spalte oder null
	 */
	void addDurationAttribute(AST node, String title);

	/**
	 * @param placeholder Platzhalter wie "?1"
	 * @return der daran gebundene Aspekt
	 */
	String getBinding(String placeholder);

	/**
	 * @param constraint Ausdruck der Einschränkung
	 * @param merge ob verschmolzen werden soll
	 */
	void setConstraint(ExpressionTree constraint, boolean merge);

	/**
	 * @param node Knoten des Nachfilters
	 * @param postFilter Text des Nachfilters ohne Begrenzer
	 */
	void setPostFilter(AST node, String postFilter);

	/**
	 * Receive settings the walker passes on to the caller's semantics.
	 */
	void setProtocolType(ProtocolType protocolType);

	void setNoChangeMarker(NoChangeMarker noChangeMarker);
}
