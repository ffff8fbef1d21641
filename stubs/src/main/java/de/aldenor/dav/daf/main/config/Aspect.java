// Stand-in for the data distributor's client library: an aspect.
package de.aldenor.dav.daf.main.config;

/**
 * Aspekt einer Datenbeschreibung
 */
public class Aspect extends SystemObject {

	public Aspect(final long id, final String pid, final String name) {
		super(id, pid, name);
	}
}
