/*
 * Unscaled number view; it inherits everything from the scaled view, so both give the same text.
 */
package de.aldenor.pua.prot.data;

/**
 * Unskalierte Sicht auf eine berechnete Zahl. Berechnete Werte haben keinen Skalierungsfaktor, daher gleicht sie der skalierten.
 */
class ProtocolDataUnscaledValue extends ProtocolDataScaledValue {

	public ProtocolDataUnscaledValue(final AttributeProtocolData attributeProtocolData) {
		super(attributeProtocolData);
	}
}
