/*
 * Tests PuaSender against InProcessDav. Data sent before any receiver subscribes is queued and
 * delivered in order once a receiver asks for it. After that, sends go out at once. The sender
 * ends, and runs the close callback, when its last receiver leaves or when no send control arrives
 * within its wait time. flush() reports false once data has been dropped. The silent
 * ClientDavInterface never grants send control, which is what makes the wait time run out.
 */
package de.aldenor.pua.prot.sender;

import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.ClientSenderInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.DataNotSubscribedException;
import de.aldenor.dav.daf.main.InProcessDav;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.SenderRole;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.pua.prot.data.AttributeGroupProtocolData;
import de.aldenor.pua.prot.util.ExpressionResult;
import de.aldenor.pua.prot.util.ResultValue;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class PuaSenderTest {

	private final InProcessDav _dav = new InProcessDav();

	private final SystemObject _object = new SystemObject(1, "obj.a", "A");

	private final AttributeGroup _attributeGroup = new AttributeGroup(2, "atg.x", "X", List.of());

	private final DataDescription _dataDescription = new DataDescription(_attributeGroup, new Aspect(3, "asp.y", "Y"));

	/**
	 * The list is synchronized because the receiver may be called outside the test thread. The
	 * latch lets the test wait until exactly two deliveries have happened.
	 */
	private final List<Data> _received = Collections.synchronizedList(new ArrayList<Data>());

	private final CountDownLatch _twoReceived = new CountDownLatch(2);

	private final Consumer<ResultData> _receiver = result -> {
		_received.add(result.getData());
		_twoReceived.countDown();
	};

	/**
	 * Counted down by the callback given as the fourth constructor argument, so awaiting it shows
	 * that the sender has ended.
	 */
	private final CountDownLatch _closed = new CountDownLatch(1);

	private Data data(final long value) {
		return new AttributeGroupProtocolData(_attributeGroup, new DataModel(), new ResultValue(new ExpressionResult(value)));
	}

	/** Vor dem ersten Empfänger gesendete Daten kommen später in Reihenfolge an, danach wird direkt gesendet. */
	@Test
	public void queuesUntilReceiverAsksThenSendsDirectly() throws Exception {
		final PuaSender sender = new PuaSender(_dav, _object, _dataDescription, _closed::countDown);
		final Data first = data(1), second = data(2), third = data(3);
		// No receiver exists yet, so both items must be held back rather than lost.
		sender.send(first);
		sender.send(second);
		_dav.subscribeReceiver(_receiver, _object, _dataDescription);
		// The queued items arrive asynchronously after subscription, so the test waits instead of
		// checking at once.
		assertTrue(_twoReceived.await(5, TimeUnit.SECONDS));
		assertTrue(sender.flush());
		assertEquals(List.of(first, second), _received);
		sender.send(third);
		// This check follows send() with no waiting, which shows that sending is now direct.
		assertEquals(List.of(first, second, third), _received);
		assertTrue(sender.flush());
	}

	/** Geht der letzte Empfänger, meldet sich der Sender ab und endet; danach gesendete Daten gehen verloren und flush() meldet das. */
	@Test
	public void endsWhenLastReceiverLeaves() throws Exception {
		final PuaSender sender = new PuaSender(_dav, _object, _dataDescription, _closed::countDown);
		_dav.subscribeReceiver(_receiver, _object, _dataDescription);
		_dav.unsubscribeReceiver(_receiver, _object, _dataDescription);
		assertTrue(_closed.await(5, TimeUnit.SECONDS));
		assertFalse(sender.isAlive());
		// The distributor rejects data for this description, which shows that the sender
		// unsubscribed itself when it ended.
		assertThrows(DataNotSubscribedException.class, () -> _dav.sendData(new ResultData(_object, _dataDescription, 0, data(1))));
		assertTrue(sender.flush());
		sender.send(data(2));
		// data(2) was sent after the end and was dropped, so flush() now reports the loss. The
		// true result just above shows that nothing had been lost before.
		assertFalse(sender.flush());
	}

	/** Ohne Sendesteuerung endet der Sender nach der Wartezeit; flush() kehrt zurück und meldet den Verlust. */
	@Test(timeout = 5000)
	public void endsOnTimeoutWithoutSendControl() throws Exception {
		final ClientDavInterface silentDav = new ClientDavInterface() {
			public void subscribeSender(ClientSenderInterface sender, SystemObject object, DataDescription dataDescription, SenderRole role) { }
			public void unsubscribeSender(ClientSenderInterface sender, SystemObject object, DataDescription dataDescription) { }
			public void sendData(ResultData result) { }
			public long getTime() { return 0; }
		};
		// The fifth argument is the wait time for send control. 50 is small enough that the sender
		// ends well within the test's 5000 ms timeout.
		final PuaSender waiting = new PuaSender(silentDav, _object, _dataDescription, _closed::countDown, 50);
		waiting.send(data(1));
		// flush() returns instead of blocking and reports that the queued item was lost.
		assertFalse(waiting.flush());
		assertTrue(_closed.await(5, TimeUnit.SECONDS));
	}

	/** toString() nennt Objekt, Attributgruppe und Aspekt. */
	@Test
	public void namesObjectAttributeGroupAndAspect() {
		// The name is the object's, the attribute group's and the aspect's identifiers joined by
		// ':'.
		assertEquals("obj.a:atg.x:asp.y", new PuaSender(_dav, _object, _dataDescription, _closed::countDown).toString());
	}
}
