package TallaNo;

/**
 * A constant: its kind and its text.
 */
public final class Token {
	private final LiteralType type;
	private final String text;

	public Token(LiteralType type, String text) {
		this.type = type;
		this.text = text;
	}

	public LiteralType getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	/**
	 * The trimmed text as an int, or def when it is not one.
	 */
	public int asInt(int def) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	@Override
	public String toString() {
		return type == LiteralType.NULL ? "NULL" : type == LiteralType.NUMBER ? text : "'" + text + "'";
	}
}
