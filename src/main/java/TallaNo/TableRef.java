package TallaNo;

import java.util.List;

/**
 * A table a query reads, with the rows the caller gives for it.
 */
public class TableRef implements SourceNode {
	private final String name;
	private final List<ResultRow> rows;

	public TableRef(String name, List<ResultRow> rows) {
		this.name = name;
		this.rows = rows;
	}

	public String getName() {
		return name;
	}

	public List<ResultRow> getRows() {
		return rows;
	}
}
