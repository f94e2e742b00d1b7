package TallaNo;

/**
 * A query, and the select it is nested in, or null.
 */
public abstract class QueryNode implements QueryTree {
	private SelectNode parent;

	public SelectNode getParent() {
		return parent;
	}

	public void setParent(SelectNode parent) {
		this.parent = parent;
	}
}
