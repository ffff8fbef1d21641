// Stand-in for the data distributor's client library: a newly created, still undefined value of an
// attribute. It writes the attribute's name and shape: the sub-values of a list, the length 0 of an
// array, nothing more for a plain value.
package de.aldenor.dav.daf.communication.dataRepresentation;

import de.aldenor.dav.daf.main.config.Attribute;
import de.aldenor.dav.daf.main.config.AttributeListDefinition;
import de.aldenor.dav.daf.main.config.DataModel;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Neu erzeugter Wert eines Attributs
 */
public class AttributeListValue extends AttributeBaseValue {

	private final DataModel _dataModel;

	private final Attribute _attribute;

	public AttributeListValue(final DataModel dataModel, final Attribute attribute) {
		_dataModel = dataModel;
		_attribute = attribute;
	}

	@Override
	public void writeValue(final DataOutputStream out) throws IOException {
		out.writeUTF(_attribute.getName());
		if(_attribute.isArray()) {
			out.writeInt(0);
		}
		else if(_attribute.getAttributeType() instanceof AttributeListDefinition) {
			for(final Attribute attribute : ((AttributeListDefinition)_attribute.getAttributeType()).getAttributes()) {
				new AttributeListValue(_dataModel, attribute).writeValue(out);
			}
		}
	}
}
