/*
 * Stores a long as its low len bytes, lowest first, and reads them back; both directions first
 * check that len is 1 to 8 and fits inside the array.
 */
package TallaNo;

import java.util.Objects;

/**
 * A long as 1 to 8 little-endian bytes.
 */
final class ByteArrays {
	private ByteArrays() {
	}

	static void put(long value, byte[] dst, int off, int len) {
		check(dst, off, len);
		for (int i = 0; i < len; i++) {
			dst[off + i] = (byte) (value >>> (8 * i));
		}
	}

	static long get(byte[] b, int off, int len) {
		check(b, off, len);
		long value = 0;
		for (int i = 0; i < len; i++) {
			// Masking with 0xFFL stops sign extension, so bytes 0x34, 0x12 give 0x1234.
			value |= (b[off + i] & 0xFFL) << (8 * i);
		}
		return value;
	}

	private static void check(byte[] b, int off, int len) {
		if (len < 1 || len > 8) {
			throw new IllegalArgumentException("Length must be 1 to 8: " + len);
		}
		Objects.checkFromIndexSize(off, len, b.length);
	}
}
