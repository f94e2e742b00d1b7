package TallaNo;

/**
 * Links an item of a column chain to the next: the join type, the next item, the join condition,
 * an alias and option flags.
 */
public final class ColumnLink {
	private final String type;
	private final ColumnDef column;
	private final Expression condition;
	private final String alias;
	private final int options;

	public ColumnLink(String type, ColumnDef column, Expression condition, String alias, int options) {
		this.type = type;
		this.column = column;
		this.condition = condition;
		this.alias = alias;
		this.options = options;
	}

	public String getType() {
		return type;
	}

	public ColumnDef getColumn() {
		return column;
	}

	public Expression getCondition() {
		return condition;
	}

	public String getAlias() {
		return alias;
	}

	public int getOptions() {
		return options;
	}
}
