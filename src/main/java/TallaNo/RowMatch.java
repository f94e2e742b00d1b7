package TallaNo;

/**
 * An input row that a query selected: its position among the input rows and its values.
 */
public final class RowMatch {
	private final int index;
	private final ResultRow row;

	public RowMatch(int index, ResultRow row) {
		this.index = index;
		this.row = row;
	}

	public int getIndex() {
		return index;
	}

	public ResultRow getRow() {
		return row;
	}
}
