package TallaNo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Chooses the joins a query on a table needs from the filters in its WHERE clause.
 */
public abstract class BaseJoinFilter {
	protected final FilterConfig filterConfig;
	protected final FilterSettings filterSettings;
	/**
	 * The WHERE clause's comparisons by lower-cased column name, and by "table.column" when the
	 * column is qualified.
	 */
	protected Map<String, FilterItem> filters = new HashMap<String, FilterItem>();

	/**
	 * A join: the column of the table joined from, the table joined and its column, and an
	 * optional clause that narrows the joined table.
	 */
	public static class JoinSpec {
		private final String column;
		private final String table;
		private final String foreignColumn;
		private final String clause;

		public JoinSpec(String column, String table, String foreignColumn) {
			this(column, table, foreignColumn, null);
		}

		public JoinSpec(String column, String table, String foreignColumn, String clause) {
			this.column = column;
			this.table = table;
			this.foreignColumn = foreignColumn;
			this.clause = clause;
		}

		public String getColumn() {
			return column;
		}

		public String getTable() {
			return table;
		}

		public String getForeignColumn() {
			return foreignColumn;
		}

		public String getClause() {
			return clause;
		}
	}

	protected BaseJoinFilter(FilterConfig filterConfig, FilterSettings filterSettings) {
		this.filterConfig = filterConfig;
		this.filterSettings = filterSettings;
	}

	/**
	 * Reads the comparisons of the query's WHERE clause, walking into AND and OR.
	 */
	public void initialize(SelectNode query, String fastTable, String mainTable, String foreignKey, String joinCol)
			throws JsonWriterException {
		filters.clear();
		collect(query.getWhere().getCondition());
	}

	private void collect(Expression condition) {
		if (condition instanceof LogicalExpression) {
			collect(((LogicalExpression) condition).getLeft());
			collect(((LogicalExpression) condition).getRight());
		} else if (condition instanceof Comparison && ((Comparison) condition).getLeft() instanceof ColumnReference) {
			Comparison comparison = (Comparison) condition;
			ColumnReference column = (ColumnReference) comparison.getLeft();
			FilterItem item = new FilterItem(column.getName(), comparison.getOperator());
			filters.put(column.getName().toLowerCase(), item);
			if (column.getQualifier() != null) {
				filters.put(buildFilterKey(column.getQualifier(), column.getName()), item);
			}
		}
	}

	public abstract ArrayList<JoinSpec> getJoins(String fastTable, String mainTable) throws JsonWriterException;

	protected String buildFilterKey(String table, String field) {
		return (table + "." + field).toLowerCase();
	}

	/**
	 * Whether the WHERE clause filters on field, qualified with table or not.
	 */
	protected boolean hasFilter(String table, String field) {
		String name = field.toLowerCase();
		return filters.containsKey(buildFilterKey(table, name)) || filters.containsKey(name);
	}
}
