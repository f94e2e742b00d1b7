/*
 * Qualifies column references in place. visit picks one name and passes each select-list item,
 * then the WHERE condition, to qualify, which walks comparisons, logical and wrapped expressions,
 * function arguments and lists. Problems are added to the caller's error list and are not thrown.
 */
package TallaNo;

import java.util.List;

/**
 * Qualifies the unqualified column references of a select's list and WHERE clause with a table
 * name: the one given, or the name of the select's first FROM item.
 */
final class TableNameVisitor {
	private final String table;
	private final RewriteContext context;

	TableNameVisitor(String table, RewriteContext context) {
		this.table = table;
		this.context = context;
	}

	/**
	 * A UnionQuery is a SelectNode, so it passes this check. Its list and FROM chain are null, so
	 * with no table given it only adds the error.
	 */
	void visit(QueryNode query, List<Exception> errors) {
		if (!(query instanceof SelectNode)) {
			return;
		}
		SelectNode select = (SelectNode) query;
		String name = table;
		// A table passed to the constructor wins; the first FROM item's name is used only when
		// none was given.
		if (name == null && select.getSource() != null) {
			name = select.getSource().getName();
		}
		if (name == null) {
			errors.add(new JsonWriterException("TableNameVisitor", "The nested query has no table name to qualify its columns with."));
			return;
		}
		if (select.targetList() != null) {
			for (QueryTree item : select.targetList()) {
				qualify(item, name);
			}
		}
		// SelectNode always holds a QueryContext here, because a null one is replaced with an
		// empty one. A null condition matches no branch in qualify and is ignored.
		qualify(select.getWhere().getCondition(), name);
	}

	/**
	 * Any other node kind, and null, is left unchanged and is not descended into.
	 */
	private void qualify(QueryTree node, String name) {
		if (node instanceof ColumnReference) {
			ColumnReference column = (ColumnReference) node;
			// An existing qualifier is kept, so a second run, even with another name, does not
			// change columns that are already qualified.
			if (column.getQualifier() == null) {
				column.setQualifier(name);
			}
		} else if (node instanceof SelectExpr) {
			qualify(((SelectExpr) node).getExpression(), name);
		} else if (node instanceof FunctionCall) {
			for (QueryTree argument : ((FunctionCall) node).getArguments()) {
				qualify(argument, name);
			}
		} else if (node instanceof ExprWrapper) {
			qualify(((ExprWrapper) node).getLeft(), name);
			qualify(((ExprWrapper) node).getRight(), name);
		} else if (node instanceof Comparison) {
			qualify(((Comparison) node).getLeft(), name);
			qualify(((Comparison) node).getRight(), name);
		} else if (node instanceof LogicalExpression) {
			qualify(((LogicalExpression) node).getLeft(), name);
			qualify(((LogicalExpression) node).getRight(), name);
		} else if (node instanceof ListExpression) {
			for (Expression item : ((ListExpression) node).getItems()) {
				qualify(item, name);
			}
		}
	}
}
