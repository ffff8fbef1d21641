// Stand-in for the maker's function library: sender subscriptions, handed on to the connection.
package de.aldenor.sys.funclib.losb.kernsoftware;

import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.ClientSenderInterface;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.OneSubscriptionPerSendData;
import de.aldenor.dav.daf.main.SenderRole;
import de.aldenor.dav.daf.main.config.SystemObject;

/**
 * Meldet Sender beim Datenverteiler an und ab
 */
public final class ConnectionManager {

	private ConnectionManager() {
	}

	public static void subscribeSender(final ClientDavInterface dav, final ClientSenderInterface sender, final SystemObject object,
	                                   final DataDescription dataDescription, final SenderRole role) throws OneSubscriptionPerSendData {
		dav.subscribeSender(sender, object, dataDescription, role);
	}

	public static void unsubscribeSender(final ClientDavInterface dav, final ClientSenderInterface sender, final SystemObject object,
	                                     final DataDescription dataDescription) {
		dav.unsubscribeSender(sender, object, dataDescription);
	}
}
