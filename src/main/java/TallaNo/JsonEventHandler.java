package TallaNo;

/**
 * Receives the events of a JsonReader as it parses. Names arrive unquoted; values arrive as their
 * raw token text, strings with their quotes.
 */
public interface JsonEventHandler {
	void onStartDocument();

	void onEndDocument();

	/**
	 * A member name, the root's "json", or "{" / "[" when brackets fire events.
	 */
	void onStartNode(String name);

	/**
	 * A member name, "" after a scalar array element, or "}" / "]".
	 */
	void onEndNode(String name);

	void onValue(String value);

	void onSeparator(String text);

	void onToken(String text);

	void onMessage(int level, String message);
}
