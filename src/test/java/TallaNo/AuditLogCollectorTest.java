/*
 * Runs AuditLogCollector against a stub HTTP server that is started once for the class and serves
 * stubs/audit-events.json. The tests check paging, how WHERE conditions become request filters,
 * table metadata, and HTTP and settings errors.
 */
package TallaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AuditLogCollectorTest {
	/**
	 * Shared by every test and stopped after the last one.
	 */
	private static AuditLogStubServer server;

	@BeforeAll
	static void start() throws Exception {
		server = new AuditLogStubServer(Path.of("stubs/audit-events.json"), 2);
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	/**
	 * Builds "column op value" with an unqualified column reference.
	 */
	private static Comparison cmp(String column, Operator op, Expression value) {
		return new Comparison(new ColumnReference(null, column), op, value);
	}

	private static Literal text(String value) {
		return new Literal(LiteralType.STRING, value);
	}

	/**
	 * Each call makes a fresh connection pointing at the stub's base URL with a trailing slash. It
	 * stores that connection and a select with no list or FROM, whose WHERE is the given
	 * expression, under "connection" and "query".
	 */
	private static ExecutionContext context(Expression where) {
		DataConnection connection = new DataConnection("AuditLog");
		connection.setSetting("BaseURL", server.getBaseUrl() + "/");
		ExecutionContext ctx = new ExecutionContext();
		ctx.setObject("connection", connection);
		ctx.setObject("query", new SelectNode(null, null, new QueryContext(where)));
		return ctx;
	}

	@Test
	void readsFilteredLogsPageByPage() throws Exception {
		// Timestamp >= '2024-01-10' AND Event IN ('login', 'logout').
		ExecutionContext ctx = context(new LogicalExpression(cmp("Timestamp", Operator.BIGGER_EQUAL, text("2024-01-10")),
				LogicalOperator.And, cmp("Event", Operator.IN, new ListExpression(text("login"), text("logout")))));
		List<String> tokens = new ArrayList<String>();
		// Executes repeatedly on the same context and reads "rows@next" after each call. The loop
		// stops on null or on the token from the previous call, so a stub that repeats a token
		// cannot loop forever.
		for (String previous = null;;) {
			new AuditLogCollector().execute(ctx);
			String next = ctx.getValue("rows@next");
			if (next == null || next.equals(previous)) {
				break;
			}
			tokens.add(next);
			previous = next;
		}
		// One token, "1", was seen, so the rows came from more than one call and accumulated in
		// the context.
		assertEquals(List.of("1"), tokens);
		List<ResultRow> rows = ctx.getRows();
		// The first row records page 1 with next_page 2. The last row records page 2 with a null
		// next_page.
		assertEquals(3, rows.size());
		assertEquals("2024-01-10T08:30:00Z 8 login laptop 1 2", rows.get(0).get("Timestamp") + " " + rows.get(0).get("UserId") + " "
				+ rows.get(0).get("Event") + " " + rows.get(0).get("DeviceName") + " " + rows.get(0).get("page") + " " + rows.get(0).get("next_page"));
		assertEquals("logout", rows.get(1).get("Event"));
		assertEquals("2024-01-11T07:05:00Z 2 null", rows.get(2).get("Timestamp") + " " + rows.get(2).get("page") + " " + rows.get(2).get("next_page"));
	}

	/**
	 * Executes once against the stub with no WHERE, then calls appendFilters. It returns the
	 * writer's JSON, or "" when nothing is written.
	 */
	private static String filters(Expression where) throws Exception {
		AuditLogCollector collector = new AuditLogCollector();
		collector.execute(context(null));
		XPathJsonWriter writer = new XPathJsonWriter();
		writer.setEmitEmpty(false);
		collector.appendFilters(where, writer);
		return writer.toString();
	}

	@Test
	void filterRules() throws Exception {
		// A day with < gives end_time at that midnight. With >, 07:00+02:00 becomes start_time
		// 05:00. With <=, a day gives the next midnight. With =, start and end are both the bare
		// date.
		assertEquals("{\"end_time\":\"2024-01-10T00:00:00\"}", filters(cmp("timestamp", Operator.SMALLER, text("2024-01-10"))));
		assertEquals("{\"start_time\":\"2024-01-10T05:00:00\"}", filters(cmp("Timestamp", Operator.BIGGER, text("2024-01-10T07:00:00+02:00"))));
		assertEquals("{\"end_time\":\"2024-01-11T00:00:00\"}", filters(cmp("Timestamp", Operator.SMALLER_EQUAL, text("2024-01-10"))));
		assertEquals("{\"start_time\":\"2024-01-10\",\"end_time\":\"2024-01-10\"}", filters(cmp("Timestamp", Operator.EQUAL, text("2024-01-10"))));
		// AND joins filters from two supported columns. Column names match regardless of case, as
		// "timestamp" above shows.
		assertEquals("{\"user_id\":\"7\",\"ip_address\":\"10.0.0.7\"}", filters(new LogicalExpression(cmp("UserId", Operator.EQUAL, text("7")),
				LogicalOperator.And, cmp("IpAddress", Operator.EQUAL, text("10.0.0.7")))));
		// An OR, an unknown column or an empty value produces no filter.
		assertEquals("", filters(new LogicalExpression(cmp("UserId", Operator.EQUAL, text("7")), LogicalOperator.Or,
				cmp("Event", Operator.EQUAL, text("login")))));
		assertEquals("", filters(cmp("Colour", Operator.EQUAL, text("red"))));
		assertEquals("", filters(cmp("UserId", Operator.EQUAL, text(""))));
		// 'login' is accepted but 'LOGIN' throws, and the message names the column and lists the
		// eligible values.
		FunctionException e = assertThrows(FunctionException.class,
				() -> filters(cmp("Event", Operator.IN, new ListExpression(text("login"), text("LOGIN")))));
		assertTrue(e.getMessage().startsWith("Value 'LOGIN' is not accepted for column 'Event'. The eligible values are: export-board-activity-log,"));
	}

	@Test
	void tableMetadataComesFromTheScript() throws Exception {
		DataConnection connection = new DataConnection("auditlog");
		TableInfo table = MetadataHelper.getTableMetadata(connection, "AuditLogs", true);
		assertEquals("AuditLogs", table.getName());
		assertEquals("/json/data/", table.getProperty("other:xpath"));
		assertEquals(14, table.getColumns().length);
		ColumnInfo time = table.getColumn("timestamp");
		assertEquals(Types.TIMESTAMP, time.getSqlType());
		assertEquals(">,<,>=,<=,=", time.getProperty("other:supportedOperators"));
		assertEquals(29, table.getColumn("Event").getProperty("info:value").split(",").length);
		// The connection's getColumns gives INTEGER for the third AuditLogs column.
		assertEquals(Types.INTEGER, connection.getColumns(null, null, "AuditLogs")[2].getSqlType());
		// For an unknown table, the last argument chooses between a null result and a
		// JsonWriterException. Under schema "GraphQL", an unknown name throws while
		// BoardItemsInternal resolves.
		assertNull(MetadataHelper.getTableMetadata(connection, "Boards", false));
		assertThrows(JsonWriterException.class, () -> MetadataHelper.getTableMetadata(connection, "Boards", true));
		assertThrows(JsonWriterException.class, () -> connection.getColumns(null, "GraphQL", "Nothing"));
		assertEquals(Types.BIGINT, connection.getColumns(null, "GraphQL", "BoardItemsInternal")[0].getSqlType());
	}

	@Test
	void httpErrorsAndAMissingBaseUrl() throws Exception {
		ExecutionContext ctx = context(null);
		((DataConnection) ctx.getObject("connection")).setSetting("BaseURL", server.getBaseUrl() + "/nothing");
		JsonWriterException e = assertThrows(JsonWriterException.class, () -> new AuditLogCollector().execute(ctx));
		assertTrue(e.getMessage().startsWith("HTTP 404"), e.getMessage());
		((DataConnection) ctx.getObject("connection")).setSetting("BaseURL", null);
		assertThrows(JsonWriterException.class, () -> new AuditLogCollector().execute(ctx));
	}
}
