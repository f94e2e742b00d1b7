package TallaNo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A column's name, its java.sql.Types code and its metadata properties.
 */
public class ColumnInfo {
	private final String name;
	private final int sqlType;
	private final Map<String, String> properties = new LinkedHashMap<String, String>();

	public ColumnInfo(String name, int sqlType) {
		this.name = name;
		this.sqlType = sqlType;
	}

	public String getName() {
		return name;
	}

	public int getSqlType() {
		return sqlType;
	}

	/**
	 * A property by its qualified name, or null.
	 */
	public String getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, String value) {
		properties.put(key, value);
	}
}
