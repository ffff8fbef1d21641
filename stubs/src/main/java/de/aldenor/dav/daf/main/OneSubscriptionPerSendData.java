// Stand-in for the data distributor's client library: thrown by the in-process data distributor.
package de.aldenor.dav.daf.main;

/**
 * Für diese Daten ist bereits ein Sender angemeldet
 */
public class OneSubscriptionPerSendData extends Exception {

	public OneSubscriptionPerSendData(final String message) {
		super(message);
	}
}
