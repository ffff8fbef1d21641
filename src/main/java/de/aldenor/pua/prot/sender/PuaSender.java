package de.aldenor.pua.prot.sender;

import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.ClientSenderInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.DataNotSubscribedException;
import de.aldenor.dav.daf.main.OneSubscriptionPerSendData;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.SendSubscriptionNotConfirmed;
import de.aldenor.dav.daf.main.SenderRole;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sys.funclib.debug.Debug;
import de.aldenor.sys.funclib.losb.kernsoftware.ConnectionManager;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Sender für Berechnungsdaten des PUA
 */
public class PuaSender {
	
	/**
	 * Both markers are negative, so they can never equal a state passed to dataRequest. Only state
	 * 0 lets send() transmit directly; every other value makes it queue.
	 */
	public static final byte NO_SEND_CONTROL_YET = -1;
	public static final byte TIMEOUT = -2;

	/**
	 * Reagiert auf An- und Abmeldungen vom Sender
	 */
	private final ClientSenderInterface _mySender = new ClientSenderInterface() {
		
		@Override
		public void dataRequest(final SystemObject object, final DataDescription dataDescription, final byte state) {
			// Work goes onto one executor thread shared by all senders, so the state updates and
			// timeouts of all instances run one at a time.
			_sendControlService.submit(() -> updateState(state));
		}

		@Override
		public boolean isRequestSupported(final SystemObject object, final DataDescription dataDescription) {
			return true;
		}
		
	};

	private final ClientDavInterface _dav;

	private final SystemObject _object;

	private final DataDescription _dataDescription;
	
	private final Runnable _closedCallback;
	
	private volatile byte _state = NO_SEND_CONTROL_YET;
	
	private final Deque<Data> _queue = new ArrayDeque<Data>();
	
	/**
	 * This is a static single-thread scheduler. It processes state changes and first-message
	 * timeouts for every PuaSender.
	 */
	private static final ScheduledExecutorService _sendControlService = Executors.newSingleThreadScheduledExecutor();

	/**
	 * Repräsentiert die Zeitüberschreitung der ersten Sendesteuerungsnachricht
	 */
	private final ScheduledFuture<?> _timeoutFuture;
	
	private static final Debug _debug = Debug.getLogger();
	
	private volatile boolean _isAlive = true;
	
	private final Object _flushLock = new Object();
	
	private boolean _allDataSend = true;

	/**
	 * Erzeugt einen neuen Sender für Berechnungsdaten des PUA
	 * 
	 * @param dav Verbindung zum Datenverteiler
	 * @param object Objekt, für das gesendet werden soll
	 * @param dataDescription Datenbeschreibung der zu sendenden Daten
	 * @param closedCallback Wird ausgeführt, wenn sich eine fremde Applikation von einem Sendesteuerungsauftrag abgemeldet hat oder
	 *                       keine Sendesteuerungsnachricht rechtzeitig kam. Die Verbindung wird dadurch beendet.
	 */
	public PuaSender(final ClientDavInterface dav, final SystemObject object, final DataDescription dataDescription,
	                 final Runnable closedCallback) {
		// The default timeout is 60 * 1000 = 60000 ms, which is one minute.
		this(dav, object, dataDescription, closedCallback, 60 * 1000);
	}
	
	/**
	 * Erzeugt einen neuen Sender für Berechnungsdaten des PUA
	 * 
	 * @param dav Verbindung zum Datenverteiler
	 * @param object Objekt, für das gesendet werden soll
	 * @param dataDescription Datenbeschreibung der zu sendenden Daten
	 * @param closedCallback Wird ausgeführt, wenn sich eine fremde Applikation von einem Sendesteuerungsauftrag abgemeldet hat oder
	 *                       keine Sendesteuerungsnachricht rechtzeitig kam. Die Verbindung wird dadurch beendet.
	 * @param timeoutMillis Zeit, nach der die Initialisierung abgebrochen wird, falls keine Sendesteuerungsnachricht erhalten wurde
	 */
	public PuaSender(final ClientDavInterface dav, final SystemObject object, final DataDescription dataDescription,
	                        final Runnable closedCallback, final long timeoutMillis) {
		_dav = dav;
		_object = object;
		_dataDescription = dataDescription;
		_closedCallback = closedCallback;
		// The timeout is scheduled before subscribing. That way _timeoutFuture already exists when
		// the first dataRequest is processed and state 0 cancels it.
		_timeoutFuture = _sendControlService.schedule(() -> updateState(TIMEOUT), timeoutMillis, TimeUnit.MILLISECONDS);
		try {
			// A failed subscription is logged and ends the sender, so send() drops data and flush()
			// returns at once.
			ConnectionManager.subscribeSender(dav, _mySender, object, dataDescription, SenderRole.sender());
		} catch (OneSubscriptionPerSendData e) {
			_debug.error("Fehler bei der Anmeldung als Sender", e);
			_isAlive = false;
		}
	}
	
	
	/**
	 * Sendet die Daten, falls gewünscht (sendende Applikation), bzw. reiht sie in die Warteschlange ein (keine sendende Applikation)
	 * 
	 * @param data Zu sendende Daten
	 */
	public void send(final Data data) {
		try {
			// After shutdown, data is dropped and the loss is recorded so that flush() reports
			// false.
			if(!_isAlive) {
				_allDataSend = false;
				return;
			}
			// Data is sent directly only in state 0. Before the first start message, after a
			// timeout or after a non-zero state, it is queued. The state is read again under the
			// lock that updateState() sets it under, so a record is never queued after the drain.
			if(_state == 0) {
				_dav.sendData(new ResultData(_object, _dataDescription, _dav.getTime(), data));
			} else {
				synchronized(_queue) {
					if(_state != 0) {
						_queue.addLast(data);
						return;
					}
				}
				send(data);
			}
		} catch (SendSubscriptionNotConfirmed | DataNotSubscribedException e) {
			_debug.fine("Fehler beim Senden von Daten", e);
			_allDataSend = false;
			// A failed send is treated like a stop message. If the state was 0, this ends the
			// sender.
			updateState((byte)1);
		}
	}
	
