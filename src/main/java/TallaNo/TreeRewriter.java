package TallaNo;

import java.util.List;

/**
 * Rewrites a query tree in place. A rewriter reaches nested queries by handing a RewriteVisitor
 * to the node; what fails on the way is added to the error list.
 */
public abstract class TreeRewriter {
	protected final TreeRewriter parent;
	protected final List<Exception> errors;

	protected TreeRewriter(TreeRewriter parent, List<Exception> errors) {
		this.parent = parent;
		this.errors = errors;
	}

	public abstract void rewrite(QueryTree model, RewriteContext context) throws Exception;
}
