// Stand-in for the data distributor's client library: a system object with id, pid and name.
package de.aldenor.dav.daf.main.config;

/**
 * Systemobjekt mit Id, Pid und Namen
 */
public class SystemObject {

	private final long _id;

	private final String _pid;

	private final String _name;

	public SystemObject(final long id, final String pid, final String name) {
		_id = id;
		_pid = pid;
		_name = name;
	}

	public long getId() {
		return _id;
	}

	public String getName() {
		return _name;
	}

	/**
	 * @return die Pid, oder die Id, wenn das Objekt keine Pid hat
	 */
	public String getPidOrId() {
		return _pid == null || _pid.isEmpty() ? String.valueOf(_id) : _pid;
	}

	@Override
	public String toString() {
		return getPidOrId();
	}
}
