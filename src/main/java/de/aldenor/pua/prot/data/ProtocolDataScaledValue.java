/*
 * Number view that adds only the Data.NumberValue type; its text comes unchanged from the text
 * view.
 */
package de.aldenor.pua.prot.data;

import de.aldenor.dav.daf.main.Data;

/**
 * Skalierte Sicht auf eine berechnete Zahl oder einen Wahrheitswert
 */
class ProtocolDataScaledValue extends ProtocolDataTextValue implements Data.NumberValue {

	public ProtocolDataScaledValue(final AttributeProtocolData attributeProtocolData) {
		super(attributeProtocolData);
	}
}
