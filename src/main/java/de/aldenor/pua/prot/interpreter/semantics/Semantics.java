/*
 * The walker gets one Semantics and fetches each part through these getters. Nothing requires
 * separate objects: the example returns one proxy for every part.
 */
package de.aldenor.pua.prot.interpreter.semantics;

/**
 * Semantik eines Protokollskripts. Der Aufrufer des ProtocolTreeWalker übergibt sie; der Walker holt sich ihre Teile.
 */
public interface Semantics {

	AggregationSemantics getAggregationSemantics();

	AttributeGroupSemantics getAttributeGroupSemantics();

	AttributeSemantics getAttributeSemantics();

	ExpressionSemantics getExpressionSemantics();

	MiscellaneousSemantics getMiscSemantics();

	RealAttributeSemantics getRealAttributeSemantics();

	ScopeSemantics getScopeSemantics();

	TempAttributeSemantics getTempAttributeSemantics();
}
