package TallaNo;

/**
 * Converts function arguments.
 */
final class Converter {
	private Converter() {
	}

	/**
	 * The argument as text, or dflt for null.
	 */
	static String toText(Object value, String dflt) {
		return value == null ? dflt : value.toString();
	}
}
