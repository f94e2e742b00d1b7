package TallaNo;

/**
 * An expression of a query.
 */
public abstract class Expression implements QueryTree {
	/**
	 * The constant token of this expression, or null when it is not a constant.
	 */
	public Token getValue() {
		return null;
	}
}
