package TallaNo;

import java.nio.ByteBuffer;

/**
 * Reads and writes frame fields in a caller's ByteBuffer, integers as QUIC variable-length
 * integers (RFC 9000, 16).
 */
final class FrameBuffer {
	private final ByteBuffer buffer;

	FrameBuffer(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	byte[] readBytes(int count) {
		byte[] bytes = new byte[count];
		buffer.get(bytes);
		return bytes;
	}

	void writeBytes(byte[] bytes) {
		buffer.put(bytes);
	}

	/**
	 * Writes value in 1, 2, 4 or 8 bytes, the length in its top two bits.
	 */
	void writeVarInt(long value) {
		int length = varIntLength(value);
		long prefix = length == 1 ? 0 : length == 2 ? 1 : length == 4 ? 2 : 3;
		long encoded = value | (prefix << (8 * length - 2));
		for (int i = length - 1; i >= 0; i--) {
			buffer.put((byte) (encoded >>> (8 * i)));
		}
	}

	/**
	 * The bytes a variable-length integer takes; values must be from 0 to 2^62 - 1.
	 */
	static int varIntLength(long value) {
		if (value < 0 || value >= (1L << 62)) {
			throw new IllegalArgumentException("Not a QUIC variable-length integer: " + value);
		}
		return value < (1 << 6) ? 1 : value < (1 << 14) ? 2 : value < (1L << 30) ? 4 : 8;
	}
}
