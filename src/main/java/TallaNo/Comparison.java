package TallaNo;

/**
 * left operator right, such as a = 1, a IS NULL or a IN (1, 2).
 */
public class Comparison extends Expression {
	private final QueryTree left;
	private final Operator operator;
	private final QueryTree right;

	public Comparison(QueryTree left, Operator operator, QueryTree right) {
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	public QueryTree getLeft() {
		return left;
	}

	public Operator getOperator() {
		return operator;
	}

	public QueryTree getRight() {
		return right;
	}

	/**
	 * The operator as SQL writes it: = <> < > <= >= IN IS.
	 */
	public static String toSqlOperator(Operator operator) {
		return operator.sql;
	}

	@Override
	public String toString() {
		return left + " " + operator.sql + " " + right;
	}
}
