package TallaNo;

/**
 * INTERVAL amount unit, such as INTERVAL 2 MONTH.
 */
public class IntervalExpression implements QueryTree {
	private final QueryTree value;
	private final IntervalUnit unit;

	public IntervalExpression(QueryTree value, IntervalUnit unit) {
		this.value = value;
		this.unit = unit;
	}

	/**
	 * The amount.
	 */
	public QueryTree getValue() {
		return value;
	}

	public IntervalUnit getUnit() {
		return unit;
	}
}
