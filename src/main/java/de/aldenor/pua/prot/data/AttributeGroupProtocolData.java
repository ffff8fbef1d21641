/*
 * Wraps an evaluated ResultValue as a read-only Data for a whole attribute group. An atomic value
 * keeps only its text and acts as a plain datum. Otherwise the constructor pairs each group
 * attribute with the child value at the same position and wraps it in an AttributeProtocolData,
 * which is stored both by name for getItem and by position for iteration. Whether the datum counts
 * as a list depends only on that name map being built, so the constructor's branch settles every
 * shape query. createUnmodifiableCopy writes the child values back to bytes in group order and
 * hands them to DataFactory.
 */
package de.aldenor.pua.prot.data;

import de.aldenor.dav.daf.communication.dataRepresentation.AttributeBaseValue;
import de.aldenor.dav.daf.communication.dataRepresentation.AttributeListValue;
import de.aldenor.dav.daf.communication.dataRepresentation.data.DataFactory;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Attribute;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.AttributeType;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.pua.prot.util.ExpressionResult;
import de.aldenor.pua.prot.util.ResultValue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Repräsentiert ein Datum der Attributgruppe
 */
public final class AttributeGroupProtocolData extends ProtocolData {

	/** Die Attributgruppe */
	private final AttributeGroup _attributeGruppe;

	/** Das Modell aus dem dieses Daten stammen */
	private final DataModel _dataModel;

	/**
	 * Der Wert dieses Datums
	 */
	private final ResultValue _value;

	/** Liste aller Attribute, die in dieser Gruppe enthalten sind */
	private final List<Attribute> _attributeList;
	/**
	 * Die Kinder
	 */
	private final ArrayList<Data> _childrenByIndex;

	/**
	 * Speichert die Kinder mit Namen
	 */
	private final Map<String, AttributeProtocolData> _attributeMap;

	/** Wert der gespeichert ist (wenn die Gruppe nicht aus Listen besteht) */
	private final String _atomicString;

	public AttributeGroupProtocolData(AttributeGroup attributeGroup, DataModel dataModel, ResultValue value) {

		_attributeGruppe = attributeGroup;		
		_dataModel = dataModel;
		_value = value;

		// Atomic case: all three child collections stay null, which makes isList return false and
		// isPlain return true.
		if(_value.isAtomar()) {
			// Hier kann nichts befüllt werden.
			_atomicString = value.getValue().toString();
			_attributeMap = null;
			_attributeList = null;
			_childrenByIndex = null;
		} else {
			_atomicString = null;
			// Children are matched to attributes by index, so the value must have at least as many
			// children as the group has attributes, or List.get throws IndexOutOfBoundsException.
			// Surplus children are ignored. For example, attributes [a, b] with children [x, y, z]
			// give a→x and b→y.
			final List<ResultValue> children = _value.getChildren();
			_attributeMap = new HashMap<String, AttributeProtocolData>(children.size());
			_childrenByIndex = new ArrayList<Data>(children.size());
			_attributeList = _attributeGruppe.getAttributes();
			for(int attributeIndex = 0, attributeListSize = _attributeList.size(); attributeIndex < attributeListSize; attributeIndex++) {
				final Attribute attribute = _attributeList.get(attributeIndex);
				// kann in jedem Fall direkt erzeugt werden, da eine AttributeGroup kein Array sein kann 
				final AttributeProtocolData attributeProtocolData = new AttributeProtocolData(attribute, dataModel, children.get(attributeIndex));
				// If two attributes shared a name, the map would keep only the later one while the
				// index list keeps both.
				_attributeMap.put(attribute.getName(), attributeProtocolData);
				_childrenByIndex.add(attributeProtocolData);
			}
		}

	}

