// Stand-in for the data distributor's client library: the role of a send subscription.
package de.aldenor.dav.daf.main;

/**
 * Rolle einer Senderanmeldung; hier gibt es nur den Sender
 */
public final class SenderRole {

	private static final SenderRole SENDER = new SenderRole();

	private SenderRole() {
	}

	public static SenderRole sender() {
		return SENDER;
	}
}
