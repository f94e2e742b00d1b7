/*
 * Applies the AppendNestedQueryTableName rule by running a TableNameVisitor over each accepted
 * node and collecting errors in the shared list. accepts takes any nested query except a
 * JoinedSelect with exactly one join whose parent is joined.
 */
package TallaNo;

import java.util.List;

final class NestedQueryTableNameAppender extends BaseRewriter {

    public NestedQueryTableNameAppender(
            RewriteContext schemaCtx, List<Exception> errorList) {
        super(RewriteRule.AppendNestedQueryTableName, schemaCtx, errorList);
    }

    @Override
    protected void process(QueryNode expr) {
        new TableNameVisitor(null, schemaContext).visit(expr, errors);
    }

    @Override
    protected boolean accepts(QueryNode expr) {

        if (!isNestedQuery(expr)) {
            return false;
        }

        SelectNode query = (SelectNode) expr;

        // if nested query is single joined to its parent, no re-write
        if (query instanceof JoinedSelect && query.getParent().isJoined() &&
                ((JoinedSelect) query).getJoins().size() == 1) {
            return false;
        }

        return true;
    }
}
