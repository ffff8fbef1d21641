// Stand-in for the data distributor's client library: an attribute type made of sub-attributes.
package de.aldenor.dav.daf.main.config;

import java.util.List;

/**
 * Attributliste: ein Attributtyp aus Unterattributen
 */
public class AttributeListDefinition extends AttributeType {

	private final List<Attribute> _attributes;

	public AttributeListDefinition(final String name, final List<Attribute> attributes) {
		super(name);
		_attributes = attributes;
	}

	public List<Attribute> getAttributes() {
		return _attributes;
	}
}
