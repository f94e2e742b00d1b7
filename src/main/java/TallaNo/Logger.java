package TallaNo;

import java.util.function.Consumer;

/**
 * Writes protocol log lines to a consumer; its options say whether debug lines are wanted.
 */
class Logger {
	final Options options;
	private final Consumer<String> out;

	/**
	 * The logger's settings.
	 */
	static final class Options {
		private final boolean debug;

		Options(boolean debug) {
			this.debug = debug;
		}

		boolean isDebugEnabled() {
			return debug;
		}
	}

	Logger(boolean debug, Consumer<String> out) {
		this.options = new Options(debug);
		this.out = out;
	}

	void log(String line) {
		out.accept(line);
	}
}
