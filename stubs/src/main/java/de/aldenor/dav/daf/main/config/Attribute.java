// Stand-in for the data distributor's client library: an attribute of a group or list.
package de.aldenor.dav.daf.main.config;

/**
 * Attribut mit Namen, Typ und der Angabe, ob es ein Array ist
 */
public class Attribute {

	private final String _name;

	private final AttributeType _attributeType;

	private final boolean _array;

	public Attribute(final String name, final AttributeType attributeType, final boolean array) {
		_name = name;
		_attributeType = attributeType;
		_array = array;
	}

	public String getName() {
		return _name;
	}

	public AttributeType getAttributeType() {
		return _attributeType;
	}

	public boolean isArray() {
		return _array;
	}
}
