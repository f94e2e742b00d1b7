package TallaNo;

/**
 * The connection a function runs for.
 */
public interface ConnectionContext {
	/**
	 * The connection's session, or null.
	 */
	Session getSession();
}
