/*
 * Rewrites binary operator nodes into nested EXPR calls. wrapExpr turns each ExprWrapper into
 * EXPR(operator symbol, left, right), recursing into both sides, and leaves other nodes to the
 * base class, so a + (b * c) becomes EXPR('+', a, EXPR('*', b, c)). rewriteSelect and
 * rewriteFunction apply this to a select item or to an EXPR call holding one ExprWrapper argument.
 */
package TallaNo;

class ExprNodeRewriter extends BaseExprRewriter {

    @Override
    protected QueryTree wrapExpr(QueryTree expr) throws Exception {

        // (a + b) => EXPR('+', a, b), with both operands wrapped the same way

        if (expr instanceof ExprWrapper) {

            ExprWrapper wrapper = (ExprWrapper) expr;

            QueryTree left = wrapper.getLeft();

            QueryTree right = wrapper.getRight();

            ResultList args = new ResultList();

            args.add(new Literal(LiteralType.STRING, wrapper.getOperatorSymbol()));

            args.add(wrapExpr(left));

            args.add(wrapExpr(right));

            return new FunctionCall("EXPR", args);
        }

        return super.wrapExpr(expr);
    }

    @Override
    protected CallExpression rewriteSelect(SelectExpr select) throws Exception {

        // The select expression must be an ExprWrapper, which makes the wrapped result a
        // FunctionCall; any alias is carried over.
        QueryTree wrappedExpr = wrapExpr((ExprWrapper) select.getExpression());

        FunctionCall f = (FunctionCall) wrappedExpr;

        if (select.hasAlias()) {
            return new FunctionCall(f.getName(),
                    select.getAlias(), f.getArguments(), f.getOptions());
        } else {
            return new FunctionCall(f.getName(), f.getArguments(),
                    f.getOptions());
        }

    }

    @Override
    protected CallExpression rewriteFunction(FunctionCall func)
            throws Exception {

        if (StringUtil.equalsIgnoreCase("EXPR", func.getName()) &&
                func.getArguments().size() == 1 &&
                func.getArguments().get(0) instanceof ExprWrapper) {

            QueryTree wrappedExpr = wrapExpr(func.getArguments().get(0));

            FunctionCall f = (FunctionCall) wrappedExpr;

            // Keeps the original name, alias and options and swaps in the flattened arguments, so
            // EXPR(a - b) becomes EXPR('-', a, b).
            return new FunctionCall(func.getName(), func.getAlias(),
                    f.getArguments(), func.getOptions());
        }

        return super.rewriteFunction(func);
    }
}
