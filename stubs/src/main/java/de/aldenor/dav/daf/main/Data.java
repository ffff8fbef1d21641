// Stand-in for the data distributor's client library: the interface of a record and its parts.
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.AttributeType;

/**
 * Ein Datensatz oder ein Teil davon: eine Attributgruppe, eine Liste, ein Array oder ein einfacher Wert
 */
public interface Data extends Iterable<Data> {

	Data createModifiableCopy();

	Data createUnmodifiableCopy();

	String getName();

	AttributeType getAttributeType();

	boolean isDefined();

	boolean isList();

	boolean isArray();

	boolean isPlain();

	void setToDefault();

	/**
	 * @param name Name des Unterattributs
	 * @return das Unterattribut, oder null, wenn es keines mit diesem Namen gibt
	 */
	Data getItem(String name);

	String valueToString();

	TextValue asTextValue();

	TimeValue asTimeValue();

	NumberValue asScaledValue();

	NumberValue asUnscaledValue();

	ReferenceValue asReferenceValue();

	Array asArray();

	TextArray asTextArray();

	TimeArray asTimeArray();

	NumberArray asScaledArray();

	NumberArray asUnscaledArray();

	ReferenceArray asReferenceArray();

	TextValue getTextValue(String name);

	TimeValue getTimeValue(String name);

	NumberValue getScaledValue(String name);

	NumberValue getUnscaledValue(String name);

	ReferenceValue getReferenceValue(String name);

	Array getArray(String name);

	TextArray getTextArray(String name);

	TimeArray getTimeArray(String name);

	NumberArray getScaledArray(String name);

	NumberArray getUnscaledArray(String name);

	ReferenceArray getReferenceArray(String name);

	/**
	 * Wert als Text
	 */
	interface TextValue {

		String getText();

		String getValueText();

		String getSuffixText();

		void setText(String text);
	}

	interface TimeValue extends TextValue {
	}

	interface NumberValue extends TextValue {
	}

	interface ReferenceValue extends TextValue {
	}

	/**
	 * Array von Daten
	 */
	interface Array {

		int getLength();

		int getMaxCount();

		Data getItem(int i);
	}

	interface TextArray extends Array {
	}

	interface TimeArray extends Array {
	}

	interface NumberArray extends Array {

		NumberValue getValue(int i);
	}

	interface ReferenceArray extends Array {
	}
}
