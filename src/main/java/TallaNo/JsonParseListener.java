package TallaNo;

/**
 * A JsonEventHandler under other method names: start and end events arrive as onStart and onEnd.
 */
public interface JsonParseListener extends JsonEventHandler {
	void onStart(String name);

	void onEnd(String name);

	void onEvent(int type, String value);

	void onNull(String value);

	void onNumber(String value);

	void onEndArray();

	void onEndObject();

	default void onStartNode(String name) {
		onStart(name);
	}

	default void onEndNode(String name) {
		onEnd(name);
	}

	default void onStartDocument() {
	}

	default void onEndDocument() {
	}

	default void onSeparator(String text) {
	}

	default void onToken(String text) {
	}

	default void onMessage(int level, String message) {
	}
}
