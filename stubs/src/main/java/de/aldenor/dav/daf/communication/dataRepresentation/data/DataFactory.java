// Stand-in for the data distributor's client library: builds a Data, values included, from the
// bytes that AttributeListValue writes, and gives modifiable and unmodifiable copies of it.
package de.aldenor.dav.daf.communication.dataRepresentation.data;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Attribute;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.AttributeListDefinition;
import de.aldenor.dav.daf.main.config.AttributeType;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Erzeugt Datensätze aus ihrer Byte-Darstellung
 */
public final class DataFactory {

	private DataFactory() {
	}

	/**
	 * @param version Version der Byte-Darstellung; der Ersatz kennt nur das eine Format von AttributeListValue
	 */
	public static DataFactory forVersion(final int version) {
		return new DataFactory();
	}

	public Data createUnmodifiableData(final AttributeGroup attributeGroup, final byte[] bytes) {
		final DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
		try {
			return new RecordData(attributeGroup.getName(), null, read(in, attributeGroup.getAttributes()), false, false);
		}
		catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static List<Data> read(final DataInputStream in, final List<Attribute> attributes) throws IOException {
		final List<Data> values = new ArrayList<Data>();
		for(final Attribute attribute : attributes) {
			final String name = in.readUTF();
			final AttributeType type = attribute.getAttributeType();
			if(attribute.isArray()) {
				final List<Data> items = new ArrayList<Data>();
				for(int i = in.readInt(); i > 0; i--) {
					items.add(readItem(in, type.getName(), type));
				}
				values.add(new RecordData(name, type, items, true, false));
			}
			else {
				values.add(readItem(in, name, type));
			}
		}
		return values;
	}

	private static RecordData readItem(final DataInputStream in, final String name, final AttributeType type) throws IOException {
		if(type instanceof AttributeListDefinition) {
			return new RecordData(name, type, read(in, ((AttributeListDefinition)type).getAttributes()), false, false);
		}
		final RecordData item = new RecordData(name, type, null, false, false);
		if(in.readBoolean()) {
			item._text = in.readUTF();
		}
		return item;
	}

	/**
	 * Datensatz oder Teil davon; einfache Werte sind Texte, null heißt undefiniert
	 */
	private static final class RecordData implements Data {

		private final String _name;

		private final AttributeType _type;

		private final List<Data> _children;

		private final boolean _array;

		private final boolean _modifiable;

		private String _text;

		RecordData(final String name, final AttributeType type, final List<Data> children, final boolean array, final boolean modifiable) {
			_name = name;
			_type = type;
			_children = children;
			_array = array;
			_modifiable = modifiable;
		}

		private RecordData copy(final boolean modifiable) {
			List<Data> children = null;
			if(_children != null) {
				children = new ArrayList<Data>();
				for(final Data child : _children) {
					children.add(((RecordData)child).copy(modifiable));
				}
			}
			final RecordData copy = new RecordData(_name, _type, children, _array, modifiable);
			copy._text = _text;
			return copy;
		}

		private void checkModifiable() {
			if(!_modifiable) throw new UnsupportedOperationException(_name + " ist nicht änderbar");
		}

		public Data createModifiableCopy() { return copy(true); }

		public Data createUnmodifiableCopy() { return copy(false); }

		public String getName() { return _name; }

		public AttributeType getAttributeType() { return _type; }

		public boolean isDefined() { return !isPlain() || _text != null; }

		public boolean isList() { return !isPlain() && !_array; }

		public boolean isArray() { return _array; }

		public boolean isPlain() { return _children == null; }

		public void setToDefault() {
			checkModifiable();
			_text = null;
			if(_children != null) {
				for(final Data child : _children) child.setToDefault();
			}
		}

		public Data getItem(final String name) {
			if(!isList()) throw new UnsupportedOperationException(_name + " ist keine Liste");
			for(final Data child : _children) {
				if(child.getName().equals(name)) return child;
			}
			return null;
		}

		public String valueToString() {
			if(isPlain()) return _text == null ? "<undefiniert>" : _text;
			final StringBuilder builder = new StringBuilder(_array ? "[" : "{");
			for(final Iterator<Data> iterator = _children.iterator(); iterator.hasNext(); ) {
				final Data child = iterator.next();
				builder.append(_array ? "" : child.getName() + ": ").append(child.valueToString()).append(iterator.hasNext() ? "; " : "");
			}
			return builder.append(_array ? "]" : "}").toString();
		}

		@Override
		public String toString() { return _name + ": " + valueToString(); }

		public Iterator<Data> iterator() {
			if(isPlain()) throw new UnsupportedOperationException(_name + " ist keine Liste und kein Array");
			return Collections.unmodifiableList(_children).iterator();
		}

		private Value value() {
			if(!isPlain()) throw new UnsupportedOperationException(_name + " ist kein atomarer Wert");
			return new Value();
		}

		private Items items() {
			if(!isArray()) throw new UnsupportedOperationException(_name + " ist kein Array");
			return new Items();
		}

		public TextValue asTextValue() { return value(); }

		public TimeValue asTimeValue() { return value(); }

		public NumberValue asScaledValue() { return value(); }

		public NumberValue asUnscaledValue() { return value(); }

		public ReferenceValue asReferenceValue() { return value(); }

		public Array asArray() { return items(); }

		public TextArray asTextArray() { return items(); }

		public TimeArray asTimeArray() { return items(); }

		public NumberArray asScaledArray() { return items(); }

		public NumberArray asUnscaledArray() { return items(); }

		public ReferenceArray asReferenceArray() { return items(); }

		public TextValue getTextValue(final String name) { return getItem(name).asTextValue(); }

		public TimeValue getTimeValue(final String name) { return getItem(name).asTimeValue(); }

		public NumberValue getScaledValue(final String name) { return getItem(name).asScaledValue(); }

		public NumberValue getUnscaledValue(final String name) { return getItem(name).asUnscaledValue(); }

		public ReferenceValue getReferenceValue(final String name) { return getItem(name).asReferenceValue(); }

		public Array getArray(final String name) { return getItem(name).asArray(); }

		public TextArray getTextArray(final String name) { return getItem(name).asTextArray(); }

		public TimeArray getTimeArray(final String name) { return getItem(name).asTimeArray(); }

		public NumberArray getScaledArray(final String name) { return getItem(name).asScaledArray(); }

		public NumberArray getUnscaledArray(final String name) { return getItem(name).asUnscaledArray(); }

		public ReferenceArray getReferenceArray(final String name) { return getItem(name).asReferenceArray(); }

		/** Sicht auf einen einfachen Wert */
		private final class Value implements TimeValue, NumberValue, ReferenceValue {

			public String getText() { return _text == null ? "" : _text; }

			public String getValueText() { return getText(); }

			public String getSuffixText() { return ""; }

			public void setText(final String text) {
				checkModifiable();
				_text = text;
			}
		}

		/** Sicht auf ein Array */
		private final class Items implements TextArray, TimeArray, NumberArray, ReferenceArray {

			public int getLength() { return _children.size(); }

			public int getMaxCount() { return _children.size(); }

			public Data getItem(final int i) { return _children.get(i); }

			public NumberValue getValue(final int i) { return getItem(i).asScaledValue(); }
		}
	}
}
