// Stand-in for the data distributor's client library: an attribute type (numbers and texts).
package de.aldenor.dav.daf.main.config;

/**
 * Attributtyp
 */
public class AttributeType {

	private final String _name;

	public AttributeType(final String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}
}
