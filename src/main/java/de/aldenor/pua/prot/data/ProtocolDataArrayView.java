package de.aldenor.pua.prot.data;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.Data.NumberArray;
import de.aldenor.dav.daf.main.Data.NumberValue;
import de.aldenor.pua.prot.util.ResultValue;

import java.util.List;

/**
 * Repräsentiert ein Array
 */
class ProtocolDataArrayView  extends AbstractArrayView {
	protected AttributeProtocolData _attributeProtocolData;

	protected List<ResultValue> _arrayItems;

	/**
	 * @param attributeProtocolData Attribut, dessen Array-Werte dargestellt werden
	 */
	public ProtocolDataArrayView(final AttributeProtocolData attributeProtocolData) {
		_attributeProtocolData = attributeProtocolData;
		// The items are captured once, and later views share this same list.
		_arrayItems = _attributeProtocolData.getArrayItems();
	}

	/**
	 * return skalierte Werte
	 */
	@Override
	public NumberValue getValue(int i) {
		// Reads are scaled by default. Use asUnscaledArray() for raw values.
		return getScaledValue(i);
	}

	/**
	 * @return view auf unskalierte werte
	 */
	public NumberArray asUnscaledArray() {
		return new ProtocolUnscaledDataArrayView(_attributeProtocolData);
	}

	public final int getMaxCount() {
		// There is no separate capacity, so the maximum equals the current length.
		return getLength();
	}

	public final int getLength() {
		return _arrayItems.size();
	}

	/**
	 * @param i Index des Elements
	 * @return ein neues Protokolldaten-Objekt für das Element an der Stelle i
	 */
	public final Data getItem(int i) {
		// Not cached: every call wraps the item anew and builds it from the type only. An
		// out-of-range i throws IndexOutOfBoundsException.
		return new AttributeProtocolData(_attributeProtocolData.getAttributeType(), _attributeProtocolData.getDataModel(), _arrayItems.get(i));
	}

	/**
	 * Prints the raw ResultValue list, not the element texts.
	 */
	@Override
	public String toString() {
		return _arrayItems.toString();
	}

}
