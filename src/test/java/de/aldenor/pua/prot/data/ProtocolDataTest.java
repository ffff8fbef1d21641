/*
 * Builds protocol data over a computed attribute group and checks its text, date, reference, list
 * and array views, its flattened paths and its column lookup. It also checks the refusal of short
 * lists, the treatment of composite plain values as arrays, definedness and modifiable copies. The
 * helpers v build atomic or composite ResultValues. group() fills GROUP's attributes in order.
 */
package de.aldenor.pua.prot.data;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Attribute;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.AttributeListDefinition;
import de.aldenor.dav.daf.main.config.AttributeType;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.ReferenceAttributeType;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.dav.daf.main.config.TimeAttributeType;
import de.aldenor.pua.prot.client.dataobject.Column;
import de.aldenor.pua.prot.util.ExpressionResult;
import de.aldenor.pua.prot.util.ResultValue;
import de.aldenor.sys.funclib.losb.util.Tuple;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ProtocolDataTest {

	/**
	 * Its milliseconds part is 123.
	 */
	private static final long MILLIS = 1700000000123L;

	private static final AttributeType ZAHL = new AttributeType("Zahl");

	/**
	 * List of two number attributes; a value for it needs exactly two children.
	 */
	private static final AttributeListDefinition PUNKT = new AttributeListDefinition("Punkt", Arrays.asList(
			new Attribute("x", ZAHL, false), new Attribute("y", ZAHL, false)));

	/**
	 * Order matters: group() supplies child values in this order, and the paths are listed in it.
	 * "feld" is used as an array.
	 */
	private static final AttributeGroup GROUP = new AttributeGroup(1, "atg.test", "G", Arrays.asList(
			new Attribute("zahl", ZAHL, false),
			new Attribute("zeit", new TimeAttributeType("Zeit"), false),
			new Attribute("ref", new ReferenceAttributeType("Objekt"), false),
			new Attribute("liste", PUNKT, false),
			new Attribute("feld", ZAHL, true)));

	/**
	 * Holds object 42, so the "ref" value 42 resolves to "obj.kreuzung".
	 */
	private static final DataModel MODEL = new DataModel(new SystemObject(42, "obj.kreuzung", "Kreuzung"));

	private static ResultValue v(final ExpressionResult result) {
		return new ResultValue(result);
	}

	/**
	 * v(5) uses this overload because widening int to long beats the varargs form.
	 */
	private static ResultValue v(final long value) {
		return v(new ExpressionResult(value));
	}

	private static ResultValue v(final ResultValue... children) {
		return new ResultValue(Arrays.asList(children));
	}

	private static AttributeGroupProtocolData group() {
		// zahl 5, zeit MILLIS, ref 42, liste {x 1, y 2}, feld [3, 4].
		return new AttributeGroupProtocolData(GROUP, MODEL, v(v(5), v(MILLIS), v(42), v(v(1), v(2)), v(v(3), v(4))));
	}

	/** Number, time, reference, list and array show their texts, the whole value and their paths. */
	@Test
	public void groupShowsTextsValueAndPaths() {
		final AttributeGroupProtocolData group = group();
		// The same pattern and default time zone as ProtocolDataTimeValue, so the expected text
		// matches in any zone.
		final String time = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss,SSS").format(new Date(MILLIS));
		assertEquals("5", group.getTextValue("zahl").getText());
		assertEquals(time, group.getTextValue("zeit").getText());
		assertEquals("obj.kreuzung", group.getTextValue("ref").getText());
		assertEquals("2", group.getItem("liste").getTextValue("y").getText());
		// Index 1 is the second array element, 4.
		assertEquals("4", group.getItem("feld").asArray().getItem(1).asTextValue().getText());
		assertEquals("{zahl: 5; zeit: " + time + "; ref: obj.kreuzung; liste: {x: 1; y: 2}; feld: [3; 4]}",
				group.valueToString());

		final List<String> paths = new ArrayList<String>();
		final List<String> texts = new ArrayList<String>();
		// Flattens the group into path and data pairs. Array elements get their index and the type
		// name, as in "G.feld[0].Zahl".
		for(final Tuple<String, Data> entry : ProtocolData.convertDataToList(group)) {
			paths.add(entry.getFirst());
			texts.add(entry.getSecond().asTextValue().getText());
		}
		assertEquals(Arrays.asList("G.zahl", "G.zeit", "G.ref", "G.liste.x", "G.liste.y", "G.feld[0].Zahl", "G.feld[1].Zahl"),
				paths);
		assertEquals(Arrays.asList("5", time, "obj.kreuzung", "1", "2", "3", "4"), texts);
	}

	/** A column without a name is found by the data's name, a named column by its column name. */
	@Test
	public void multiColumnFindsDataByColumnOrDataName() {
		// Data named "a" and "b", placed in columns without a name and with the name "Spalte".
		final AttributeProtocolData first = new AttributeProtocolData(new Attribute("a", ZAHL, false), MODEL, v(1));
		final AttributeProtocolData second = new AttributeProtocolData(new Attribute("b", ZAHL, false), MODEL, v(2));
		final MultiColumnProtocolData columns = new MultiColumnProtocolData(
				Arrays.<ProtocolData>asList(first, second), new Column[] {new Column(null), new Column("Spalte")});
		// The nameless column is found by the data name "a"; "b" is hidden behind "Spalte", so
		// looking up "b" gives null.
		assertSame(first, columns.getItem("a"));
		assertSame(second, columns.getItem("Spalte"));
		assertNull(columns.getItem("b"));
	}

	/** A list with too few values is refused, a composite plain value is an array, NONE and ERROR are undefined. */
	@Test
	public void rulesForListsForcedArraysAndDefinedValues() {
		final IllegalArgumentException ex = assertThrows(IllegalArgumentException.class,
				() -> new AttributeProtocolData(new Attribute("liste", PUNKT, false), MODEL, v(v(1))));
		assertTrue(ex.getMessage(), ex.getMessage().contains("Die Anzahl der Unterattribute"));

		final Attribute plain = new Attribute("p", ZAHL, false);
		// A composite value for a non-list attribute is taken as an array, here of length 2.
		final AttributeProtocolData forced = new AttributeProtocolData(plain, MODEL, v(v(7), v(8)));
		assertTrue(forced.isArray());
		assertEquals(2, forced.asArray().getLength());

		// NONE and ERROR count as undefined, while a LONG counts as defined.
		assertFalse(new AttributeProtocolData(plain, MODEL, v(new ExpressionResult())).isDefined());
		assertFalse(new AttributeProtocolData(plain, MODEL, v(ExpressionResult.error("kaputt"))).isDefined());
		assertTrue(new AttributeProtocolData(plain, MODEL, v(3)).isDefined());
	}

	/** A modifiable copy of the group has the group's attributes and values and accepts new plain values. */
	@Test
	public void modifiableCopyHasAttributesAndTakesValues() {
		// Each group() call builds fresh data, so the copy and the comparison use separate
		// instances.
		final Data copy = group().createModifiableCopy();
		for(final Attribute attribute : GROUP.getAttributes()) {
			assertNotNull(attribute.getName(), copy.getItem(attribute.getName()));
		}
		assertEquals(group().valueToString(), copy.valueToString());
		// Unlike the read-only protocol data, whose text views throw on setText, the copy accepts
		// new text.
		copy.getItem("zahl").asTextValue().setText("7");
		assertEquals("7", copy.getItem("zahl").asTextValue().getText());
	}
}
