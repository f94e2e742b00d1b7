package TallaNo;

/**
 * A node of a query: an expression, a clause or a query.
 */
public interface QueryTree {
}
