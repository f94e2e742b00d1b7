package TallaNo;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * A raw deflate inflater whose inflate reports corrupt data as a DecompressionException.
 */
class InflaterWrapper extends Inflater {
	InflaterWrapper() {
		super(true);
	}

	@Override
	public int inflate(byte[] output, int offset, int length) {
		try {
			return super.inflate(output, offset, length);
		} catch (DataFormatException e) {
			throw new DecompressionException(e, 10501, "Decompression failed.");
		}
	}
}
