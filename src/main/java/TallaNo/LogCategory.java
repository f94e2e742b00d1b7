package TallaNo;

/**
 * What a session log line is about.
 */
public enum LogCategory {
	FUNCTION
}
