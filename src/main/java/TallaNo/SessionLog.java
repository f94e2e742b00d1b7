package TallaNo;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Writes log lines "[category] message" up to a verbosity level.
 */
public class SessionLog {
	private final Appendable out;
	private final int verbosity;

	public SessionLog(Appendable out, int verbosity) {
		this.out = out;
		this.verbosity = verbosity;
	}

	/**
	 * Writes the pattern, its {n} filled from args, when level is at most the verbosity.
	 */
	public void write(int level, LogCategory category, String pattern, Object[] args) {
		if (level > verbosity) {
			return;
		}
		try {
			out.append("[" + category + "] " + StringUtil.format(pattern, args) + System.lineSeparator());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
