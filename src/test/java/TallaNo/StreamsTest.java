/*
 * Feeds DecompressingMimeSink in chunks and checks what reaches a Collector sink: raw zlib, base64
 * selected by a header argument, base64 marked by in-band MIME headers, truncated,
 * dictionary-bound and corrupt input. It also checks the Deflate64 code tables and UrlEncoder's
 * escaping and log forwarding. The decode helper drives each sink with decodeChunk calls, then an
 * optional finish.
 */
package TallaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import org.junit.jupiter.api.Test;

class StreamsTest {
	/**
	 * DeflaterOutputStream writes the zlib format, and closing it in the try block finishes the
	 * stream before the bytes are read.
	 */
	private static byte[] zlib(byte[] data) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(out)) {
			z.write(data);
		}
		return out.toByteArray();
	}

	/**
	 * Collects what reaches the sink: the bytes, whether the final write was marked last, how many
	 * writes were, and how often the compressed entry was used.
	 */
	static class Collector implements Sink {
		final ByteArrayOutputStream data = new ByteArrayOutputStream();
		boolean endedLast;
		int compressedWrites;
		int lastWrites;

		@Override
		public void writeData(byte[] b, int off, int len, boolean last) {
			data.write(b, off, len);
			endedLast = last;
			lastWrites += last ? 1 : 0;
		}

		@Override
		public void writeCompressed(byte[] b, int off, int len, boolean last) {
			// Compressed pieces are counted, then passed to writeData so data and last-flag
			// tracking stay in one place.
			compressedWrites++;
			writeData(b, off, len, last);
		}
	}

	private static Collector decode(byte[] input, int chunk, String header, boolean compressed, boolean finish) {
		Collector sink = new Collector();
		DecompressingMimeSink s = new DecompressingMimeSink(sink, header, compressed);
		// The last chunk takes whatever remains: 10 bytes in chunks of 4 arrive as 4, 4 and 2.
		for (int at = 0; at < input.length; at += chunk) {
			s.decodeChunk(input, at, Math.min(chunk, input.length - at));
		}
		if (finish) {
			s.finish();
		}
		return sink;
	}

	@Test
	void mimeSinkDecodesAndInflatesInPieces() throws Exception {
		byte[] original = new byte[300000];
		Random random = new Random(7);
		for (int i = 0; i < original.length; i++) {
			// The alphabet size changes for each byte, from 1 to 26 letters, so the data
			// compresses unevenly; seed 7 keeps it repeatable.
			original[i] = (byte) ('a' + random.nextInt(random.nextInt(26) + 1));
		}
		byte[] z = zlib(original);
		// The MIME encoder breaks lines with CRLF, so the decoder must skip line breaks inside the
		// base64 text.
		byte[] base64 = Base64.getMimeEncoder().encode(z);
		byte[] inBand = ("Content-Type: application/zlib\r\nContent-Transfer-Encoding: base64\r\n\r\n"
				+ new String(base64, StandardCharsets.US_ASCII)).getBytes(StandardCharsets.US_ASCII);
		// Both sizes cut through base64 quartets, and 4099 is not a multiple of 4, so boundaries
		// land mid-group.
		for (int chunk : new int[] {1000, 4099}) {
			Collector plain = decode(z, chunk, "", false, true);
			assertArrayEquals(original, plain.data.toByteArray());
			assertTrue(plain.endedLast);
			// Passing the encoding header to the constructor with an upper-case value still
			// selects base64.
			assertArrayEquals(original, decode(base64, chunk, "Content-Transfer-Encoding: BASE64", false, true).data.toByteArray());
			Collector marked = decode(inBand, chunk, "", true, true);
			assertArrayEquals(original, marked.data.toByteArray());
			// With compressed set and an application/zlib header, the output must go through
			// writeCompressed at least once.
			assertTrue(marked.compressedWrites > 0);
		}
		Collector split = new Collector();
		DecompressingMimeSink s = new DecompressingMimeSink(split, "", false);
		// headerEnd is the header text length, so the first call holds exactly the headers and the
		// blank line.
		int headerEnd = inBand.length - base64.length;
		s.decodeChunk(inBand, 0, headerEnd);
		s.decodeChunk(inBand, headerEnd, base64.length);
		s.finish();
		assertArrayEquals(original, split.data.toByteArray());
		assertArrayEquals("hi".getBytes(), decode(zlib("hi".getBytes()), 1, "", false, true).data.toByteArray());
		// 200000 zero bytes in chunks of 1000 produce many output writes, yet exactly one may be
		// marked last.
		assertEquals(1, decode(zlib(new byte[200000]), 1000, "", false, true).lastWrites, "only the final piece is marked last");
	}

	@Test
	void missingAndCorruptData() throws Exception {
		byte[] z = zlib("some text that is long enough to be cut in half somewhere".repeat(20).getBytes());
		byte[] half = java.util.Arrays.copyOf(z, z.length / 2);
		// A stream cut in half fails at finish with code 447 and "No more data."
		DecompressionException early = assertThrows(DecompressionException.class, () -> decode(half, 100, "", false, true));
		assertEquals(447, early.getCode());
		assertEquals("No more data.", early.getMessage());

		// A preset dictionary makes inflation stop for one the sink does not have; finish is
		// skipped, so the error comes from decodeChunk.
		Deflater withDictionary = new Deflater();
		withDictionary.setDictionary("dictionary".getBytes());
		withDictionary.setInput("text".getBytes());
		withDictionary.finish();
		byte[] needsDictionary = new byte[100];
		int n = withDictionary.deflate(needsDictionary);
		DecompressionException missing = assertThrows(DecompressionException.class,
				() -> decode(java.util.Arrays.copyOf(needsDictionary, n), 100, "", false, false));
		assertEquals(447, missing.getCode());
		assertEquals("Missing data.", missing.getMessage());

		byte[] corrupt = z.clone();
		// Flipping bytes 4 to 19 with 0x55 leaves the two-byte zlib header intact, so the failure
		// comes from the compressed body with code 10501.
		for (int i = 4; i < 20; i++) {
			corrupt[i] ^= 0x55;
		}
		DecompressionException bad = assertThrows(DecompressionException.class, () -> decode(corrupt, 100, "", false, true));
		assertEquals(10501, bad.getCode());
		assertEquals("Decompression failed.", bad.getMessage());
		// The '!' characters are outside the base64 alphabet, which also gives code 10501.
		assertEquals(10501, assertThrows(DecompressionException.class,
				() -> decode("eJ!!".getBytes(), 4, "content-transfer-encoding: base64", false, false)).getCode());
	}

	@Test
	void deflate64Tables() {
		CompressionTables t = new CompressionTables();
		// In Deflate64, length code 28 has base 3 with 16 extra bits, and distance codes 30 and 31
		// extend the range with a 64 KiB window; a new instance starts with zero phase and an
		// empty bit buffer.
		assertEquals(3, t.lengthBase[0]);
		assertEquals(3, t.lengthBase[28]);
		assertEquals(16, t.lengthExtraBits[28]);
		assertEquals(32769, t.distanceBase[30]);
		assertEquals(49153, t.distanceBase[31]);
		assertEquals(14, t.distanceExtraBits[31]);
		assertEquals(65536, t.window.buffer.length);
		assertEquals(0, t.phase + t.bitBuffer + t.bitCount);
	}

	@Test
	void urlEncoding() throws Exception {
		// The expected text keeps an inner space, writes * as lower-case %2a, encodes é as its
		// UTF-8 bytes, and encodes '.' at the end of the text but not in the middle.
		assertEquals("a b%2ac%2F%C3%A9%2E", UrlEncoder.encodeUrl("a b*c/é."));
		assertEquals("x%20", UrlEncoder.encodeUrl("x "));
		assertEquals("a.b%26c%3Dd_-%7E", UrlEncoder.encodeUrl("a.b&c=d_-~"));
		List<String> events = new ArrayList<String>();
		UrlEncoder encoder = new UrlEncoder();
		// A log call made before a delegate is set is dropped; only later calls reach it.
		encoder.onLog(1, "dropped");
		encoder.setDelegate((code, message) -> events.add(code + " " + message));
		encoder.onLog(2, "kept");
		assertEquals(List.of("2 kept"), events);
	}
}
