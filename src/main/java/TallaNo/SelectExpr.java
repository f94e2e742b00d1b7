package TallaNo;

/**
 * An item of a select list: an expression and the alias it is selected as, or null.
 */
public class SelectExpr implements QueryTree {
	private final QueryTree expression;
	private final String alias;

	public SelectExpr(QueryTree expression, String alias) {
		this.expression = expression;
		this.alias = alias;
	}

	public QueryTree getExpression() {
		return expression;
	}

	public boolean hasAlias() {
		return alias != null;
	}

	public String getAlias() {
		return alias;
	}

	@Override
	public String toString() {
		return hasAlias() ? expression + " AS " + alias : String.valueOf(expression);
	}
}
