/*
 * Walks a list of rows by index, starting before the first row; the table and columns are only
 * kept.
 */
package TallaNo;

import java.util.List;

/**
 * A cursor over a list of rows of a table.
 */
public class RowListResult implements ResultCursor {
	private final TableInfo table;
	private final List<ResultRow> rows;
	private final ColumnInfo[] columns;
	private int index = -1;

	public RowListResult(TableInfo table, List<ResultRow> rows, ColumnInfo[] columns) {
		this.table = table;
		this.rows = rows;
		this.columns = columns;
	}

	@Override
	public boolean next() {
		// The index never passes size, so next keeps returning false after the end.
		if (index < rows.size()) {
			index++;
		}
		return index < rows.size();
	}

	@Override
	public ResultRow getRow() {
		return index >= 0 && index < rows.size() ? rows.get(index) : null;
	}

	@Override
	public void close() {
		index = rows.size();
	}
}