	/**
	 * Writes one AttributeListValue per group attribute, holding this data's value of it, in group
	 * order. The bytes are then turned into an unmodifiable Data for the group with format version 1.
	 */
	public Data createUnmodifiableCopy() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			for(Attribute attribute : _attributeList) {
				final AttributeBaseValue attributeBaseValue = new AttributeListValue(_dataModel, attribute);
				// Each value is looked up by attribute name in the map built by the constructor,
				// so the bytes follow the group's attribute order rather than map order.
				attributeBaseValue.setValue(_attributeMap.get(attribute.getName()));
				attributeBaseValue.writeValue(dos);
			}
		}
		catch(IOException ex) {
			// The IOException is rethrown unchecked with its cause attached, because the method
			// declares no checked exception.
			throw new IllegalStateException("Fehler beim Erstellen einer Kopie: ", ex);
		}
		finally {
			try {
				// Closing in finally runs on both the normal and the failing path. A failure while
				// closing is ignored, since the bytes are read from the ByteArrayOutputStream
				// afterwards anyway.
				dos.close();
			}
			catch(IOException ignored) {
			}
		}
		final byte[] bytes = bos.toByteArray();
		return DataFactory.forVersion(1).createUnmodifiableData(_attributeGruppe, bytes);
	}

	public String getName() {
		return _attributeGruppe.getName();
	}

	public AttributeType getAttributeType() {
		// A group has no single attribute type, so callers get null here.
		return null;
	}

	public boolean isDefined() {
		// A list is reported as defined however many children it has. An atomic value is undefined
		// if its result type is NONE or ERROR, and otherwise defined exactly when hasData says so.
		if(isList()) {
			return true; // Listen sind immer vorhanden, egal wie viel Inhalt enthalten ist
		}
		else {
			final ExpressionResult value = _value.getValue();
			if(value != null) {
				if(value.getType() == ExpressionResult.ResultType.NONE || value.getType() == ExpressionResult.ResultType.ERROR) {
					return false;
				}
			}
			return _value.hasData();
		}
	}

	public boolean isList() {
		// Depends only on whether the constructor took the non-atomic branch.
		return _attributeMap != null;
	}

	public boolean isArray() {
		return false;
	}

	public boolean isPlain() {
		return !isList();
	}

	public Data getItem(String s) {
		if(isList()) {
			// An unknown name yields null from the map instead of an exception.
			return _attributeMap.get(s);
		}
		else {
			throw new UnsupportedOperationException(getName() + MESSAGE_NOT_LIST);
		}
	}

	public TextValue asTextValue() {
		if(isList()) {
			throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ATOMAR);
		}
		else {
			// Read-only text view over the stored atomic string: plain text and value text are the
			// same string, there is no suffix, and setText always throws.
			return new TextValue() {
				public String getText() {
					return _atomicString;
				}

				public String getValueText() {
					return _atomicString;					
				}

				public String getSuffixText() {
					return "";
				}

				public void setText(final String s) {
					throw new UnsupportedOperationException(ProtocolData.MESSAGE_NO_CHANGE);
				}
			};
		}
	}

	public TimeValue asTimeValue() {
		throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ATOMAR);
	}

	public NumberValue asScaledValue() {
		throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ATOMAR);
	}

	public NumberValue asUnscaledValue() {
		throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ATOMAR);
	}

	public ReferenceValue asReferenceValue() {
		throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ATOMAR);
	}

	public Array asArray() {
		throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ARRAY);
	}

	public TextArray asTextArray() {
		throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ARRAY);
	}

	public TimeArray asTimeArray() {
		throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ARRAY);
	}

	public NumberArray asScaledArray() {
		throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ARRAY);
	}

	public NumberArray asUnscaledArray() {
		throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ARRAY);
	}

	public ReferenceArray asReferenceArray() {
		throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ARRAY);
	}

	@Override
	protected List<Data> getChildrenList() {
		// Callers receive a read-only view over the child list, so iterating cannot alter it.
		return Collections.unmodifiableList(_childrenByIndex);
	}

}
