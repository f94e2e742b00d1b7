package TallaNo;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Strips an in-band MIME header block from the start of a stream. The first bytes are held while
 * they may be a header name; a ':' after them starts a header block, held to its blank line, and
 * anything else starts the body. Once in the body, data passes through.
 */
class TransferDecoder {
	private final ByteArrayOutputStream held = new ByteArrayOutputStream();
	private boolean inHeader;
	private boolean inBody;
	private boolean headerEnded;
	private boolean base64;
	private byte[] output;
	private int offset;
	private int length;

	/**
	 * Takes the next piece; false once in the body, when the piece passes through unchanged.
	 * Otherwise the output slice is what this piece adds to the body, empty while held.
	 */
	boolean process(byte[] data, int start, int count) {
		if (inBody) {
			return false;
		}
		if (headerEnded) {
			return body(data, start, count);
		}
		for (int i = start; i < start + count; i++) {
			byte b = data[i];
			held.write(b);
			if (inHeader) {
				String text = held.toString(StandardCharsets.ISO_8859_1);
				if (text.endsWith("\r\n\r\n") || text.endsWith("\n\n")) {
					base64 = text.toLowerCase().matches("(?s).*content-transfer-encoding:\\s*base64.*");
					return body(data, i + 1, start + count - i - 1);
				}
			} else if (b == ':') {
				inHeader = true;
			} else if (!((b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z') || (b >= '0' && b <= '9') || b == '-')) {
				byte[] body = held.toByteArray();
				held.reset();
				inBody = true;
				output = new byte[body.length + start + count - i - 1];
				System.arraycopy(body, 0, output, 0, body.length);
				System.arraycopy(data, i + 1, output, body.length, start + count - i - 1);
				offset = 0;
				length = output.length;
				return true;
			}
		}
		output = data;
		offset = start;
		length = 0;
		return true;
	}

	/**
	 * Reports the body's first bytes; a header block that ends with its piece waits for the next.
	 */
	private boolean body(byte[] data, int start, int count) {
		held.reset();
		headerEnded = true;
		inBody = count > 0;
		output = data;
		offset = start;
		length = count;
		return true;
	}

	byte[] getData() {
		return output;
	}

	int getOffset() {
		return offset;
	}

	int getLength() {
		return length;
	}

	/**
	 * Whether the header block named base64 transfer encoding.
	 */
	boolean isBase64() {
		return base64;
	}

	/**
	 * Ends the header search: returns the held body bytes, or null, and passes data through
	 * from now on.
	 */
	byte[] flush() {
		byte[] rest = inBody || inHeader || held.size() == 0 ? null : held.toByteArray();
		held.reset();
		inBody = true;
		return rest;
	}
}
