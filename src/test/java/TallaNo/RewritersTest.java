/*
 * Exercises the query-tree rewriters: NULLIF turned into CASE, the date-add family turned into
 * DATEADD, binary arithmetic wrapped in EXPR, generated aliases over chains of column definitions,
 * and table-name qualification of columns inside nested queries. Small factories build the trees:
 * args collects items into a ResultList, col makes an unqualified column, num a numeric literal,
 * item a ColumnDef and join an INNER link to the next one. Each test builds a tree, runs one
 * rewriter, then checks either the toString text or the nodes the rewriter changed in place.
 */
package TallaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class RewritersTest {
	/**
	 * Copies the items in the order given; with no arguments the list comes back empty.
	 */
	static ResultList<QueryTree> args(QueryTree... items) {
		ResultList<QueryTree> list = new ResultList<QueryTree>();
		for (QueryTree item : items) {
			list.add(item);
		}
		return list;
	}

	static ColumnReference col(String name) {
		return new ColumnReference(null, name);
	}

	static Literal num(int n) {
		return new Literal(LiteralType.NUMBER, Integer.toString(n));
	}

	/**
	 * Name, link, expression and subquery fill the fourth to seventh constructor slots, and every
	 * other slot is null, so a node carries only what the test sets.
	 */
	static ColumnDef item(String name, ColumnLink link, Expression expr, QueryNode sub) {
		return new ColumnDef(null, null, null, name, link, expr, sub, null, null, null);
	}

	/**
	 * An INNER link with no alias and options 0; the alias test contrasts it with a LEFT link that
	 * carries alias "l" and options 7.
	 */
	static ColumnLink join(ColumnDef next) {
		return new ColumnLink("INNER", next, null, null, 0);
	}

	@Test
	void nullIfBecomesCase() throws Exception {
		NullIfRewriter r = new NullIfRewriter();
		// The second constructor argument is the alias that shows up as "AS x" after translation,
		// and the lower-case name is still accepted.
		FunctionCall call = new FunctionCall("nullif", "x", args(col("a"), col("b")));
		assertTrue(r.canTranslate(call));
		// Four CASE branches: both null gives NULL, one null gives a, different values give a, and
		// equal values fall through to NULL; for example a=1, b=1 reaches the last NULL, while
		// a=1, b=null takes the second branch.
		assertEquals("CASE(null, (a IS NULL And b IS NULL), NULL, (a IS NULL Or b IS NULL), a, a <> b, a, NULL) AS x",
				r.translate(call).toString());
		// Only the two-argument form can be translated, so a one-argument NULLIF is refused even
		// though its name matches.
		assertFalse(r.canTranslate(new FunctionCall("NULLIF", args(col("a")))));
		FunctionCall other = new FunctionCall("COALESCE", args(col("a"), col("b")));
		assertFalse(r.canTranslate(other));
		// A call that cannot be translated comes back as the same instance, not a copy.
		assertSame(other, r.translate(other));
	}

	@Test
	void dateAddBecomesDateAdd() throws Exception {
		DateAddTranslator t = new DateAddTranslator();
		// A plain number means DAY, subtraction negates the literal (5 becomes -5), and the date
		// moves to the last argument.
		assertEquals("DATEADD('DAY', -5, d)", t.translate(new FunctionCall("DATE_SUB", args(col("d"), num(5)))).toString());
		assertEquals("DATEADD('DAY', 5, d) AS y", t.translate(new FunctionCall("adddate", "y", args(col("d"), num(5)))).toString());
		IntervalExpression months = new IntervalExpression(num(2), new IntervalUnit(IntervalKind.MONTH));
		assertEquals("DATEADD('MONTH', 2, d)", t.translate(new FunctionCall("DATE_ADD", args(col("d"), months))).toString());
		IntervalExpression seconds = new IntervalExpression(col("n"), new IntervalUnit(IntervalKind.SECOND));
		// A column amount cannot be negated as a literal, so subtraction wraps it as (-1 * n); the
		// INTERVAL unit supplies SECOND.
		assertEquals("DATEADD('SECOND', (-1 * n), d) AS z",
				t.translate(new FunctionCall("SUBDATE", "z", args(col("d"), seconds))).toString());
		assertFalse(t.canTranslate(new FunctionCall("DATEDIFF", args(col("d"), num(1)))));
		// A second argument that is neither a number nor an interval is refused, as are a single
		// argument and other function names.
		assertFalse(t.canTranslate(new FunctionCall("DATE_ADD", args(col("d"), col("n")))));
		assertFalse(t.canTranslate(new FunctionCall("DATE_ADD", args(col("d")))));
	}

	@Test
	void exprWrapsBinaryExpressions() throws Exception {
		ExprNodeRewriter r = new ExprNodeRewriter();
		ExprWrapper sum = new ExprWrapper(ArithmeticOperator.ADD, col("a"), new ExprWrapper(ArithmeticOperator.MULTIPLY, col("b"), num(2)));
		// The nested MULTIPLY becomes its own inner EXPR call, and the SelectExpr alias survives
		// as "AS total".
		assertEquals("EXPR('+', a, EXPR('*', b, 2)) AS total", r.rewrite(new SelectExpr(sum, "total")).toString());
		// An existing EXPR call has its arithmetic argument rewritten, while the alias y and
		// options value 4 are kept.
		FunctionCall expr = (FunctionCall) r.rewrite(new FunctionCall("EXPR", "y",
				args(new ExprWrapper(ArithmeticOperator.ADD, col("a"), col("b"))), 4));
		assertEquals("EXPR('+', a, b) AS y", expr.toString());
		assertEquals(4, expr.getOptions());
		FunctionCall upper = new FunctionCall("UPPER", args(col("a")));
		// Trees without arithmetic come back as the same instance, for both a function call and a
		// select item.
		assertSame(upper, r.rewrite(upper));
		SelectExpr plain = new SelectExpr(col("a"), "c");
		assertSame(plain, r.rewrite(plain));
	}

	@Test
	void anonymousColumnsGetAnAlias() throws Exception {
		// Chain under test: t1, then INNER sq (subquery inner), then LEFT e (expression 2, alias
		// l, options 7), then INNER tail, already named with the prefix; inner's own chain is t2
		// then e2.
		SelectNode inner = new SelectNode(args(col("a")), item("t2", join(item("e2", null, num(1), null)), null, null), null);
		ColumnDef tail = item("ANONYMOUSALIAS__z", null, num(3), null);
		ColumnDef chain = item("t1", join(item("sq", new ColumnLink("LEFT", item("e", join(tail), num(2), null), null, "l", 7), null, inner)), null, null);
		SelectNode outer = new SelectNode(args(col("a")), chain, null);
		SelectNode right = new SelectNode(args(col("a")), item("r", null, num(4), null), null);
		List<Exception> errors = new ArrayList<Exception>();
		new AnonymousAliasRewriter(null, errors).rewrite(new UnionQuery(outer, right), new RewriteContext());
		assertEquals(List.of(), errors);
		// Only items with an expression or subquery gain the prefix, t1 keeps its name, and the
		// tail already prefixed is not prefixed twice.
		assertEquals("t1 ANONYMOUSALIAS__sq ANONYMOUSALIAS__e ANONYMOUSALIAS__z", names(outer.getSource()));
		// Starting at t1, getLink().getColumn() is sq, and sq's link is the LEFT one, whose type,
		// alias and options must survive renaming.
		ColumnLink kept = outer.getSource().getLink().getColumn().getLink();
		assertEquals("LEFT", kept.getType());
		assertEquals("l", kept.getAlias());
		assertEquals(7, kept.getOptions());
		// The tail node is still the same object, so renaming changes nodes in place instead of
		// rebuilding the chain.
		assertSame(tail, kept.getColumn().getLink().getColumn());
		assertEquals("t2 ANONYMOUSALIAS__e2", names(inner.getSource()));
		// The right side of the union is rewritten too.
		assertEquals("ANONYMOUSALIAS__r", names(right.getSource()));
	}

	/**
	 * Joins the names along next() with single spaces; a null chain gives an empty string.
	 */
	private static String names(ColumnDef chain) {
		StringBuilder out = new StringBuilder();
		for (ColumnDef c = chain; c != null; c = c.next()) {
			out.append(out.length() == 0 ? "" : " ").append(c.getName());
		}
		return out.toString();
	}

	@Test
	void nestedQueriesGetTheirTableName() throws Exception {
		ColumnReference a = col("a");
		ColumnReference b = col("b");
		ColumnReference qualified = new ColumnReference("x", "c");
		SelectNode nested = new SelectNode(args(new SelectExpr(new FunctionCall("UPPER", args(a)), "u"), qualified),
				item("t2", null, null, null), new QueryContext(new Comparison(b, Operator.IN, new ListExpression(num(1)))));
		ColumnReference single = col("s");
		JoinedSelect joined = new JoinedSelect(args(single), item("t3", join(item("t4", null, null, null)), null, null), null);
		SelectNode nameless = new SelectNode(args(col("n")), null, null);
		ColumnReference top = col("top");
		// Root chain: t1, then q1 (subquery nested, one table t2), q2 (joined, two tables t3 and
		// t4), and q3 (nameless, no source).
		SelectNode root = new SelectNode(args(top), item("t1", join(item("q1", join(item("q2", join(item("q3", null, null, nameless)),
				null, joined)), null, nested)), null, null), null);
		List<Exception> errors = new ArrayList<Exception>();
		new NestedQueryTableNameAppender(new RewriteContext(), errors).rewrite(root, new RewriteContext());
		// Rewriting mutates the ColumnReference objects: a inside UPPER and b inside the IN
		// condition gain t2, while the already qualified x.c is untouched.
		assertEquals("t2.a t2.b x.c", a + " " + b + " " + qualified);
		// s stays bare because its query joins two tables, and top stays bare because it belongs
		// to the root query, not a nested one.
		assertEquals("s top", single + " " + top);
		// Exactly one error is expected; nameless, with no source, is the only nested query that
		// has no table name to append.
		assertEquals(1, errors.size());
	}
}
