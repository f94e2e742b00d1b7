package TallaNo;

final class NullIfRewriter implements FunctionTranslator {

    @Override
    public Expression translate(CallExpression expr) throws Exception {

        if (!StringUtil.equalsIgnoreCase("NULLIF", expr.getName())) {
            return expr;
        }

        // NULLIF(<sub-expr-1>, <sub-expr-2>) rewrite to:
        // CASE
        //  WHEN <sub-expr-1> IS NULL AND <sub-expr-2> IS NULL THEN NULL
        //  WHEN <sub-expr-1> IS NULL OR <sub-expr-2> IS NULL THEN <sub-expr-1>
        //  WHEN <sub-expr-1> <> <sub-expr-2> THEN <sub-expr-1>
        //  ELSE NULL
        // END

        FunctionCall func = (FunctionCall) expr;

        ResultList args = new ResultList();

        // CASE
        args.add(null);

        // WHEN <sub-expr-1> IS NULL AND <sub-expr-2> IS NULL

        args.add(new LogicalExpression(

                // <sub-expr-1> IS NULL
                new Comparison(func.getArguments().get(0),
                        Operator.IS, new Literal(Values.nullValue())),

                LogicalOperator.And,

                // <sub-expr-2> IS NULL
                new Comparison(func.getArguments().get(1),
                        Operator.IS, new Literal(Values.nullValue()))));

        // THEN NULL

        args.add(new Literal(Values.nullValue()));

        // WHEN <sub-expr-1> IS NULL OR <sub-expr-2> IS NULL

        args.add(new LogicalExpression(

                // <sub-expr-1> IS NULL
                new Comparison(func.getArguments().get(0),
                        Operator.IS, new Literal(Values.nullValue())),

                LogicalOperator.Or,

                // <sub-expr-2> IS NULL
                new Comparison(func.getArguments().get(1),
                        Operator.IS, new Literal(Values.nullValue()))));

        // THEN <sub-expr-1>

        args.add(func.getArguments().get(0));

        // WHEN <sub-expr-1> <> <sub-expr-2>

        args.add(new Comparison(

                func.getArguments().get(0), Operator.NOT_EQUAL,
                func.getArguments().get(1)));

        // THEN <sub-expr-1>

        args.add(func.getArguments().get(0));

        // ELSE NULL

        args.add(new Literal(Values.nullValue()));

        if (expr.hasAlias()) {
            expr = new FunctionCall("CASE", func.getAlias(), args);
        } else {
            expr = new FunctionCall("CASE", args);
        }

        return expr;
    }

    @Override
    public boolean canTranslate(CallExpression expr) {

        // <expr> :
        // <expr-type> = functionCall
        // AND expr.name = "NULLIF"
        // AND expr.args.size = 2

        if (!(expr instanceof FunctionCall)) {
            return false;
        }

        FunctionCall func = (FunctionCall) expr;

        return StringUtil.equalsIgnoreCase("NULLIF",
                func.getName()) && 2 == func.getArguments().size();
    }
}
