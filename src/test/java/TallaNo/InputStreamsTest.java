package TallaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import org.junit.jupiter.api.Test;

class InputStreamsTest {
	private static final byte[] TEN = "0123456789".getBytes();

	@Test
	void limitedStreamStopsAtTheLimit() throws Exception {
		LimitedInputStream in = new LimitedInputStream(new ByteArrayInputStream(TEN), 7);
		assertEquals('0', in.read());
		assertEquals(1, in.skip(1));
		assertEquals(5, in.available());
		byte[] b = new byte[8];
		assertEquals(5, in.read(b, 0, 8));
		assertEquals("23456", new String(b, 0, 5));
		assertEquals(-1, in.read());
		// Mended: a bulk read at the limit returned 0, so a read-until--1 loop never ended.
		assertEquals(-1, in.read(b, 0, 8));
		assertEquals(0, in.read(b, 0, 0));
	}

	@Test
	void growableStreamAppendsAfterTheUnreadBytes() throws Exception {
		GrowableByteInputStream in = new GrowableByteInputStream("abc".getBytes());
		assertEquals('a', in.read());
		in.append("XYZ".getBytes(), 0, 3);
		byte[] b = new byte[6];
		assertEquals(5, in.read(b));
		assertEquals("bcXYZ", new String(b, 0, 5));
		in.append("de".getBytes(), 0, 2);
		assertEquals('d', in.read());
		// Mended: a read at the end of data returned 0 instead of -1, so readAllBytes never ended.
		assertEquals("e", new String(assertTimeoutPreemptively(Duration.ofSeconds(5), in::readAllBytes)));
		assertEquals(-1, in.read(b, 0, 2));
		assertEquals(-1, in.read());
	}
}
