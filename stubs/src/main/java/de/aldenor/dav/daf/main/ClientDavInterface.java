// Stand-in for the data distributor's client library: the connection to the data distributor.
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.SystemObject;

/**
 * Verbindung zum Datenverteiler
 */
public interface ClientDavInterface {

	void subscribeSender(ClientSenderInterface sender, SystemObject object, DataDescription dataDescription, SenderRole role)
			throws OneSubscriptionPerSendData;

	void unsubscribeSender(ClientSenderInterface sender, SystemObject object, DataDescription dataDescription);

	void sendData(ResultData result) throws DataNotSubscribedException, SendSubscriptionNotConfirmed;

	/**
	 * @return die aktuelle Zeit in Millisekunden
	 */
	long getTime();
}
