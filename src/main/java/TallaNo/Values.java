package TallaNo;

/**
 * Constant values of queries.
 */
final class Values {
	private Values() {
	}

	/**
	 * The SQL NULL.
	 */
	static Token nullValue() {
		return new Token(LiteralType.NULL, null);
	}
}
