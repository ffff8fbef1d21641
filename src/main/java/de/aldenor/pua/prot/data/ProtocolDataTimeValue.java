package de.aldenor.pua.prot.data;

import de.aldenor.dav.daf.main.Data;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Zeitangabe: der Wert sind Millisekunden, gezeigt als Datum und Uhrzeit
 */
class ProtocolDataTimeValue extends ProtocolDataTextValue implements Data.TimeValue {

	/**
	 * Milliseconds are shown after the comma, so 1700000000123 ends in ",123".
	 */
	static final String TIME_FORMAT = "dd.MM.yyyy HH:mm:ss,SSS";

	public ProtocolDataTimeValue(final AttributeProtocolData attributeProtocolData) {
		super(attributeProtocolData);
	}

	@Override
	public String getValueText() {
		// A new formatter per call keeps one SimpleDateFormat from being shared between threads;
		// the default time zone applies. The double value is truncated to whole milliseconds.
		return new SimpleDateFormat(TIME_FORMAT).format(new Date((long)_attributeProtocolData.getInternalValue().getDouble()));
	}
}
