// Stand-in for the data distributor's client library: thrown by the in-process data distributor.
package de.aldenor.dav.daf.main;

/**
 * Daten werden gesendet, ohne dass eine Senderanmeldung vorliegt
 */
public class DataNotSubscribedException extends Exception {

	public DataNotSubscribedException(final String message) {
		super(message);
	}
}
