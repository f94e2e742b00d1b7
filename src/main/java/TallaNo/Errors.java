package TallaNo;

/**
 * Builds the library's errors.
 */
final class Errors {
	private Errors() {
	}

	/**
	 * A FunctionException from source with msg's {n} placeholders filled from args.
	 */
	static FunctionException error(String source, String msg, Object... args) {
		return new FunctionException(source, StringUtil.format(msg, args));
	}

	/**
	 * The text of a message. No message catalogue ships, so it is the text itself.
	 */
	static String message(String text) {
		return text;
	}
}
