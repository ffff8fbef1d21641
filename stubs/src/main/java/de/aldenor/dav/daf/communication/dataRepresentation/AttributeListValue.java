// Stand-in for the data distributor's client library: the value of an attribute, undefined until
// setValue() hands in a Data. It writes the attribute's name and value: the sub-values of a list,
// the length and the items of an array, a flag and the text of a plain value.
package de.aldenor.dav.daf.communication.dataRepresentation;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Attribute;
import de.aldenor.dav.daf.main.config.AttributeListDefinition;
import de.aldenor.dav.daf.main.config.AttributeType;
import de.aldenor.dav.daf.main.config.DataModel;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wert eines Attributs
 */
public class AttributeListValue extends AttributeBaseValue {

	private final DataModel _dataModel;

	private final Attribute _attribute;

	private Data _value;

	public AttributeListValue(final DataModel dataModel, final Attribute attribute) {
		_dataModel = dataModel;
		_attribute = attribute;
	}

	@Override
	public void setValue(final Data value) {
		_value = value;
	}

	@Override
	public void writeValue(final DataOutputStream out) throws IOException {
		out.writeUTF(_attribute.getName());
		if(_attribute.isArray()) {
			final Data.Array array = _value != null && _value.isArray() ? _value.asArray() : null;
			out.writeInt(array == null ? 0 : array.getLength());
			for(int i = 0; array != null && i < array.getLength(); i++) {
				writeItem(out, _attribute.getAttributeType(), array.getItem(i));
			}
		}
		else {
			writeItem(out, _attribute.getAttributeType(), _value);
		}
	}

	private void writeItem(final DataOutputStream out, final AttributeType type, final Data value) throws IOException {
		if(type instanceof AttributeListDefinition) {
			for(final Attribute attribute : ((AttributeListDefinition)type).getAttributes()) {
				final AttributeListValue subValue = new AttributeListValue(_dataModel, attribute);
				subValue.setValue(value != null && value.isList() ? value.getItem(attribute.getName()) : null);
				subValue.writeValue(out);
			}
		}
		else {
			final boolean defined = value != null && value.isPlain() && value.isDefined();
			out.writeBoolean(defined);
			if(defined) {
				out.writeUTF(value.asTextValue().getText());
			}
		}
	}
}
