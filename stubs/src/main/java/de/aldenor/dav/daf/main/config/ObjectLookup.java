// Stand-in for the data distributor's client library: finds system objects by id.
package de.aldenor.dav.daf.main.config;

/**
 * Sucht Systemobjekte anhand ihrer Id
 */
public interface ObjectLookup {

	/**
	 * @param id Id des Objekts
	 * @return das Objekt, oder null, wenn es keines mit dieser Id gibt
	 */
	SystemObject getObject(long id);
}
