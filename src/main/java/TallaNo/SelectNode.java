package TallaNo;

/**
 * A SELECT: its select list, the chain of its FROM items, its WHERE clause, the tables whose rows
 * it reads, its result template, offset and limit (-1 for none).
 */
public class SelectNode extends QueryNode {
	private final ResultList<QueryTree> targets;
	private ColumnDef source;
	private final QueryContext where;
	private final ResultList<TableRef> sources = new ResultList<TableRef>();
	private ColumnDef resultTemplate;
	private int offset = 0;
	private int limit = -1;

	public SelectNode(ResultList<QueryTree> targets, ColumnDef source, QueryContext where) {
		this.targets = targets;
		this.where = where == null ? new QueryContext(null) : where;
		setSource(source);
	}

	public ResultList<QueryTree> targetList() {
		return targets;
	}

	public ColumnDef getSource() {
		return source;
	}

	/**
	 * Sets the FROM chain; the subqueries in it become nested in this select.
	 */
	public void setSource(ColumnDef source) {
		this.source = source;
		for (ColumnDef item = source; item != null; item = item.next()) {
			if (item.hasSubquery()) {
				item.getSubquery().setParent(this);
			}
		}
	}

	public QueryContext getWhere() {
		return where;
	}

	/**
	 * The live list of the tables this select reads.
	 */
	public ResultList<TableRef> getSources() {
		return sources;
	}

	public ColumnDef getResultTemplate() {
		return resultTemplate;
	}

	public void setResultTemplate(ColumnDef resultTemplate) {
		this.resultTemplate = resultTemplate;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	/**
	 * The left side of a union; null for a plain select.
	 */
	public SelectNode leftQuery() {
		return null;
	}

	/**
	 * The right side of a union; null for a plain select.
	 */
	public SelectNode rightQuery() {
		return null;
	}

	/**
	 * Whether the FROM chain joins more than one item.
	 */
	public boolean isJoined() {
		return source != null && source.getLink() != null;
	}

	/**
	 * Hands the subquery of each FROM item to the visitor.
	 */
	@Override
	public void accept(RewriteVisitor visitor) {
		for (ColumnDef item = source; item != null; item = item.next()) {
			if (item.hasSubquery()) {
				visitor.visit(item.getSubquery());
			}
		}
	}
}
