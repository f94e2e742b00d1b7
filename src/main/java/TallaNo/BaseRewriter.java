package TallaNo;

import java.util.List;

/**
 * A rewriter that processes each query it accepts, the outer query first, then the nested ones.
 */
abstract class BaseRewriter extends TreeRewriter {
	protected final RewriteRule rule;
	protected final RewriteContext schemaContext;

	protected BaseRewriter(RewriteRule rule, RewriteContext schemaContext, List<Exception> errors) {
		super(null, errors);
		this.rule = rule;
		this.schemaContext = schemaContext;
	}

	protected abstract boolean accepts(QueryNode query);

	protected abstract void process(QueryNode query) throws Exception;

	/**
	 * Whether the query is nested in another.
	 */
	protected boolean isNestedQuery(QueryNode query) {
		return query.getParent() != null;
	}

	@Override
	public void rewrite(QueryTree model, RewriteContext context) throws Exception {
		if (model instanceof QueryNode && accepts((QueryNode) model)) {
			process((QueryNode) model);
		}
		model.accept(new RewriteVisitor(this, errors, context));
	}
}
