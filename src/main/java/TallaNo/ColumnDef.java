package TallaNo;

/**
 * An item of a linked chain: a FROM item (a table, a subquery or an expression) or a result
 * column. Items are immutable; withLink gives a copy with another link.
 */
public final class ColumnDef {
	private final String catalog;
	private final String schema;
	private final String qualifier;
	private final String name;
	private final ColumnLink link;
	private final Expression expression;
	private final QueryNode subquery;
	private final String table;
	private final DataType type;
	private final Object options;

	public ColumnDef(String catalog, String schema, String qualifier, String name, ColumnLink link, Expression expression,
			QueryNode subquery, String table, DataType type, Object options) {
		this.catalog = catalog;
		this.schema = schema;
		this.qualifier = qualifier;
		this.name = name;
		this.link = link;
		this.expression = expression;
		this.subquery = subquery;
		this.table = table;
		this.type = type;
		this.options = options;
	}

	public String getQualifier() {
		return qualifier;
	}

	public String getName() {
		return name;
	}

	public ColumnLink getLink() {
		return link;
	}

	public Expression getExpression() {
		return expression;
	}

	public boolean hasExpression() {
		return expression != null;
	}

	public QueryNode getSubquery() {
		return subquery;
	}

	public boolean hasSubquery() {
		return subquery != null;
	}

	/**
	 * The next item of the chain, or null at its end.
	 */
	public ColumnDef next() {
		return link == null ? null : link.getColumn();
	}

	public ColumnDef withLink(ColumnLink newLink) {
		return new ColumnDef(catalog, schema, qualifier, name, newLink, expression, subquery, table, type, options);
	}
}
