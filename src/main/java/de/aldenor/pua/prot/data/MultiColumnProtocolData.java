/*
 * Bundles several column values into one read-only Data that always acts as a defined, unnamed
 * list. The constructor names each value after the column at the same position and falls back to
 * the value's own name when the column has none. getItem looks values up by that name, while
 * iteration follows the order of the given list.
 */
package de.aldenor.pua.prot.data;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.AttributeType;
import de.aldenor.pua.prot.client.dataobject.Column;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Repräsentiert mehrere Spalten, aber mit normalen DAV-Zugriffsmöglichkeiten. Kinder sind die Spaltenwerte.
 * <p/>
 * getItem(name) liefert den Wert der Spalte mit dem angegebenen Namen.
 */
public final class MultiColumnProtocolData extends ProtocolData {

	private final List<ProtocolData> _list;
	private final Map<String, Data> _internalData = new HashMap<String, Data>();

	/**
	 * columns must have at least as many entries as list, or the array access throws. With
	 * duplicate names, the later value wins in the lookup, but both stay in the list.
	 */
	public MultiColumnProtocolData(List<ProtocolData> list, Column[] columns) {
		_list = list;
		int i = 0;
		for(ProtocolData data : list) {
			// Kann null sein, dann wird getName()-Rückgabewert verwendet
			String columnName = columns[i++].getColumnName();
			if(columnName == null) columnName = data.getName();
			_internalData.put(columnName, data);
		}
	}

	@Override
	protected List<Data> getChildrenList() {
		// A fresh copy is returned on each call, so changes to the returned list do not reach the
		// stored one.
		return new ArrayList<Data>(_list);
	}

	public Data createUnmodifiableCopy() {
		throw new UnsupportedOperationException("Kopie der Daten ist bei kompletten Spalten nicht möglich.");
	}

	public String getName() {
		// There is no name of its own, so the inherited toString starts with ": ".
		return "";
	}

	public AttributeType getAttributeType() {
		return null;
	}

	public boolean isDefined() {
		return true;
	}

	public boolean isList() {
		return true;
	}

	public boolean isArray() {
		return false;
	}

	public boolean isPlain() {
		return false;
	}

	public Data getItem(String name) {
		// Returns null for a name that no column used.
		return _internalData.get(name);
	}

	public TextValue asTextValue() {
		throw new UnsupportedOperationException(MESSAGE_NOT_ATOMAR);
	}

	public TimeValue asTimeValue() {
		throw new UnsupportedOperationException(MESSAGE_NOT_ATOMAR);
	}

	public NumberValue asScaledValue() {
		throw new UnsupportedOperationException(MESSAGE_NOT_ATOMAR);
	}

	public NumberValue asUnscaledValue() {
		throw new UnsupportedOperationException(MESSAGE_NOT_ATOMAR);
	}

	public ReferenceValue asReferenceValue() {
		throw new UnsupportedOperationException(MESSAGE_NOT_ATOMAR);
	}

	public Array asArray() {
		throw new UnsupportedOperationException(MESSAGE_NOT_ARRAY);
	}

	public TextArray asTextArray() {
		throw new UnsupportedOperationException(MESSAGE_NOT_ARRAY);
	}

	public TimeArray asTimeArray() {
		throw new UnsupportedOperationException(MESSAGE_NOT_ARRAY);
	}

	public NumberArray asScaledArray() {
		throw new UnsupportedOperationException(MESSAGE_NOT_ARRAY);
	}

	public NumberArray asUnscaledArray() {
		throw new UnsupportedOperationException(MESSAGE_NOT_ARRAY);
	}

	public ReferenceArray asReferenceArray() {
		throw new UnsupportedOperationException(MESSAGE_NOT_ARRAY);
	}

}
