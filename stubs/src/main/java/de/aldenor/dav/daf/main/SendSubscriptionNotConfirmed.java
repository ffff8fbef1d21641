// Stand-in for the data distributor's client library: thrown by the in-process data distributor.
package de.aldenor.dav.daf.main;

/**
 * Daten werden gesendet, ohne dass ein Empfänger sie verlangt
 */
public class SendSubscriptionNotConfirmed extends Exception {

	public SendSubscriptionNotConfirmed(final String message) {
		super(message);
	}
}
