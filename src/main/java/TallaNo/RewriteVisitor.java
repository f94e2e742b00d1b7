package TallaNo;

import java.util.List;

/**
 * Runs a rewriter on each node handed to it, adding a failure to the error list.
 */
public final class RewriteVisitor {
	private final TreeRewriter owner;
	private final List<Exception> errors;
	private final RewriteContext context;

	public RewriteVisitor(TreeRewriter owner, List<Exception> errors, RewriteContext context) {
		this.owner = owner;
		this.errors = errors;
		this.context = context;
	}

	public void visit(QueryTree node) {
		try {
			owner.rewrite(node, context);
		} catch (Exception e) {
			errors.add(e);
		}
	}
}
