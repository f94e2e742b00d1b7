/*
 * Tests that MqttConnectionWrapper shares the socket of the connection it wraps, copies its
 * protocol fields and forwards callbacks to it. The wrapped connection is an anonymous
 * MqttConnection that records each callback in events, so the assertions compare exact sequences.
 * A LoopbackPeer on the other end sends raw frames and close messages. The wrapper is polled until
 * the expected number of events has arrived.
 */
package TallaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class MqttConnectionWrapperTest {
	private final List<String> events = new ArrayList<String>();

	private MqttConnection mqtt(Socket socket) {
		return new MqttConnection(socket) {
			@Override
			public void onData(byte[] data, boolean isBinary) {
				events.add("data " + new String(data, StandardCharsets.UTF_8) + " " + isBinary);
			}

			@Override
			public void onError(int state, String message) {
				events.add("error " + state);
			}

			@Override
			public void onClose(int state, String message) {
				// The last field records whether the socket was already closed by the time the
				// wrapped connection heard of the close.
				events.add("close " + state + " " + message + " " + transport.isClosed());
				super.onClose(state, message);
			}

			@Override
			public void onText(String message) {
				events.add("text " + message);
			}

			@Override
			public void onInfo(int state, String message) {
				events.add("info " + state);
			}

			@Override
			public void onConnected() {
				events.add("connected");
			}

			@Override
			public void onResponse(String table, int sequence, String memo, String message) {
				events.add("response " + sequence);
			}

			@Override
			public void onHandshake(byte[] statement, String message, String memo, String verb, boolean[] transaction) {
				events.add("handshake " + verb);
			}
		};
	}

	/**
	 * Polls until the events list grows to count, for at most two seconds.
	 */
	private void pollUntil(SocketConnection c, int count) throws InterruptedException {
		for (int i = 0; i < 200 && events.size() < count; i++) {
			c.poll();
			Thread.sleep(10);
		}
	}

	@Test
	void forwardsSocketEventsToTheWrappedConnection() throws Exception {
		LoopbackPeer peer = new LoopbackPeer();
		try {
			Socket socket = peer.connect();
			MqttConnectionWrapper w = new MqttConnectionWrapper(mqtt(socket));
			assertSame(socket, w.transport);
			assertEquals("mqtt 2 false", w.protocol + " " + w.version + " " + w.keepAlive);

			peer.sendFrame(2, new byte[300]);
			peer.sendFrame(0, new byte[1]);
			pollUntil(w, 1);
			assertEquals(List.of("error 1002"), events, "a frame during the wrapper's poll is not forwarded");

			// Direct calls on the wrapper reach the wrapped connection one for one and in order,
			// and onFrame arrives there as onData with the binary flag false.
			w.onFrame(2, "hi".getBytes(StandardCharsets.UTF_8), false, false);
			w.onText("t");
			w.onInfo(7, "i");
			w.onConnected();
			w.onResponse("tbl", 3, "m", "msg");
			w.onHandshake(null, "m", "memo", "CONNECT", null);
			assertEquals(List.of("error 1002", "data hi false", "text t", "info 7", "connected", "response 3", "handshake CONNECT"), events);

			peer.sendClose(1000, "bye");
			// The peer's close code and reason reach the wrapped connection unchanged, as "close
			// 1000 bye".
			pollUntil(w, 8);
			assertEquals("close 1000 bye true", events.get(7), "the wrapper closes its socket, then tells the wrapped one");
			// Polling after the close adds no further events.
			w.poll();
			assertEquals(8, events.size());
		} finally {
			peer.close();
		}
	}

	@Test
	void readFailureIsAnError() throws Exception {
		LoopbackPeer peer = new LoopbackPeer();
		try {
			Socket socket = peer.connect();
			MqttConnectionWrapper w = new MqttConnectionWrapper(mqtt(socket));
			// Closing the socket locally before any poll makes the read fail. That failure shows
			// up as a single error with code 1006 and no close event.
			socket.close();
			w.poll();
			assertEquals(List.of("error 1006"), events);
		} finally {
			peer.close();
		}
	}
}
