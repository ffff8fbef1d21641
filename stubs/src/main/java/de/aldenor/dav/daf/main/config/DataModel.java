// Stand-in for the data distributor's data model: holds the system objects it was given.
package de.aldenor.dav.daf.main.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Datenmodell mit den ihm übergebenen Systemobjekten
 */
public class DataModel implements ObjectLookup {

	private final Map<Long, SystemObject> _objects = new HashMap<Long, SystemObject>();

	public DataModel(final SystemObject... objects) {
		for(final SystemObject object : objects) {
			_objects.put(object.getId(), object);
		}
	}

	@Override
	public SystemObject getObject(final long id) {
		return _objects.get(id);
	}
}
