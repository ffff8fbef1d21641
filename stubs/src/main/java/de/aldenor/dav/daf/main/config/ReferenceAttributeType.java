// Stand-in for the data distributor's client library: the type of references to system objects.
package de.aldenor.dav.daf.main.config;

/**
 * Attributtyp für Objektreferenzen
 */
public class ReferenceAttributeType extends AttributeType {

	public ReferenceAttributeType(final String name) {
		super(name);
	}
}
