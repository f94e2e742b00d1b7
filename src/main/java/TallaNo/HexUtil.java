/*
 * Formats bytes as lower-case hex, and renders a null array as the text null.
 */
package TallaNo;

import java.util.HexFormat;

/**
 * Bytes as lower-case hex.
 */
final class HexUtil {
	private HexUtil() {
	}

	static String toHex(byte[] bytes) {
		return bytes == null ? "null" : HexFormat.of().formatHex(bytes);
	}
}
