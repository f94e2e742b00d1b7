/*
 * Tests QUIC pieces. AckTracker records received packet numbers and decides when buildAck should
 * return an ACK frame, logging its reasons through Logger into the log list. A PATH_CHALLENGE
 * frame round-trips through FrameBuffer. FrameBuffer also encodes variable-length integers.
 */
package TallaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import org.junit.jupiter.api.Test;

class QuicTest {
	private final List<String> log = new ArrayList<String>();

	private AckTracker receive(AckTracker t, boolean eliciting, long... pns) {
		for (long pn : pns) {
			t.onPacketReceived(new ReceivedPacket(pn, eliciting));
		}
		return t;
	}

	@Test
	void ackTrackerBuildsRangesLargestFirst() {
		AckTracker t = receive(new AckTracker(new Logger(true, log::add)), true, 0, 1, 3);
		assertEquals(List.of("Queueing ACK because the first packet should be acknowledged."), log);
		// Packets 0, 1 and 3 form two ranges, listed highest first as low/high pairs: [3,3] and
		// then [0,1].
		assertArrayEquals(new long[] {3, 3, 0, 1}, t.buildAck(false).ackRanges);
		receive(t, true, 3);
		// The previous buildAck consumed the pending ACK, so a repeat of 3 leaves nothing to send.
		assertNull(t.buildAck(false), "a duplicate needs no ACK");
		receive(t, true, 2);
		assertTrue(log.contains("Queueing ACK because we have 2 received after the last ACK"), "a missing packet queues one");
		// Packet 2 fills the gap, so the two ranges merge into [0,3].
		assertArrayEquals(new long[] {0, 3}, t.buildAck(false).ackRanges);
		receive(t, false, 6);
		assertNull(t.buildAck(false), "a packet that is not ack-eliciting needs no ACK");
		receive(t, true, 8);
		// Packet 6 did not call for an ACK but was still recorded, so it appears as its own range
		// once 8 triggers one.
		assertArrayEquals(new long[] {8, 8, 6, 6, 0, 3}, t.buildAck(false).ackRanges, "a new gap queues one");

		// With a long delay, one in-order packet only arms ackAlarm. Setting the alarm to 1 makes
		// the next buildAck treat it as expired.
		t.ackDelayMs = 60000;
		receive(t, true, 9);
		assertNull(t.buildAck(false), "one packet only arms the alarm");
		t.ackAlarm = 1;
		AckFrame expired = t.buildAck(false);
		assertEquals(9, expired.getLargestAcked());
		assertTrue(expired.isAcked(6));
		assertFalse(expired.isAcked(5));
		assertTrue(log.contains("Sending ACK because the ACK timer expired"));

		// Packet numbers below ignoreBelow are not acknowledged, so packet 4 produces no ACK.
		t.ignoreBelow = 5;
		receive(t, true, 4);
		assertNull(t.buildAck(false));
		// The log line shows the acked ranges, the largest packet number and the ranges still
		// tracked, here [6,6] and [9,9].
		t.logAckedPackets(new long[] {0, 3, 8, 8});
		String last = log.get(log.size() - 1);
		assertTrue(last.startsWith("Acked Packets: [0, 3][8, 8], LargestPacketNum: 9, "), last);
		assertTrue(last.endsWith("Packet Num Ranges: [6, 6][9, 9],"), last);
		receive(t, true, 10);
		assertEquals(10, t.buildAck(true).getLargestAcked(), "a forced ACK does not wait for the alarm");
	}

	@Test
	void rangesThatDoNotFitAreDropped() {
		AckTracker t = new AckTracker(new Logger(false, log::add));
		// A thousand even numbers leave a thousand single-packet ranges, more than one ACK
		// carries. Between 400 and 1000 are sent, highest first, and the rest are dropped from the
		// tracker.
		for (long pn = 0; pn < 2000; pn += 2) {
			receive(t, true, pn);
		}
		AckFrame ack = t.buildAck(false);
		int sent = ack.ackRanges.length / 2;
		assertTrue(sent > 400 && sent < 1000, "sent " + sent);
		assertEquals(1998, ack.ackRanges[0]);
		assertEquals(sent, t.ranges.getRanges().size());
		// The lowest range sent is now the lowest one kept.
		assertEquals(ack.ackRanges[ack.ackRanges.length - 1], t.ranges.getRanges().get(0).end);
		assertTrue(log.get(log.size() - 1).startsWith("The number of Ack ranges are too large, drop the Ack ranges below "));
		int before = log.size();
		t.logAckedPackets(new long[] {1998, 1998});
		assertEquals(before, log.size(), "acked packets are logged only in debug");
		// Even without logging, the acked [1998,1998] range is removed, leaving 1996 as the
		// highest tracked packet.
		assertEquals(1996, t.ranges.getLargestRange().end);
	}

	@Test
	void pathChallengeRoundTrip() {
		ByteBuffer buf = ByteBuffer.allocate(16);
		PathChallengeFrame f = new PathChallengeFrame();
		f.data = new byte[] {1, 2, 3, 4, 5, 6, 7, (byte) 0xff};
		f.write(new FrameBuffer(buf));
		// The type byte 0x1a plus 8 data bytes give 9. read expects the bytes after the type, so
		// the copy starts at index 1.
		assertEquals(9, buf.position());
		assertEquals(0x1a, buf.get(0));
		PathChallengeFrame g = new PathChallengeFrame();
		g.read(new FrameBuffer(ByteBuffer.wrap(Arrays.copyOfRange(buf.array(), 1, 9))));
		assertArrayEquals(f.data, g.data);
		assertEquals("PATH_CHALLENGE: (Data: 01020304050607ff)", g.toString());
		assertEquals(26, g.type);
	}

	@Test
	void variableLengthIntegers() {
		// The top two bits of the first byte give the length: 00, 01, 10 and 11 mean 1, 2, 4 and 8
		// bytes. 37 fits in one byte as 0x25. 15293 is 0x3bbd, and the 01 prefix turns it into
		// 0x7bbd.
		long[] values = {151288809941952652L, 494878333L, 15293L, 37L};
		String[] hex = {"c2197c5eff14e88c", "9d7f3e7d", "7bbd", "25"};
		for (int i = 0; i < values.length; i++) {
			ByteBuffer buf = ByteBuffer.allocate(8);
			new FrameBuffer(buf).writeVarInt(values[i]);
			assertEquals(hex[i], HexFormat.of().formatHex(buf.array(), 0, buf.position()));
		}
		// Eight bytes leave 62 bits for the value, so 2^62 is the first number that cannot be
		// encoded.
		assertThrows(IllegalArgumentException.class, () -> new FrameBuffer(ByteBuffer.allocate(8)).writeVarInt(1L << 62));
	}
}
