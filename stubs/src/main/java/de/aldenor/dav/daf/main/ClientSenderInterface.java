// Stand-in for the data distributor's client library: the callback of a sending application.
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.SystemObject;

/**
 * Wird vom Datenverteiler über die Sendesteuerung informiert
 */
public interface ClientSenderInterface {

	/**
	 * @param state 0: Daten werden verlangt, 1: keine Empfänger vorhanden
	 */
	void dataRequest(SystemObject object, DataDescription dataDescription, byte state);

	boolean isRequestSupported(SystemObject object, DataDescription dataDescription);
}
