/*
 * Wraps one token as a query expression; its text and its printed form both come from that token.
 */
package TallaNo;

/**
 * A constant in a query.
 */
public class Literal extends Expression {
	private final Token value;

	public Literal(Token value) {
		this.value = value;
	}

	public Literal(LiteralType type, String text) {
		this(new Token(type, text));
	}

	/**
	 * Gives the token itself; getText reads only its text.
	 */
	@Override
	public Token getValue() {
		return value;
	}

	public String getText() {
		return value.getText();
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
