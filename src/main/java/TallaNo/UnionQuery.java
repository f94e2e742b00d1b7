/*
 * Passes nulls to the base, so a union has no select list, FROM chain or condition of its own. Its
 * two sides are reparented to it.
 */
package TallaNo;

/**
 * left UNION right. It reads the tables of both sides.
 */
public class UnionQuery extends SelectNode {
	private final SelectNode left;
	private final SelectNode right;

	public UnionQuery(SelectNode left, SelectNode right) {
		super(null, null, null);
		this.left = left;
		this.right = right;
		left.setParent(this);
		right.setParent(this);
	}

	@Override
	public SelectNode leftQuery() {
		return left;
	}

	@Override
	public SelectNode rightQuery() {
		return right;
	}

	@Override
	public ResultList<TableRef> getSources() {
		// A new list on each call, left side first; adding to it changes neither side.
		ResultList<TableRef> both = new ResultList<TableRef>();
		both.addAll(left.getSources());
		both.addAll(right.getSources());
		return both;
	}

	@Override
	public void accept(RewriteVisitor visitor) {
		visitor.visit(left);
		visitor.visit(right);
	}
}
