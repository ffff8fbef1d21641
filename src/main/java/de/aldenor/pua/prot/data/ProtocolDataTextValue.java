/*
 * Read-only text view of one computed attribute value; subclasses change only getValueText, and
 * getText always joins that value with a suffix.
 */
package de.aldenor.pua.prot.data;

import de.aldenor.dav.daf.main.Data;

/**
 * Text eines berechneten Werts. Protokolldaten sind nicht änderbar.
 */
class ProtocolDataTextValue implements Data.TextValue {

	protected final AttributeProtocolData _attributeProtocolData;

	/**
	 * @param attributeProtocolData Attribut, dessen Wert dargestellt wird
	 */
	public ProtocolDataTextValue(final AttributeProtocolData attributeProtocolData) {
		_attributeProtocolData = attributeProtocolData;
	}

	public String getText() {
		// The suffix is always empty here, so the text equals the value text, for example "5".
		return getValueText() + getSuffixText();
	}

	public String getValueText() {
		return _attributeProtocolData.getInternalValue().getString();
	}

	public String getSuffixText() {
		return "";
	}

	public void setText(final String text) {
		// Every change attempt fails, whatever the text.
		throw new UnsupportedOperationException(ProtocolData.MESSAGE_NO_CHANGE);
	}

	@Override
	public String toString() {
		return getText();
	}
}
