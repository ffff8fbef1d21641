/*
 * Drives ProtocolTreeWalker over hand-built ANTLR trees and checks two things: the ExpressionTrees
 * it returns, and the exact order of its semantics callbacks. Recorder implements every semantics
 * interface and returns itself from each getter, so every callback appends one line to a single
 * list that the tests compare with assertEquals. Trees come from n(), which adds children in
 * argument order. The script's sections are chained as siblings because skript receives only the
 * first section node. JUnit 4 makes a new instance for each test method, so every test starts with
 * an empty call list.
 */
package de.aldenor.pua.prot.interpreter;

import static de.aldenor.pua.prot.interpreter.ProtocolTokensTokenTypes.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import antlr.ASTFactory;
import antlr.MismatchedTokenException;
import antlr.NoViableAltException;
import antlr.collections.AST;
import de.aldenor.pua.prot.interpreter.semantics.AggregationSemantics;
import de.aldenor.pua.prot.interpreter.semantics.AttributeGroupSemantics;
import de.aldenor.pua.prot.interpreter.semantics.AttributeSemantics;
import de.aldenor.pua.prot.interpreter.semantics.ExpressionSemantics;
import de.aldenor.pua.prot.interpreter.semantics.MiscellaneousSemantics;
import de.aldenor.pua.prot.interpreter.semantics.RealAttributeSemantics;
import de.aldenor.pua.prot.interpreter.semantics.ScopeSemantics;
import de.aldenor.pua.prot.interpreter.semantics.Semantics;
import de.aldenor.pua.prot.interpreter.semantics.TempAttributeSemantics;
import de.aldenor.pua.prot.util.ExpressionLeaf;
import de.aldenor.pua.prot.util.ExpressionTree;
import de.aldenor.pua.prot.util.ProcessingInformation;
import de.aldenor.pua.prot.util.attributes.AttributeDescription;
import de.aldenor.sys.funclib.losb.datk.NoChangeMarker;
import de.aldenor.sys.funclib.losb.datk.ProtocolType;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ProtocolTreeWalkerTest {

	private final ASTFactory _factory = new ASTFactory();

	private final Recorder _recorder = new Recorder();

	/**
	 * The walker sends all of its callbacks to _recorder, so _recorder.calls is the only record of
	 * what the walker did.
	 */
	private final ProtocolTreeWalker _walker = new ProtocolTreeWalker(_recorder);

	/** Walks all four sections and checks the semantics calls in order. */
	@Test
	public void walksAllSectionsInOrder() throws Exception {
		// Expected: the mit block gives a push with the three qualifying names, and a pop after
		// its last entry. "als" titles arrive without their quotes. An attribute with "nicht
		// auffüllen" is reported with fill false. The placeholder ?1 is resolved through
		// getBinding, and its fixed answer "asp.bound" becomes the attribute path, with title
		// null.
		AST spalten = n(Spalten, "spalten",
				n(Mit, "mit",
						n(Name, "obj", n(Name, "atg"), n(Name, "asp")),
						n(Attribut, "attribut", n(Name, "a"), n(Doppelpunkt, ":"), n(Name, "b"),
								n(Als, "als", n(Zeichenkette, "\"Summe\""))),
						n(Attribut, "attribut", n(NichtAuffuellenA, "nicht auffüllen"), n(Fragezeichen, "?", n(GanzZahl, "1"))),
						n(Zeitdauer, "zeitdauer", n(Als, "als", n(Zeichenkette, "\"Dauer\"")))));
		// The aggregation splits at the colon into attributes [a, b] and functions [min, max]. The
		// constraint's name a causes an attribute callback with resolveAlias false before
		// setConstraint. The post filter reaches semantics as node text with its quotes and as the
		// value without them.
		AST filter = n(Filter, "filter",
				n(Aggregation, "aggregation", n(Name, "a"), n(Name, "b"), n(Doppelpunkt, ":"),
						n(Name, "min"), n(Komma, ","), n(Name, "max")),
				n(Einschraenkung, "einschraenkung", n(Groesser, ">", n(Name, "a"), n(GanzZahl, "5"))),
				n(Anwendung, "anwendung", n(Gesamt, "gesamt", n(Objekt, "objekt"))),
				n(Nachfilter, "nachfilter", n(Zeichenkette, "\"x > 1\"")));
		AST standards = n(Standards, "standards",
				n(Protokollart, "protokollart", n(Zustandsprotokoll, "zustandsprotokoll")),
				n(UnveraendertKennungA, "unverändert", n(Pro, "pro"), n(Zelle, "zelle")));
		// Unlike the constraint in the filter, the name a inside a temp definition is expected
		// with resolveAlias true.
		AST definitionen = n(Definitionen, "definitionen",
				n(TempAttribut, "temp", n(Name, "t"), n(Name, "Zahl"),
						n(Plus, "+", n(Name, "a"), n(GanzZahl, "1"))));
		// Without these sibling links, skript would see only the spalten section and the later
		// expected calls would be missing.
		spalten.setNextSibling(filter);
		filter.setNextSibling(standards);
		standards.setNextSibling(definitionen);

		_walker.skript(spalten);

		// The order follows the tree depth first. Each expression's attribute callback comes
		// before the call that takes the finished expression, as in "attribute a" before
		// "constraint a>5".
		assertEquals(List.of(
				"push obj [obj, atg, asp]",
				"real a [a, b] Summe true",
				"binding ?1",
				"real ? [asp.bound] null false",
				"duration zeitdauer Dauer",
				"pop",
				"aggregation aggregation [a, b] [min, max] true",
				"attribute a [a] false null",
				"constraint a>5 false",
				"order [GESAMT_OBJEKT]",
				"postFilter \"x > 1\" x > 1",
				"protocolType StatusProtocol",
				"noChange Cell",
				"attribute a [a] true null",
				"temp t t Zahl a+1"), _recorder.calls);
	}

	/** Distinguishes subtraction, negative constant and negation, and builds a min call and a bracket of expressions. */
	@Test
	public void buildsMinusFormsAndMinCall() throws Exception {
		// Three minus forms are told apart by their children. Two children give subtract. One
		// integer literal folds into a leaf with value -5 and no operation. One name gives neg
		// with no right operand.
		ExpressionTree subtraction = _walker.ausdruck(n(Minus, "-", n(Name, "a"), n(Name, "b")), false);
		assertSame(ExpressionTree.Operation.subtract, subtraction.operation);
		assertEquals("a-b", subtraction.toString());

		ExpressionTree constant = _walker.ausdruck(n(Minus, "-", n(GanzZahl, "5")), false);
		assertTrue(constant instanceof ExpressionLeaf);
		assertNull(constant.operation);
		assertEquals("-5", constant.toString());

		ExpressionTree negation = _walker.ausdruck(n(Minus, "-", n(Name, "a")), false);
		assertSame(ExpressionTree.Operation.neg, negation.operation);
		assertNull(negation.right);
		assertEquals("-a", negation.toString());

		// min with two arguments and a bracket with two expressions both become single
		// ExpressionLeaf objects, printed as a call and as a list.
		ExpressionTree min = _walker.ausdruck(n(Min, "min", n(Name, "a"), n(GanzZahl, "3")), false);
		assertTrue(min instanceof ExpressionLeaf);
		assertEquals("Min(a, 3)", min.toString());

		ExpressionTree bracket = _walker.ausdruck(n(EckigeKlammerAuf, "[", n(Name, "b"), n(Plus, "+", n(GanzZahl, "1"), n(GanzZahl, "2"))), false);
		assertTrue(bracket instanceof ExpressionLeaf);
		assertEquals("[b, 1+2]", bracket.toString());

		// Only Name nodes cause attribute callbacks, and literals cause none. All five use
		// resolveAlias false, the second argument of ausdruck. The order is a, b from the
		// subtraction, then a, a, b from negation, min and bracket.
		assertEquals(List.of(
				"attribute a [a] false null",
				"attribute b [b] false null",
				"attribute a [a] false null",
				"attribute a [a] false null",
				"attribute b [b] false null"), _recorder.calls);
	}

	/** Rejects an aggregation without colon and a min call with a single argument. */
	@Test
	public void rejectsMalformedTrees() {
		// This node is kept in a variable so that assertSame can check that the exception points
		// at exactly this node.
		AST komma = n(Komma, ",");
		// "min" directly after "a" is still read as a second attribute name, so the mismatch falls
		// on the comma, where the colon was expected.
		AST filter = n(Filter, "filter", n(Aggregation, "aggregation", n(Name, "a"), n(Name, "min"), komma, n(Name, "max")));
		MismatchedTokenException mismatch = assertThrows(MismatchedTokenException.class, () -> _walker.skript(filter));
		assertEquals(Doppelpunkt, mismatch.expecting);
		assertSame(komma, mismatch.node);
		assertEquals("expecting Doppelpunkt, found ','", mismatch.getMessage());

		// min with one argument has no matching alternative. The walker still reports the
		// attribute a before it fails, as the final list shows. The malformed aggregation throws
		// before any callback.
		AST min = n(Min, "min", n(Name, "a"));
		assertThrows(NoViableAltException.class, () -> _walker.ausdruck(min, false));
		assertEquals(List.of("attribute a [a] false null"), _recorder.calls);
	}

	/**
	 * Each child is attached with addChild in argument order, so the first argument becomes the
	 * first child and the rest follow as its siblings.
	 */
	private AST n(int type, String text, AST... children) {
		AST node = _factory.create(type, text);
		for(AST child : children) {
			node.addChild(child);
		}
		return node;
	}

	/**
	 * A null node is printed as "null", so an absent optional node, such as noFillNode, still
	 * shows in the recorded line.
	 */
	private static String text(AST node) {
		return node == null ? "null" : node.getText();
	}

	/**
	 * Every callback becomes one string of a keyword followed by its arguments. The expected lists
	 * in the tests are written in this format.
	 */
	private static final class Recorder implements Semantics, AggregationSemantics, AttributeGroupSemantics, AttributeSemantics,
			ExpressionSemantics, MiscellaneousSemantics, RealAttributeSemantics, ScopeSemantics, TempAttributeSemantics {

		final List<String> calls = new ArrayList<>();

		public AggregationSemantics getAggregationSemantics() { return this; }

		public AttributeGroupSemantics getAttributeGroupSemantics() { return this; }

		public AttributeSemantics getAttributeSemantics() { return this; }

		public ExpressionSemantics getExpressionSemantics() { return this; }

		public MiscellaneousSemantics getMiscSemantics() { return this; }

		public RealAttributeSemantics getRealAttributeSemantics() { return this; }

		public ScopeSemantics getScopeSemantics() { return this; }

		public TempAttributeSemantics getTempAttributeSemantics() { return this; }

		public void addAggregationForDuration(AST node, List<String> aggregations) {
			calls.add("durationAggregation " + text(node) + " " + aggregations);
		}

		public void addAggregation(AST node, List<String> attributes, List<String> aggregations, boolean fill) {
			calls.add("aggregation " + text(node) + " " + attributes + " " + aggregations + " " + fill);
		}

		public void setOrder(Set<ProcessingInformation.ApplyAggregation> order) {
			calls.add("order " + order);
		}

		public void addAttributeGroup(AST node, List<String> aspects, String title, boolean fill) {
			calls.add("group " + text(node) + " " + aspects + " " + title + " " + fill);
		}

		/**
		 * The returned description prints as the path joined with ':', so [a, b] would print as
		 * "a:b".
		 */
		public AttributeDescription createExpressionAttribute(AST node, List<String> attributePath, boolean resolveAlias, AST noFillNode) {
			calls.add("attribute " + text(node) + " " + attributePath + " " + resolveAlias + " " + text(noFillNode));
			String path = String.join(":", attributePath);
			return new AttributeDescription() {
				@Override
				public String toString() {
					return path;
				}
			};
		}

		public void addDurationAttribute(AST node, String title) {
			calls.add("duration " + text(node) + " " + title);
		}

		/**
		 * Always answers "asp.bound", whatever the placeholder. That is why the attribute bound by
		 * ?1 is expected with path [asp.bound].
		 */
		public String getBinding(String placeholder) {
			calls.add("binding " + placeholder);
			return "asp.bound";
		}

		public void setConstraint(ExpressionTree constraint, boolean merge) {
			calls.add("constraint " + constraint + " " + merge);
		}

		public void setPostFilter(AST node, String postFilter) {
			calls.add("postFilter " + text(node) + " " + postFilter);
		}

		public void setProtocolType(ProtocolType protocolType) {
			calls.add("protocolType " + protocolType);
		}

		public void setNoChangeMarker(NoChangeMarker noChangeMarker) {
			calls.add("noChange " + noChangeMarker);
		}

		public void addRealAttribute(AST node, List<String> attributePath, String title, boolean fill) {
			calls.add("real " + text(node) + " " + attributePath + " " + title + " " + fill);
		}

		public void push(AST node, List<String> qualification) {
			calls.add("push " + text(node) + " " + qualification);
		}

		public void pop() {
			calls.add("pop");
		}

		public void addTempAttributePlaceholder(String name, String title) {
			calls.add("tempColumn " + name + " " + title);
		}

		public void addTempAttributeDefinition(AST node, String name, String type, ExpressionTree expression) {
			calls.add("temp " + text(node) + " " + name + " " + type + " " + expression);
		}
	}
}
