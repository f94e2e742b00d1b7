package TallaNo;

import java.time.format.DateTimeFormatter;

/**
 * Converts function arguments.
 */
final class Converter {
	private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private Converter() {
	}

	/**
	 * The argument as text, or dflt for null; a DateTime in the DATETIME format.
	 */
	static String toText(Object value, String dflt) {
		if (value instanceof DateTime) {
			return DATE_TIME.format((DateTime) value);
		}
		return value == null ? dflt : value.toString();
	}

	/**
	 * The DATETIME format, yyyy-MM-dd HH:mm:ss.
	 */
	static DateTimeFormatter getDateTimeFormatter() {
		return DATE_TIME;
	}
}
