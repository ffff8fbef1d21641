/*
 * Reference view whose value is an object id. getValueText asks the data model for that id and
 * shows the object's pid or id. When no object exists, the text of the plain number is used.
 */
package de.aldenor.pua.prot.data;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.SystemObject;

/**
 * Objektreferenz: der Wert ist die Id, gezeigt wird das Objekt, das das Datenmodell dazu findet
 */
class ProtocolDataReferenceValue extends ProtocolDataTextValue implements Data.ReferenceValue {

	public ProtocolDataReferenceValue(final AttributeProtocolData attributeProtocolData) {
		super(attributeProtocolData);
	}

	/**
	 * @return Pid oder Id des Objekts; ohne Objekt zu dieser Id der Wert selbst
	 */
	@Override
	public String getValueText() {
		// The computed value is read as a double and truncated to long, so 42.0 looks up object
		// 42.
		final SystemObject object = _attributeProtocolData.getDataModel().getObject((long)_attributeProtocolData.getInternalValue().getDouble());
		// With the test's model, 42 resolves to "obj.kreuzung"; an unknown id shows the plain text
		// of the number.
		return object == null ? super.getValueText() : object.getPidOrId();
	}
}
