package TallaNo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A table's name, its columns and its metadata properties.
 */
public class TableInfo {
	private final String name;
	private final ColumnInfo[] columns;
	private final Map<String, String> properties = new LinkedHashMap<String, String>();

	public TableInfo(String name, ColumnInfo[] columns) {
		this.name = name;
		this.columns = columns;
	}

	public String getName() {
		return name;
	}

	public ColumnInfo[] getColumns() {
		return columns;
	}

	/**
	 * The column of that name, ignoring case, or null.
	 */
	public ColumnInfo getColumn(String name) {
		for (ColumnInfo column : columns) {
			if (column.getName().equalsIgnoreCase(name)) {
				return column;
			}
		}
		return null;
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
