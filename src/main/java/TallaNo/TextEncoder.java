package TallaNo;

/**
 * Encodes its input in a format. Format 3 with action 2 is URL encoding: the UTF-8 text
 * percent-encoded, letters, digits and ".-*_" kept, a space as %20.
 */
class TextEncoder extends ComponentBase {
	static final int FORMAT_URL = 3;
	static final int ACTION_ENCODE = 2;

	final Object owner;
	final Object lock;
	private byte[] input;
	private int format;
	private int action;

	TextEncoder(Object owner, Object lock) {
		this.owner = owner;
		this.lock = lock;
	}

	void setInput(byte[] input) {
		this.input = input;
	}

	void setFormat(int format) {
		this.format = format;
	}

	void setAction(int action) {
		this.action = action;
	}

	byte[] getOutput() throws ComponentException {
		if (input == null) {
			throw new ComponentException("No input to encode.");
		}
		if (format != FORMAT_URL || action != ACTION_ENCODE) {
			throw new ComponentException("Unsupported format " + format + " or action " + action + ".");
		}
		return ByteConversion.toBytes(StringUtil.urlEncode(ByteConversion.fromBytes(input)));
	}
}
