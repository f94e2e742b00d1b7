package TallaNo;

/**
 * Rewrites select-list items: an item holding an arithmetic expression goes to rewriteSelect, a
 * function call to rewriteFunction; anything else is kept.
 */
abstract class BaseExprRewriter {
	protected QueryTree wrapExpr(QueryTree expr) throws Exception {
		return expr;
	}

	protected abstract CallExpression rewriteSelect(SelectExpr select) throws Exception;

	protected CallExpression rewriteFunction(FunctionCall func) throws Exception {
		return func;
	}

	public QueryTree rewrite(QueryTree item) throws Exception {
		if (item instanceof SelectExpr && ((SelectExpr) item).getExpression() instanceof ExprWrapper) {
			return rewriteSelect((SelectExpr) item);
		}
		if (item instanceof FunctionCall) {
			return rewriteFunction((FunctionCall) item);
		}
		return item;
	}
}
