/*
 * Runs each library task once in sequence and prints what it yields. It pretty-prints a script
 * text, walks a hand-built syntax tree with a semantics that only logs its calls, and performs an
 * integer division and a plain division. It then wraps a computed attribute group as protocol data
 * and sends that data through an in-process data distributor to a receiver subscribed for the same
 * object and data description. The static FACTORY is the only shared state, used by every node
 * call. The latch makes main wait for the receiver before it asks the sender to flush.
 */
package de.aldenor.pua.prot.example;

import antlr.ASTFactory;
import antlr.collections.AST;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.InProcessDav;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.Attribute;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.AttributeType;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.pua.prot.data.AttributeGroupProtocolData;
import de.aldenor.pua.prot.interpreter.ProtocolTokensTokenTypes;
import de.aldenor.pua.prot.interpreter.ProtocolTreeWalker;
import de.aldenor.pua.prot.interpreter.prettyprint.PrettyPrinter;
import de.aldenor.pua.prot.interpreter.semantics.*;
import de.aldenor.pua.prot.sender.PuaSender;
import de.aldenor.pua.prot.util.ArithmeticOperation;
import de.aldenor.pua.prot.util.ExpressionResult;
import de.aldenor.pua.prot.util.ResultValue;
import de.aldenor.pua.prot.util.attributes.AttributeDescription;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Beispiel: ruft jede Aufgabe der Bibliothek so auf, wie es ein Aufrufer tut, und gibt die Ergebnisse aus
 */
public final class ProtocolExample implements ProtocolTokensTokenTypes {

	/**
	 * One factory serves every node call; create(type, text) builds a node carrying the token type
	 * and its text.
	 */
	private static final ASTFactory FACTORY = new ASTFactory();

	public static void main(final String[] args) throws Exception {
		System.out.println("== PrettyPrinter");
		System.out.println(PrettyPrinter.prettyPrint("spalten: mit obj attribut a ende mit standards: ?1 = x # Beispiel"));

		System.out.println("== ProtocolTreeWalker");
		// The token constants are used unqualified because the class implements
		// ProtocolTokensTokenTypes. The column section holds one mit block for "obj" with
		// attribute "a" whose aspect is the placeholder "?1".
		final AST spalten = node(Spalten, "spalten", node(Mit, "mit", node(Name, "obj"),
				node(Attribut, "attribut", node(Name, "a"), node(Doppelpunkt, ":"), node(Fragezeichen, "?", node(GanzZahl, "1")))));
		// The filter is attached as the next sibling rather than as a child, so the walker meets
		// the column and filter sections one after the other at the top level.
		spalten.setNextSibling(node(Filter, "filter",
				node(Einschraenkung, "einschränkung", node(Groesser, ">", node(Name, "a"), node(GanzZahl, "5")))));
		// Every semantics call the walker makes on this tree is printed by the logging proxy,
		// including the getBinding lookup for "?1".
		new ProtocolTreeWalker(printingSemantics()).skript(spalten);

		System.out.println("== ArithmeticOperation");
		// 7.9 selects the double constructor, so both operands are DOUBLE results.
		System.out.println("7.9 div 2.9 = " + new ArithmeticOperation(new ExpressionResult(7.9), new ExpressionResult(2.9)).performDivIntOperation());
		// The int literals 1 and 0 select the long constructor, because widening int to long is
		// preferred over int to double; both operands are LONG.
		System.out.println("1 / 0 = " + new ArithmeticOperation(new ExpressionResult(1), new ExpressionResult(0)).performDivOperation());

		System.out.println("== Data");
		final AttributeType zahl = new AttributeType("Zahl");
		// Attribute order fixes how the child values below are matched: the first child belongs to
		// "summe", the second to "anzahl".
		final AttributeGroup attributeGroup = new AttributeGroup(2, "atg.messwerte", "Messwerte",
				Arrays.asList(new Attribute("summe", zahl, false), new Attribute("anzahl", zahl, false)));
		// A composite ResultValue with one atomic child per attribute, in attribute order: summe =
		// 12.5, anzahl = 3.
		final Data data = new AttributeGroupProtocolData(attributeGroup, new DataModel(),
				new ResultValue(List.of(new ResultValue(new ExpressionResult(12.5)), new ResultValue(new ExpressionResult(3)))));
		System.out.println(data);

		System.out.println("== PuaSender");
		final InProcessDav dav = new InProcessDav();
		final SystemObject object = new SystemObject(1, "obj.messstelle", "Messstelle");
		final DataDescription dataDescription = new DataDescription(attributeGroup, new Aspect(3, "asp.protokoll", "Protokoll"));
		// Counted down once by the receiver; the await below then returns at the latest after 5
		// seconds, even if nothing arrives.
		final CountDownLatch received = new CountDownLatch(1);
		final PuaSender sender = new PuaSender(dav, object, dataDescription, () -> System.out.println("Sender beendet"));
		sender.send(data);
		dav.subscribeReceiver((ResultData result) -> {
			System.out.println("empfangen für " + result.getObject() + ": " + result.getData());
			received.countDown();
		}, object, dataDescription);
		received.await(5, TimeUnit.SECONDS);
		// Printed only after the receiver has run or the wait has timed out.
		System.out.println(sender + " alles gesendet: " + sender.flush());
		// Der Sendesteuerungs-Thread des PuaSender läuft weiter; das Beispiel endet daher ausdrücklich.
		System.exit(0);
	}

	/**
	 * Builds a node and appends the children in argument order, so the walker sees them in that
	 * order; with no children the node is a leaf.
	 */
	private static AST node(final int type, final String text, final AST... children) {
		final AST node = FACTORY.create(type, text);
		for(final AST child : children) {
			node.addChild(child);
		}
		return node;
	}

	/**
	 * Semantik, die jeden Aufruf ausgibt; "?1" ist an "asp.beispiel" gebunden
	 */
	private static Semantics printingSemantics() {
		// The proxy implements Semantics and every part interface, so one object can serve as
		// every part.
		final Class<?>[] types = {Semantics.class, AggregationSemantics.class, AttributeGroupSemantics.class, AttributeSemantics.class,
				ExpressionSemantics.class, MiscellaneousSemantics.class, RealAttributeSemantics.class, ScopeSemantics.class,
				TempAttributeSemantics.class};
		return (Semantics)Proxy.newProxyInstance(ProtocolExample.class.getClassLoader(), types, (proxy, method, args) -> {
			// All part getters, such as getMiscSemantics, end in "Semantics"; returning the proxy
			// routes every later call back into this handler.
			if(method.getName().endsWith("Semantics")) return proxy;
			// args is null for methods without parameters, so only the method name is printed for
			// them.
			System.out.println(method.getName() + (args == null ? "" : Arrays.toString(args)));
			// Every placeholder is bound to the same aspect, whatever its text.
			if(method.getName().equals("getBinding")) return "asp.beispiel";
			if(method.getName().equals("createExpressionAttribute")) {
				// args[1] is the attribute path of createExpressionAttribute; for example ["obj",
				// "a"] becomes "obj:a".
				final String path = String.join(":", (List<String>)args[1]);
				// The description prints as its joined path, so printed expression trees show
				// which attribute was meant.
				return new AttributeDescription() {
					@Override
					public String toString() {
						return path;
					}
				};
			}
			// All remaining methods of the shown interfaces return void, so null is an acceptable
			// answer for them.
			return null;
		});
	}
}
