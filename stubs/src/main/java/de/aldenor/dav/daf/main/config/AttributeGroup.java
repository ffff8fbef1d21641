// Stand-in for the data distributor's client library: an attribute group with its attributes.
package de.aldenor.dav.daf.main.config;

import java.util.List;

/**
 * Attributgruppe mit ihren Attributen in fester Reihenfolge
 */
public class AttributeGroup extends SystemObject {

	private final List<Attribute> _attributes;

	public AttributeGroup(final long id, final String pid, final String name, final List<Attribute> attributes) {
		super(id, pid, name);
		_attributes = attributes;
	}

	public List<Attribute> getAttributes() {
		return _attributes;
	}
}
