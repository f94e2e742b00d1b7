package TallaNo;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Parses a zlib stream (RFC 1950): it checks the two header bytes, hands the deflate data after
 * them to the sink, and inflates a copy to find where the stream ends and check its Adler-32.
 * complete is set once the whole stream has arrived; bytes after it are ignored.
 */
class IoStream {
	private final MimeSink sink;
	private final Inflater check = new Inflater();
	private final byte[] scratch = new byte[65536];
	private boolean started;
	boolean complete;

	IoStream(MimeSink sink) {
		this.sink = sink;
	}

	/**
	 * Parses data from offset on and returns how many bytes it took: none until both header
	 * bytes are there.
	 */
	int parse(byte[] data, int offset) {
		int count = data.length - offset;
		if (complete) {
			return count;
		}
		int body = offset;
		if (!started) {
			if (count < 2) {
				return 0;
			}
			int cmf = data[offset] & 0xFF;
			int flg = data[offset + 1] & 0xFF;
			if ((cmf & 0x0F) != 8 || ((cmf << 8) | flg) % 31 != 0) {
				throw new ErrorCodeException(10501, "Not a zlib stream.");
			}
			if ((flg & 0x20) != 0) {
				throw new ErrorCodeException(447, "The stream needs a preset dictionary.");
			}
			started = true;
			body += 2;
		}
		check.setInput(data, offset, count);
		try {
			while (!check.finished() && check.inflate(scratch) > 0) {
				// only finding the end of the stream
			}
		} catch (DataFormatException e) {
			throw new ErrorCodeException(10501, "Corrupt data.");
		}
		sink.write(data, body, offset + count - body);
		if (check.finished()) {
			complete = true;
			check.end();
		}
		return count;
	}
}
