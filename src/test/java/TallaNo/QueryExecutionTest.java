/*
 * Tests query-execution pieces using in-memory rows. A UNION builder aligns the columns of both
 * sides and applies offset and limit. A MultiStatement runs statements one after another behind
 * one cursor. Other tests cover a character-set table, the join specs a board-items filter derives
 * from a WHERE clause, and the SQL text of a log-mining change query. Helpers build rows from
 * name/value pairs and SELECT nodes over fixed row lists.
 */
package TallaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class QueryExecutionTest {
	static ResultRow row(String... pairs) {
		ResultRow r = new RowImpl();
		// Arguments alternate name and value, so they must come in pairs.
		for (int i = 0; i < pairs.length; i += 2) {
			r.set(pairs[i], pairs[i + 1]);
		}
		return r;
	}

	/**
	 * The select gets targets column references named c0, c1 and so on. UNION compares their count
	 * across sides, while the rows come from the TableRef.
	 */
	static SelectNode select(String table, int targets, ResultRow... rows) {
		ResultList<QueryTree> list = new ResultList<QueryTree>();
		for (int i = 0; i < targets; i++) {
			list.add(new ColumnReference(null, "c" + i));
		}
		SelectNode s = new SelectNode(list, RewritersTest.item(table, null, null, null), null);
		s.getSources().add(new TableRef(table, List.of(rows)));
		return s;
	}

	@Test
	void unionProjectsBothSidesWithOffsetAndLimit() throws Exception {
		SelectNode left = select("l", 2, row("a", "1", "b", "x"), row("a", "2", "b", "y"));
		SelectNode right = select("r", 2, row("b", "z", "a", "3"), row("a", "4"));
		// The right side's rows give b before a, and the result template makes them come out in a,
		// b order like the left side.
		right.setResultTemplate(RewritersTest.item("a", RewritersTest.join(RewritersTest.item("b", null, null, null)), null, null));
		UnionQuery union = new UnionQuery(left, right);
		// Offset and limit act on the combined rows. From l1, l2, r1, r2, offset 1 skips l1 and
		// limit 2 keeps l2 and r1.
		union.setOffset(1);
		union.setLimit(2);
		List<ResultRow> rows = new UnionQueryBuilder(new QueryState(), new QueryConfig(), union, new ContextRef<QueryState>())
				.execute(new ResultWriter());
		assertEquals("[{a=2, b=y}, {a=3, b=z}]", rows.toString());
		// One target on the left against two on the right is refused when execute runs.
		Exception e = assertThrows(Exception.class, () -> new UnionQueryBuilder(null, null,
				new UnionQuery(select("l", 1), right), null).execute(new ResultWriter()));
		assertTrue(e.getMessage().contains("must have an equal number of expressions"));
	}

	/**
	 * A statement stub: its parameters hold the SQL length, its properties map "name" to the SQL,
	 * and close records the call before any configured throw.
	 */
	static class Statement extends SqlStatement {
		final List<ResultRow> rows;
		final int options;
		final Exception onClose;
		boolean closed;

		Statement(String sql, int options, Exception onClose, ResultRow... rows) {
			this.sql = sql;
			this.parameters = new Object[] {sql.length()};
			this.properties = Map.of("name", sql);
			this.options = options;
			this.onClose = onClose;
			this.rows = List.of(rows);
		}

		@Override
		protected ResultCursor fetchResult() {
			return new RowListResult(null, rows, null);
		}

		@Override
		public int getOptions() {
			return options;
		}

		@Override
		public void close() throws Exception {
			closed = true;
			if (onClose != null) {
				throw onClose;
			}
		}
	}

	@Test
	void multiStatementRunsOneAfterAnother() throws Exception {
		Exception first = new Exception("first");
		Statement s1 = new Statement("SELECT 1", 1, first, row("v", "1"));
		Statement s2 = new Statement("SELECT 22", 4, new Exception("second"), row("v", "2"), row("v", "3"));
		MultiStatement m = new MultiStatement(new Database(), new SqlStatement[] {s1, s2});
		assertTrue(m.next());
		assertEquals("SELECT 1", m.getSql());
		// Options 1 and 4 of the two statements combine to 5.
		assertEquals(5, m.getOptions());
		MultiStatementCursor c = (MultiStatementCursor) m.execute(new ExecutionContext());
		assertTrue(c.next());
		assertEquals("1", c.getRow().get("v"));
		assertFalse(c.next());
		// nextResult moves on to the second statement, and the MultiStatement's getSql,
		// getParameters and getProperties follow it. "SELECT 22" has 9 characters, hence the
		// parameter value 9.
		assertTrue(c.nextResult());
		assertEquals("SELECT 22", m.getSql());
		assertArrayEquals(new Object[] {9}, m.getParameters());
		assertEquals("SELECT 22", m.getProperties().get("name"));
		assertTrue(c.next());
		assertTrue(c.next());
		assertEquals("3", c.getRow().get("v"));
		assertFalse(c.nextResult());
		assertFalse(m.next());
		// Both statements throw on close. The first exception is the one rethrown, and s2 is still
		// closed.
		assertSame(first, assertThrows(Exception.class, m::close));
		assertTrue(s2.closed);
		JsonWriterException none = assertThrows(JsonWriterException.class,
				() -> new MultiStatement(null, new SqlStatement[0]).execute(new ExecutionContext()));
		assertEquals("No statement to execute.", none.getMessage());
	}

	@Test
	void charsetTableListsEveryCharacterSet() throws Exception {
		// Only MAXLEN is requested, yet each row also carries the name, default collation and
		// description, and MAXLEN comes back as text. Row 40 is the last of 41.
		ResultCursor c = new CharsetTable(new ColumnInfo[] {new ColumnInfo("MAXLEN", Types.VARCHAR)}).fetch();
		List<ResultRow> rows = new ArrayList<ResultRow>();
		while (c.next()) {
			rows.add(c.getRow());
		}
		assertEquals(41, rows.size());
		assertEquals("{CHARACTER_SET_NAME=big5, DEFAULT_COLLATE_NAME=big5_chinese_ci, DESCRIPTION=Big5 Traditional Chinese, MAXLEN=2}",
				rows.get(0).toString());
		assertEquals("gb18030", rows.get(40).get("CHARACTER_SET_NAME"));
		assertEquals("4", rows.get(40).get("MAXLEN"));
	}

	private static List<String> joins(String fastTable, Expression where) throws Exception {
		BoardItemsFilter f = new BoardItemsFilter(new FilterConfig(), new FilterSettings());
		f.initialize(new SelectNode(null, null, new QueryContext(where)), fastTable, "Items", "Id", "ItemId");
		List<String> out = new ArrayList<String>();
		for (BaseJoinFilter.JoinSpec j : f.getJoins(fastTable, "Items")) {
			out.add(j.getColumn() + " " + j.getTable() + " " + j.getForeignColumn() + " " + j.getClause());
		}
		return out;
	}

	private static Comparison cmp(String qualifier, String column, Operator op, Expression value) {
		return new Comparison(new ColumnReference(qualifier, column), op, value);
	}

	private static Expression and(Expression a, Expression b) {
		return new LogicalExpression(a, LogicalOperator.And, b);
	}

	@Test
	void boardItemsJoins() throws Exception {
		Literal one = RewritersTest.num(1);
		ListExpression list = new ListExpression(one, RewritersTest.num(2));
		// A BoardId filter is copied into the join clause with its values in parentheses.
		// Table-name matching ignores case, so "items" with qualifier "Items" still applies.
		assertEquals(List.of("Id BoardItemsInternal ItemId WHERE BoardId IN (1,2)"), joins("Items", cmp(null, "BoardId", Operator.IN, list)));
		assertEquals(List.of("Id BoardItemsInternal ItemId WHERE boardid = (1)"), joins("items", cmp("Items", "boardid", Operator.EQUAL, one)));
		// With no WHERE clause, the join carries a null clause.
		assertEquals(List.of("Id BoardItemsInternal ItemId null"), joins("Items", null));
		Expression all = and(cmp(null, "BoardId", Operator.EQUAL, one), cmp(null, "ColumnId", Operator.EQUAL, one));
		// With all three filters given as = or IN, no join is produced, but comparing ColumnValue
		// with ">" keeps the single join.
		assertEquals(List.of(), joins("Items", and(all, cmp(null, "ColumnValue", Operator.IN, list))));
		assertEquals(1, joins("Items", and(all, cmp(null, "ColumnValue", Operator.BIGGER, one))).size());
		// The join depends on the queried table: BoardItemsInternal joins Boards on BoardId, and
		// ColumnValues joins BoardItemsInternal on ItemId.
		assertEquals(List.of("BoardId Boards Id null"), joins("BoardItemsInternal", null));
		assertEquals(List.of("ItemId BoardItemsInternal ItemId null"), joins("ColumnValues", null));
		// A filter set that holds only ColumnId is refused with this message.
		JsonWriterException e = assertThrows(JsonWriterException.class, () -> joins("Items", cmp(null, "ColumnId", Operator.EQUAL, one)));
		assertEquals("Please specify all three 'BoardId', 'ColumnId' and 'ColumnValue' filters!", e.getMessage());
	}

	@Test
	void logMinerQueryForKeysAndSystemColumns() throws Exception {
		ColumnInfo id = new ColumnInfo("ID", Types.INTEGER);
		ColumnInfo changed = new ColumnInfo("CHANGED", Types.TIMESTAMP);
		ColumnInfo zoned = new ColumnInfo("ZONED", Types.TIMESTAMP);
		// This property switches ZONED to TO_TIMESTAMP_TZ with nine fraction digits and a zone.
		// The plain TIMESTAMP column uses TO_TIMESTAMP with six digits.
		zoned.setProperty("SystemDataType", "timestamp with time zone");
		String q = new LogMinerQueryBuilder(new SyncDatabase()).buildQuery("hr", "emp", new ArrayList<String>(List.of("id", "changed", "ZONED", "rev")),
				new KeyColumn[] {new KeyColumn("id"), new KeyColumn("rev")}, new ColumnInfo[] {id, changed, zoned});
		assertTrue(q.startsWith("SELECT SCN, _cdatasync_deleted, subQuery1.id, subQuery1.changed, subQuery1.ZONED, subQuery1.rev FROM (SELECT SCN, CASE WHEN OPERATION = 'DELETE' THEN 1 ELSE 0 END"));
		assertTrue(q.contains("THEN TO_TIMESTAMP(DBMS_LOGMNR.MINE_VALUE(UNDO_VALUE, 'hr.emp.changed') , 'DD-MON-RR HH.MI.SS.FF6 AM')"));
		assertTrue(q.contains("ELSE TO_TIMESTAMP_TZ(DBMS_LOGMNR.MINE_VALUE(REDO_VALUE, 'HR.EMP.ZONED') , 'DD-MON-RR HH.MI.SS.FF9 AM TZR')"));
		// The inner query ranks each key's changes by SCN descending with ROW_NUMBER, so subQuery2
		// holds only the latest change per id and rev.
		assertTrue(q.contains("SELECT SCN AS LAST_SCN, SEQUENCE# AS LAST_SEQUENCE, id, rev FROM (SELECT SCN, SEQUENCE#, id, rev, ROW_NUMBER() OVER(PARTITION BY id,rev ORDER BY SCN desc"));
		assertTrue(q.contains("THEN DBMS_LOGMNR.MINE_VALUE(UNDO_VALUE, 'hr.emp.rev') ELSE DBMS_LOGMNR.MINE_VALUE(REDO_VALUE, 'hr.emp.rev') END AS rev"), "a column without its info is mined as text");
		// A delete reads the old value from UNDO_VALUE and other operations read REDO_VALUE. The
		// deleted flag is 1 for DELETE and 0 otherwise.
		assertTrue(q.contains("CASE WHEN OPERATION = 'DELETE' THEN DBMS_LOGMNR.MINE_VALUE(UNDO_VALUE, 'hr.emp.id') ELSE"));
		// The placeholder takes the SCN to resume from, so only later changes are read.
		assertTrue(q.contains("FROM V$LOGMNR_CONTENTS WHERE SEG_OWNER = 'hr' AND SEG_NAME = 'emp' AND OPERATION IN ('DELETE','INSERT','UPDATE') AND SCN > ?)"));
		assertTrue(q.endsWith(") subQuery2 ON subQuery1.SCN  = subQuery2.LAST_SCN AND subQuery1.SEQUENCE# = subQuery2.LAST_SEQUENCE"
				+ " AND subQuery1.id = subQuery2.id AND subQuery1.rev = subQuery2.rev"), "rows changed by one statement pair by their key");
	}
}
