// Stand-in for the data distributor's client library: a record with its object, description and time.
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.SystemObject;

/**
 * Datensatz mit Objekt, Datenbeschreibung und Datenzeit
 */
public class ResultData {

	private final SystemObject _object;

	private final DataDescription _dataDescription;

	private final long _dataTime;

	private final Data _data;

	public ResultData(final SystemObject object, final DataDescription dataDescription, final long dataTime, final Data data) {
		_object = object;
		_dataDescription = dataDescription;
		_dataTime = dataTime;
		_data = data;
	}

	public SystemObject getObject() {
		return _object;
	}

	public DataDescription getDataDescription() {
		return _dataDescription;
	}

	public long getDataTime() {
		return _dataTime;
	}

	public Data getData() {
		return _data;
	}
}
