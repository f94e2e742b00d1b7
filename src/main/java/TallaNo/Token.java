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

	@Override
	public String toString() {
		return type == LiteralType.NULL ? "NULL" : type == LiteralType.NUMBER ? text : "'" + text + "'";
	}
}
