package TallaNo;

/**
 * A connection's session, which carries its log.
 */
public class Session {
	private final SessionLog logger;

	public Session(SessionLog logger) {
		this.logger = logger;
	}

	/**
	 * The session's log, or null.
	 */
	public SessionLog getLogger() {
		return logger;
	}
}
