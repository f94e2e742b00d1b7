package TallaNo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs a select over the rows of its tables. execute is the template: it resolves the result
 * columns, reads the input rows, lets the subclass select them and writes the results.
 */
public abstract class SelectBuilderBase {
	protected final QueryState state;
	protected final QueryConfig config;
	private final QueryNode node;
	protected final ContextRef<QueryState> stateContext;
	private final List<ResultRow> inputRows = new ArrayList<ResultRow>();
	private final List<ResultRow> results = new ArrayList<ResultRow>();

	/**
	 * The shared row a select evaluates into: the first input row to read, the row's values and
	 * the first result column.
	 */
	public static class RowPosition {
		final int index;
		final Map<String, String> data;
		final ColumnDef column;

		public RowPosition(int index, Map<String, String> data, ColumnDef column) {
			this.index = index;
			this.data = data;
			this.column = column;
		}
	}

	protected SelectBuilderBase(QueryState state, QueryConfig config, QueryNode node, ContextRef<QueryState> stateContext) {
		this.state = state;
		this.config = config;
		this.node = node;
		this.stateContext = stateContext;
	}

	public QueryNode getNode() {
		return node;
	}

	/**
	 * Runs the select and returns the rows written to out.
	 */
	public List<ResultRow> execute(ResultWriter out) throws Exception {
		ArrayList<ColumnDef> cols = new ArrayList<ColumnDef>();
		for (ColumnDef item = resolveResultTemplate(node); item != null; item = item.next()) {
			cols.add(passThroughRow(node, item));
		}
		initColumns(cols);
		prepareRows(node, cols);
		inputRows.clear();
		results.clear();
		for (TableRef table : getSources(node)) {
			inputRows.addAll(table.getRows());
		}
		ResultList<Subquery> groupings = getGroupings(node);
		if (groupings != null && !groupings.isEmpty()) {
			throw new JsonWriterException("SelectBuilder", "Grouping is not supported.");
		}
		executeUnion(createRowList(node), cols);
		writeProperties(node, out);
		for (ResultRow row : results) {
			out.addItem(row);
		}
		return out.getItems();
	}

	protected abstract void executeUnion(ResultList<ResultRow> rowPool, ArrayList<ColumnDef> cols) throws Exception;

	protected abstract ResultList<Subquery> getGroupings(QueryNode node) throws Exception;

	protected abstract ResultList<TableRef> getSources(QueryNode node) throws Exception;

	protected abstract void prepareRows(QueryNode node, ArrayList<ColumnDef> cols) throws Exception;

	protected abstract ResultList<ResultRow> createRowList(QueryNode node) throws Exception;

	protected abstract ColumnDef passThroughRow(QueryNode node, ColumnDef collSrc);

	protected abstract void initColumns(ArrayList<ColumnDef> cols);

	protected abstract void writeProperties(QueryNode node, ResultWriter resWriter) throws Exception;

	/**
	 * The first of the result columns: the select's template.
	 */
	protected ColumnDef resolveResultTemplate(QueryNode node) {
		return node instanceof SelectNode ? ((SelectNode) node).getResultTemplate() : null;
	}

	/**
	 * Reads the input rows from position from.index on into the shared row from.data and gives
	 * a snapshot of each; with distinct, a row equal on cols to an earlier one is dropped. Neither
	 * a WHERE condition nor an ORDER BY is evaluated here.
	 */
	protected List<RowMatch> evaluateRows(RowPosition from, Expression where, ResultList<Expression> orderBy, boolean distinct,
			ArrayList<ColumnDef> cols) throws Exception {
		if (where != null || orderBy != null) {
			throw new JsonWriterException("SelectBuilder", "WHERE and ORDER BY are not evaluated by this builder.");
		}
		List<RowMatch> matches = new ArrayList<RowMatch>();
		Set<List<String>> seen = new HashSet<List<String>>();
		for (int i = from.index; i < inputRows.size(); i++) {
			from.data.clear();
			from.data.putAll(inputRows.get(i).getData());
			RowImpl snapshot = new RowImpl();
			snapshot.getData().putAll(from.data);
			List<String> key = new ArrayList<String>();
			for (ColumnDef col : cols) {
				key.add(from.data.get(col.getName()));
			}
			if (!distinct || seen.add(key)) {
				matches.add(new RowMatch(i, snapshot));
			}
		}
		return matches;
	}

	/**
	 * Adds a result row with the match's values of the result columns.
	 */
	protected void addResultRow(RowMatch match, ArrayList<ColumnDef> cols) {
		RowImpl row = new RowImpl();
		for (ColumnDef col : cols) {
			row.set(col.getName(), match.getRow().get(col.getName()));
		}
		results.add(row);
	}
}
