package TallaNo;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Builds the query that reads a table's latest changes, newer than a change number bound as its
 * parameter.
 */
abstract class ChangeQueryBuilder {
	static final String SCN_COLUMN = "SCN";

	protected final SyncDatabase database;

	protected ChangeQueryBuilder(SyncDatabase database) {
		this.database = database;
	}

	public abstract String buildQuery(String table, String schema, ArrayList<String> sysColumns, KeyColumn[] uniqueIdentifiers,
			ColumnInfo[] columns) throws Exception;

	/**
	 * The column of that name, ignoring case, or null.
	 */
	protected ColumnInfo findColumn(ColumnInfo[] columns, String name) {
		return new TableInfo(null, columns).getColumn(name);
	}

	/**
	 * Whether a database type name is a type with a time zone.
	 */
	protected boolean isTimeZoneType(String systemType) {
		return systemType != null && systemType.toUpperCase(Locale.ROOT).contains("TIME ZONE");
	}
}
