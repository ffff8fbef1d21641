/*
 * Array view that answers getValue(i) with the element's unscaled view instead of the scaled one.
 */
package de.aldenor.pua.prot.data;

import de.aldenor.dav.daf.main.Data.NumberValue;

/**
 * Array-Sicht, deren Werte unskaliert sind
 */
class ProtocolUnscaledDataArrayView extends ProtocolDataArrayView {

	/**
	 * @param attributeProtocolData Attribut, dessen Array-Werte dargestellt werden
	 */
	public ProtocolUnscaledDataArrayView(final AttributeProtocolData attributeProtocolData) {
		super(attributeProtocolData);
	}

	/**
	 * return unskalierte Werte
	 */
	@Override
	public NumberValue getValue(final int i) {
		// Uses getUnscaledValue, which asks the element at i for asUnscaledValue.
		return getUnscaledValue(i);
	}
}
