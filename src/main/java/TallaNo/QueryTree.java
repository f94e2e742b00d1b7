package TallaNo;

/**
 * A node of a query: an expression, a clause or a query.
 */
public interface QueryTree {
	/**
	 * Hands each query nested in this node to the visitor; a node without nested queries does
	 * nothing.
	 */
	default void accept(RewriteVisitor visitor) {
	}
}
