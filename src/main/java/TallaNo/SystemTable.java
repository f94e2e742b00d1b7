package TallaNo;

/**
 * A table whose rows the library makes itself.
 */
abstract class SystemTable {
	protected final TableInfo table;
	protected final ColumnInfo[] columns;

	protected SystemTable(TableInfo table, ColumnInfo[] columns) {
		this.table = table;
		this.columns = columns;
	}

	public abstract ResultCursor fetch() throws Exception;
}
