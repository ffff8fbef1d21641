// Stand-in for the data distributor's client library: the type of time stamps in milliseconds.
package de.aldenor.dav.daf.main.config;

/**
 * Attributtyp für Zeitangaben
 */
public class TimeAttributeType extends AttributeType {

	public TimeAttributeType(final String name) {
		super(name);
	}
}
