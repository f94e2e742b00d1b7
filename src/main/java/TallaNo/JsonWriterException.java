package TallaNo;

/**
 * Checked error raised by the library: the source that failed (a function name, a component or
 * an error code) and a detail message.
 */
public class JsonWriterException extends Exception {
	private final String source;

	public JsonWriterException(String source, String detail) {
		super(detail);
		this.source = source;
	}

	/**
	 * Returns the name of the function, component or code that raised the error.
	 */
	public String getSource() {
		return source;
	}

	/**
	 * Returns the detail message.
	 */
	public String getDetail() {
		return getMessage();
	}
}
