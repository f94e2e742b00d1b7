/*
 * Walks a WHERE clause's condition tree through its logical nodes to pull out the literal values
 * compared with one named column. findValueList returns the first IN list found, searching the
 * left branch first, while collectValues gathers every equality literal in tree order. Both unwrap
 * a QueryContext to its condition at each step and match the column name ignoring case.
 */
package TallaNo;

import java.util.List;

/**
 * Reads values from WHERE clauses.
 */
final class ClauseUtil {
	private ClauseUtil() {
	}

	/**
	 * The texts of the literals in a "column IN (...)" comparison, comma-joined, or null.
	 */
	static String findValueList(QueryTree clause, String column) {
		QueryTree node = condition(clause);
		if (node instanceof LogicalExpression) {
			String left = findValueList(((LogicalExpression) node).getLeft(), column);
			// The left branch wins; the right is searched only when the left yields null.
			return left != null ? left : findValueList(((LogicalExpression) node).getRight(), column);
		}
		if (isOn(node, column, Operator.IN) && ((Comparison) node).getRight() instanceof ListExpression) {
			StringBuilder values = new StringBuilder();
			for (Expression item : ((ListExpression) ((Comparison) node).getRight()).getItems()) {
				if (item instanceof Literal) {
					// Items that are not literals are skipped, so (1, x, 2) gives "1,2", and a
					// list with no literals gives an empty string rather than null.
					values.append(values.length() == 0 ? "" : ",").append(((Literal) item).getText());
				}
			}
			return values.toString();
		}
		return null;
	}

	/**
	 * Adds the literal of each "column = literal" comparison.
	 */
	static void collectValues(QueryTree clause, List<String> values, String column) {
		QueryTree node = condition(clause);
		if (node instanceof LogicalExpression) {
			collectValues(((LogicalExpression) node).getLeft(), values, column);
			collectValues(((LogicalExpression) node).getRight(), values, column);
		} else if (isOn(node, column, Operator.EQUAL) && ((Comparison) node).getRight() instanceof Literal) {
			values.add(((Literal) ((Comparison) node).getRight()).getText());
		}
	}

	/**
	 * A WHERE clause's condition; any other node as it is.
	 */
	private static QueryTree condition(QueryTree clause) {
		return clause instanceof QueryContext ? ((QueryContext) clause).getCondition() : clause;
	}

	private static boolean isOn(QueryTree node, String column, Operator operator) {
		// The column's qualifier is not checked.
		return node instanceof Comparison && ((Comparison) node).getOperator() == operator
				&& ((Comparison) node).getLeft() instanceof ColumnReference
				&& ((ColumnReference) ((Comparison) node).getLeft()).getName().equalsIgnoreCase(column);
	}
}
