package TallaNo;

/**
 * The WHERE clause of a query; its condition may be null.
 */
public class QueryContext implements QueryTree {
	private final Expression condition;

	public QueryContext(Expression condition) {
		this.condition = condition;
	}

	public Expression getCondition() {
		return condition;
	}
}
