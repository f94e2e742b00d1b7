package TallaNo;

import java.nio.charset.StandardCharsets;

/**
 * Text to bytes and back, in UTF-8.
 */
final class ByteConversion {
	private ByteConversion() {
	}

	static byte[] toBytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	static String fromBytes(byte[] bytes) {
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
