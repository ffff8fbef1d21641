// Stand-in for the data distributor's client library: attribute group and aspect of a record.
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.AttributeGroup;

/**
 * Datenbeschreibung aus Attributgruppe und Aspekt
 */
public class DataDescription {

	private final AttributeGroup _attributeGroup;

	private final Aspect _aspect;

	public DataDescription(final AttributeGroup attributeGroup, final Aspect aspect) {
		_attributeGroup = attributeGroup;
		_aspect = aspect;
	}

	public AttributeGroup getAttributeGroup() {
		return _attributeGroup;
	}

	public Aspect getAspect() {
		return _aspect;
	}
}
