/*
 * Tests three pieces: JSON path extraction, building JSON from slash paths, and JsonReader's
 * events and navigation. JsonExtractFunction accepts either JSON text or an already parsed
 * JsonReader, and its output style depends on which. Text gives compact JSON or comma-joined
 * scalars, while a reader gives its own loosely quoted rendering. JsonPathExtractor must match it
 * on text input but reacts differently to malformed JSON and missing arguments. XPathJsonWriter
 * collects addPath calls and renders the whole tree on toString.
 */
package TallaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class JsonTest {
	private static final String STORE = "{\"store\":{\"book\":[{\"title\":\"A\",\"price\":8},{\"title\":\"B\",\"price\":12.5}],"
			+ "\"tags\":[\"x\",\"y\",\"z\"]},\"a\":{\"b\":\"deep\"},\"a.b\":\"dotted\"}";

	private static String extract(Object json, String path) throws Exception {
		// The first argument to execute supplies a session on demand: null where nothing is
		// logged, and a lambda where the test reads the log.
		return (String) new JsonExtractFunction().execute(null, new Object[] {json, path});
	}

	@Test
	void jsonExtractOnText() throws Exception {
		// The same node is reached through dotted, slash ("/json/...") and bracketed forms. A
		// leading segment other than "$", as in "x.a.b", still stands for the root.
		assertEquals("deep", extract(STORE, "$.a.b"));
		assertEquals("A", extract(STORE, "$.store.book[0].title"));
		// The quoted bracket form treats "a.b" as one key, while "$.a.b" walks down two levels.
		assertEquals("dotted", extract(STORE, "$['a.b']"));
		assertEquals("deep", extract(STORE, "/json/a/b"));
		assertEquals("deep", extract(STORE, "x.a.b"));
		// With three tags, last() is index 2 and last() - 1 is index 1.
		assertEquals("z", extract(STORE, "$.store.tags[last()]"));
		assertEquals("y", extract(STORE, "$.store.tags[last() - 1]"));
		// An array of scalars comes back comma-joined. A field name applied to an array of objects
		// collects that field from each element.
		assertEquals("x,y,z", extract(STORE, "$.store.tags"));
		assertEquals("A,B", extract(STORE, "$.store.book.title"));
		assertEquals("{\"b\":\"deep\"}", extract(STORE, "$.a"));
		assertEquals("[{\"title\":\"A\",\"price\":8},{\"title\":\"B\",\"price\":12.5}]", extract(STORE, "$.store.book"));
		assertEquals("x,y,z", extract(STORE, "$.*.tags"));
		assertEquals("2", extract("[1,2,3]", "[1]"));
		// Elements without the field are skipped, so three objects yield only "1,2".
		assertEquals("1,2", extract("[{\"a\":1},{\"b\":0},{\"a\":2}]", "$.a"));
		assertEquals("deep", extract(STORE, "$.a['b']"));
	}

	@Test
	void jsonExtractEdges() throws Exception {
		// Out-of-range indexes give null: tags[3] and last()+1 both point to index 3, and last()-3
		// points to index -1.
		assertNull(extract(STORE, "$.store.tags[3]"));
		assertNull(extract(STORE, "$.missing"));
		assertNull(extract(null, "$.a"));
		assertNull(extract(STORE, "$.store.tags[last()+1]"));
		assertNull(extract(STORE, "$.store.tags[last()-3]"));
		assertNull(extract(STORE, null));
		// A missing argument raises FunctionException, while malformed JSON text propagates as
		// JsonWriterException.
		assertThrows(FunctionException.class, () -> new JsonExtractFunction().execute(null, new Object[] {STORE}));
		assertThrows(JsonWriterException.class, () -> extract("{\"a\":", "$.a"));
	}

	@Test
	void jsonExtractOnAParsedReader() throws Exception {
		JsonReader r = new JsonReader();
		r.parse(STORE);
		// Reader input renders with unquoted keys and ", " and ": " separators, and a scalar
		// string keeps its quotes.
		assertEquals("{b: \"deep\"}", extract(r, "$.a"));
		assertEquals("[{title: \"A\", price: 8}, {title: \"B\", price: 12.5}]", extract(r, "store.book"));
		assertEquals("\"x\"", extract(r, "/json/store/tags[0]"));
		assertNull(extract(r, "$.nothing"));
		JsonExtractFunction f = new JsonExtractFunction();
		assertNull(f.execute(null, new Object[] {r, null}));
		assertEquals("deep", f.execute(null, new Object[] {STORE, "$.a.b"}), "the reader is not kept for the next call");

		StringBuilder log = new StringBuilder();
		Session session = new Session(new SessionLog(log, 3));
		// When the reader throws, execute returns null and writes the exception message to the
		// session log under "[FUNCTION] JSON_EXTRACT".
		JsonReader broken = new JsonReader() {
			@Override
			public boolean hasPath(String path) {
				throw new IllegalStateException("reader failed");
			}
		};
		assertNull(new JsonExtractFunction().execute(() -> session, new Object[] {broken, "$.a"}));
		assertEquals("[FUNCTION] JSON_EXTRACT: reader failed", log.toString().trim());
	}

	@Test
	void jsonPathExtractorGivesTheSameResults() throws Exception {
		for (String path : new String[] {"$.a.b", "$.store.book[1].price", "$['a.b']", "/json/store/tags", "$.store.book",
				"$.store.tags[last()-2]", "$.store.tags[9]", "$.a['b']", "$.store.tags[last()-3]"}) {
			assertEquals(extract(STORE, path), new JsonPathExtractor().extract(new String[] {STORE, path}), path);
		}
		assertNull(new JsonPathExtractor().extract(new String[] {null, "$.a"}));
		assertNull(new JsonPathExtractor().extract(new String[] {STORE, null}));
		assertEquals("1,2", new JsonPathExtractor().extract(new String[] {"[{\"a\":1},{\"b\":0},{\"a\":2}]", "$.a"}));
		// JsonPathExtractor reverses the error handling: a missing path throws, but malformed JSON
		// returns null.
		assertThrows(JsonWriterException.class, () -> new JsonPathExtractor().extract(new String[] {STORE}));
		assertNull(new JsonPathExtractor().extract(new String[] {"{\"a\":", "$.a"}));
	}

	@Test
	void xpathWriterBuildsJson() throws Exception {
		XPathJsonWriter w = new XPathJsonWriter();
		// Writing indexes 0 and 2 leaves a null at index 1. INTEGER and DECIMAL drop grouping
		// separators, so "1.234,5" and "1,234.5" both become 1234.5. Writing a path again replaces
		// its value, and a null value renders as JSON null.
		w.addPath("/json/a[0]", "x");
		w.addPath("/json/a[2]", "z");
		w.addPath("/json/n", "1,234", JsonPathNode.INTEGER);
		w.addPath("/json/d", "1.234,5", JsonPathNode.DECIMAL);
		w.addPath("/json/e", "1,234.5", JsonPathNode.DECIMAL);
		w.addPath("/json/o/p", "q\"");
		w.addPath("/json/o/r", null);
		w.addPath("/json/o/p", "again");
		assertEquals("{\"a\":[\"x\",null,\"z\"],\"n\":1234,\"d\":1234.5,\"e\":1234.5,\"o\":{\"p\":\"again\",\"r\":null}}",
				w.toString());
		// With emitEmpty off, null members such as "r" are left out, but null array slots remain.
		w.setEmitEmpty(false);
		assertEquals("{\"a\":[\"x\",null,\"z\"],\"n\":1234,\"d\":1234.5,\"e\":1234.5,\"o\":{\"p\":\"again\"}}", w.toString());
		w.reset();
		// Row mode makes the root an array of Row objects. "Row" without an index means position
		// 0, so it comes out ahead of Row[1].
		w.setRowMode(true);
		w.addPath("/json/Row[1]/v", "2", JsonPathNode.INTEGER);
		w.addPath("/json/Row/v", "1", JsonPathNode.INTEGER);
		assertEquals("[{\"v\":1},{\"v\":2}]", w.toString());
		w.reset();
		// A value at "/json" itself makes the whole document a JSON string, and a reset writer
		// renders as an empty string.
		w.addPath("/json", "");
		assertEquals("\"\"", w.toString());
		w.reset();
		w.addPath("/json/x", "1");
		w.reset();
		assertEquals("", w.toString());
		XPathRuntimeException e = assertThrows(XPathRuntimeException.class, () -> w.addPath("/json/a[b]", "1"));
		assertTrue(e.getMessage().startsWith("Error adding XPath: Illegal XPath"));
		w.addPath("/json/x", "1");
		assertEquals("{\"x\":\"1\"}", w.toString(), "a failed addPath leaves the next one at the root");
	}

	@Test
	void readerFiresEventsInOrder() throws Exception {
		List<String> events = new ArrayList<String>();
		JsonReader r = new JsonReader(new JsonParseListener() {
			public void onStart(String n) { events.add("start(" + n + ")"); }
			public void onEnd(String n) { events.add("end(" + n + ")"); }
			public void onValue(String v) { events.add("value(" + v + ")"); }
			public void onEvent(int t, String v) { }
			public void onNull(String v) { }
			public void onNumber(String v) { }
			public void onEndArray() { }
			public void onEndObject() { }
			public void onMessage(int level, String m) { events.add("message(" + m + ")"); }
		});
		// FireEventsOnBrackets reports braces and brackets as their own start and end events, and
		// the root is named "json".
		r.config("FireEventsOnBrackets=True");
		r.parse("{\"a\":1,\"b\":[2,{\"c\":\"x\"}]}");
		assertEquals("start(json) start({) start(a) value(1) end(a) start(b) start([) value(2) end() start({) start(c) "
				+ "value(\"x\") end(c) end(}) end(]) end(b) end(}) end(json)", String.join(" ", events));
		assertThrows(JsonWriterException.class, () -> r.parse("[1,"));
		// config takes "Name=Value" text and rejects a setting name it does not know.
		assertThrows(JsonWriterException.class, () -> r.config("Colour=red"));
		events.clear();
		// With strict off, a missing separator is reported through onMessage with its offset
		// instead of being thrown.
		r.setStrict(false);
		r.parse("[1 2]");
		assertEquals("[message(Expected ']' at offset 3)]", events.toString());
	}

	@Test
	void readerNavigates() throws Exception {
		JsonReader r = new JsonReader();
		r.parse("{\"a\":[1,2.5,true,null,\"s\\n\"],\"my key\":{\"k\":1}}");
		assertEquals(0, r.getType());
		assertEquals("json", r.getName());
		assertEquals("my key", r.getChildName(1));
		r.select("$.a");
		assertEquals(1, r.getType());
		assertEquals(5, r.getChildCount());
		assertEquals("[1,2.5,true,null,\"s\\n\"]", r.getValue());
		int[] types = new int[5];
		for (int i = 0; i < 5; i++) {
			r.select("/json/a[" + i + "]");
			types[i] = r.getType();
		}
		// Lined up with the array [1, 2.5, true, null, "s\n"], these are the type codes for
		// integer, decimal, boolean, null and string.
		assertArrayEquals(new int[] {3, 2, 4, 5, 6}, types);
		assertEquals("$.a[4]", r.getPath());
		assertEquals("\"s\\n\"", r.getValue());
		assertEquals("", r.getName());
		r.select("$.[1]");
		// Selecting a member by position ("$.[1]") still reports a named path, quoted in brackets
		// because the key contains a space.
		assertEquals("$['my key']", r.getPath());
		r.select("$['my key'].k");
		assertEquals("k", r.getName());
		// hasPath accepts a path without "$" and returns false for a missing node, where select
		// throws.
		assertTrue(r.hasPath("a[0]"));
		assertFalse(r.hasPath("$.a[5]"));
		assertThrows(JsonWriterException.class, () -> r.select("$.b"));
		// With StringProcessingOptions=1, getValue unescapes strings, so the stored "s\n" becomes
		// an s followed by a newline.
		r.config("StringProcessingOptions=1");
		r.select("$.a[4]");
		assertEquals("s\n", r.getValue());
		r.select("$.a[3]");
		assertNull(r.getValue());
		assertThrows(JsonWriterException.class, () -> new JsonReader().getType());
	}
}
