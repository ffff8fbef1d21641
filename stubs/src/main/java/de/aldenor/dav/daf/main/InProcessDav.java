// Stand-in for the data distributor: an in-process distributor that keeps senders and receivers
// per object and data description, gives each sender its send control and delivers sent records.
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.SystemObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Datenverteiler im selben Prozess. Ein Sender erhält die Sendesteuerung 0, solange ein Empfänger für sein Objekt und seine
 * Datenbeschreibung angemeldet ist, sonst 1.
 */
public class InProcessDav implements ClientDavInterface {

	private final Map<List<Object>, ClientSenderInterface> _senders = new HashMap<List<Object>, ClientSenderInterface>();

	private final Map<List<Object>, List<Consumer<ResultData>>> _receivers = new HashMap<List<Object>, List<Consumer<ResultData>>>();

	private static List<Object> key(final SystemObject object, final DataDescription dataDescription) {
		return List.of(object, dataDescription.getAttributeGroup(), dataDescription.getAspect());
	}

	@Override
	public synchronized void subscribeSender(final ClientSenderInterface sender, final SystemObject object, final DataDescription dataDescription,
	                                         final SenderRole role) throws OneSubscriptionPerSendData {
		final List<Object> key = key(object, dataDescription);
		if(_senders.containsKey(key)) {
			throw new OneSubscriptionPerSendData("Für " + object + " ist bereits ein Sender angemeldet");
		}
		_senders.put(key, sender);
		sendControl(key, object, dataDescription);
	}

	@Override
	public synchronized void unsubscribeSender(final ClientSenderInterface sender, final SystemObject object, final DataDescription dataDescription) {
		_senders.remove(key(object, dataDescription), sender);
	}

	/**
	 * Meldet einen Empfänger an. Der erste Empfänger gibt dem Sender die Sendesteuerung 0.
	 */
	public synchronized void subscribeReceiver(final Consumer<ResultData> receiver, final SystemObject object, final DataDescription dataDescription) {
		final List<Object> key = key(object, dataDescription);
		final List<Consumer<ResultData>> receivers = _receivers.computeIfAbsent(key, k -> new ArrayList<Consumer<ResultData>>());
		receivers.add(receiver);
		if(receivers.size() == 1) {
			sendControl(key, object, dataDescription);
		}
	}

	/**
	 * Meldet einen Empfänger ab. Geht der letzte, erhält der Sender die Sendesteuerung 1.
	 */
	public synchronized void unsubscribeReceiver(final Consumer<ResultData> receiver, final SystemObject object, final DataDescription dataDescription) {
		final List<Object> key = key(object, dataDescription);
		final List<Consumer<ResultData>> receivers = _receivers.get(key);
		if(receivers != null && receivers.remove(receiver) && receivers.isEmpty()) {
			_receivers.remove(key);
			sendControl(key, object, dataDescription);
		}
	}

	private void sendControl(final List<Object> key, final SystemObject object, final DataDescription dataDescription) {
		final ClientSenderInterface sender = _senders.get(key);
		if(sender != null && sender.isRequestSupported(object, dataDescription)) {
			sender.dataRequest(object, dataDescription, (byte)(_receivers.containsKey(key) ? 0 : 1));
		}
	}

	@Override
	public synchronized void sendData(final ResultData result) throws DataNotSubscribedException, SendSubscriptionNotConfirmed {
		final List<Object> key = key(result.getObject(), result.getDataDescription());
		if(!_senders.containsKey(key)) {
			throw new DataNotSubscribedException("Keine Senderanmeldung für " + result.getObject());
		}
		final List<Consumer<ResultData>> receivers = _receivers.get(key);
		if(receivers == null) {
			throw new SendSubscriptionNotConfirmed("Kein Empfänger für " + result.getObject());
		}
		for(final Consumer<ResultData> receiver : receivers) {
			receiver.accept(result);
		}
	}

	@Override
	public long getTime() {
		return System.currentTimeMillis();
	}
}
