package TallaNo;

import java.time.format.DateTimeFormatter;

/**
 * What a date function needs from the database it runs for.
 */
class FunctionContext {
	/**
	 * The format of DATETIME literals, yyyy-MM-dd HH:mm:ss.
	 */
	public DateTimeFormatter getDateFormat() {
		return Converter.getDateTimeFormatter();
	}
}