	/**
	 * Setzt einen neuen Status. Sendet ggf. die im Puffer befindlichen Daten oder meldet den Sender ab
	 * 
	 * @param newState Neuer Status
	 */
	private synchronized void updateState(final byte newState) {
		// Updates run one at a time, also a failed send's on a user thread. The state is read once.
		// A repeated state, or any update after shutdown, changes nothing.
		final byte oldState = _state;
		if(newState == oldState || !isAlive())
			return;
		// A timeout that arrives after sending has started is ignored. cancel(false) cannot stop a
		// timeout task that is already running. Without any send control message, a timeout ends
		// the sender; after a non-zero state it only records TIMEOUT, and a later 0 still drains
		// the queue.
		if(newState == TIMEOUT) {
			if(oldState == 0)
				return;
		}
		// The new state is stored before draining, so send() inside the loop transmits instead of
		// queueing again.
		synchronized(_queue) {
			_state = newState;
		}
		if(_state == 0) {
			_timeoutFuture.cancel(false);
			// The queue drains in FIFO order. A record leaves the queue only after its send, so
			// flush() waits for it. The lock is held only for each access, so other threads can
			// append in the meantime.
			while(queueHasData()) {
				final Data data;
				synchronized(_queue) {
					data = _queue.peekFirst();
				}
				send(data);
				synchronized(_queue) {
					_queue.pollFirst();
				}
			}
			// Wartende flush()-Aufrufe wecken
			synchronized(_queue) {
				_queue.notifyAll();
			}
		} else {
			// Leaving state 0, or the timeout before any send control message, ends the sender for
			// good. _isAlive is cleared first so that concurrent send() and later updates are
			// rejected. Then it unsubscribes, discards the queued data, wakes flush() and runs the
			// callback. Changes between non-zero states only record the state.
			if(oldState == 0 || oldState == NO_SEND_CONTROL_YET && newState == TIMEOUT) {
				_isAlive = false;
				ConnectionManager.unsubscribeSender(_dav, _mySender, _object, _dataDescription);
				synchronized(_queue) {
					if(!_queue.isEmpty()) {
						_allDataSend = false;
						_queue.clear();
					}
					_queue.notifyAll();
				}
				_closedCallback.run();
			}
		}
	}
	
	/**
	 * Gibt an, ob Daten in der Warteschlange liegen
	 * 
	 * @return Ob Daten auf den Versand warten
	 */
	private boolean queueHasData() {
		synchronized (_queue) {
			return !_queue.isEmpty();
		}
	}
	
	@Override
	public String toString() {
		// The format is objectPid:attributeGroupPid:aspectPid.
		return _object.getPidOrId() + ":" + _dataDescription.getAttributeGroup().getPidOrId() + ":" + _dataDescription.getAspect().getPidOrId();
	}

	/**
	 * Gibt das Objekt an, für welches Daten gesendet werden
	 * 
	 * @return Objekt
	 */
	public SystemObject getObject() {
		return _object;
	}

	/**
	 * Gibt die Datenbeschreibung der zu sendenden Daten an
	 * 
	 * @return Datenbeschreibung
	 */
	public DataDescription getDataDescription() {
		return _dataDescription;
	}

	/**
	 * Gibt die Verbindung zum Datenverteier an
	 * 
	 * @return Verbindung zum Datenverteiler
	 */
	public ClientDavInterface getDav() {
		return _dav;
	}
	
	/**
	 * Gibt an, ob der Sender aktiv ist 
	 * 
	 * @return Ob der Sender aktiv ist
	 */
	public boolean isAlive() {
		return _isAlive;
	}

	/**
	 * Wartet auf den Versand aller im Puffer befindlichen Daten
	 * 
	 * @return Ob alle Daten gesendet wurden
	 */
	public boolean flush() {
		try {
			synchronized(_queue) {
				// This waits until the queue is drained or the sender has ended. An interrupt
				// returns false.
				while(_isAlive && !_queue.isEmpty())
					_queue.wait();
			}
		} catch (InterruptedException e) {
			return false;
		}
		// _allDataSend is only ever set to false. After one lost record, flush() returns false for
		// the rest of this sender's life.
		return _queue.isEmpty() && _allDataSend;
	}

}
