package TallaNo;

import java.util.Map;

/**
 * A row of data: text values by field name.
 */
public interface ResultRow {
	String get(String field);

	void set(String field, String value);

	/**
	 * The live map of the row's fields.
	 */
	Map<String, String> getData();
}
