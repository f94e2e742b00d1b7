package TallaNo;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

/**
 * Decodes base64 that arrives in pieces: line breaks, spaces and tabs are skipped, and the
 * characters of an unfinished group wait for the next piece. A character outside base64 raises
 * IllegalArgumentException.
 */
class Base64Decoder {
	private final byte[] group = new byte[4];
	private int held;

	byte[] decode(byte[] data, int offset, int length) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = offset; i < offset + length; i++) {
			byte b = data[i];
			if (b == '\r' || b == '\n' || b == ' ' || b == '\t') {
				continue;
			}
			group[held++] = b;
			if (held == 4) {
				out.writeBytes(Base64.getDecoder().decode(group));
				held = 0;
			}
		}
		return out.toByteArray();
	}
}
