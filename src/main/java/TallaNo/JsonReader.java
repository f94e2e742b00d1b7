package TallaNo;

import java.util.Vector;

/**
 * Parses JSON text (RFC 8259). Once the whole text has parsed, it fires its events to a
 * JsonEventHandler and, unless told not to, keeps a tree that select and the getters navigate. Type codes: 0 object, 1 array,
 * 2 float, 3 integer, 4 boolean, 5 null, 6 string.
 */
public class JsonReader {
	private final JsonEventHandler handler;
	private boolean buildTree = true;
	private boolean strict = true;
	private boolean bracketEvents = false;
	private int stringOptions = 0;
	private String input;
	private int pos;
	private Item root;
	private Item current;

	/**
	 * A parsed value: its type code, its member name (null for an array element) and, for a
	 * scalar, its raw token text.
	 */
	private static final class Item {
		final int type;
		final String name;
		final String raw;
		final Item parent;
		final Vector<Item> children = new Vector<Item>();

		Item(int type, String name, String raw, Item parent) {
			this.type = type;
			this.name = name;
			this.raw = raw;
			this.parent = parent;
		}
	}

	public JsonReader() {
		this(null);
	}

	public JsonReader(JsonEventHandler handler) {
		this.handler = handler;
	}

	/**
	 * Whether parse keeps a tree to navigate (the default).
	 */
	public void setBuildTree(boolean buildTree) {
		this.buildTree = buildTree;
	}

	/**
	 * Strict (the default): a syntax error throws. Otherwise it goes to the handler's onMessage
	 * and parsing stops.
	 */
	public void setStrict(boolean strict) {
		this.strict = strict;
	}

	/**
	 * Takes one "Key=Value" setting: CacheContent (the tree flag), FireEventsOnBrackets, or
	 * StringProcessingOptions (0 raw tokens, 1 strings unquoted and null as null).
	 */
	public void config(String setting) throws FunctionException {
		int eq = setting == null ? -1 : setting.indexOf('=');
		String key = eq < 0 ? "" : setting.substring(0, eq).trim();
		String value = eq < 0 ? "" : setting.substring(eq + 1).trim();
		if (key.equalsIgnoreCase("CacheContent")) {
			buildTree = Boolean.parseBoolean(value);
		} else if (key.equalsIgnoreCase("FireEventsOnBrackets")) {
			bracketEvents = Boolean.parseBoolean(value);
		} else if (key.equalsIgnoreCase("StringProcessingOptions")) {
			stringOptions = StringUtil.parseInt(value);
		} else {
			throw new FunctionException("JsonReader", "Unknown setting: " + setting);
		}
	}

	public void setInput(String input) {
		this.input = input;
	}

	public void parse(String input) throws FunctionException {
		setInput(input);
		parse();
	}

	/**
	 * Parses the input; afterwards the cursor is at the root.
	 */
	public void parse() throws FunctionException {
		root = null;
		current = null;
		pos = 0;
		Item top;
		try {
			if (input == null) {
				throw error("No input");
			}
			top = readValue("json", null);
			skipSpace();
			if (pos < input.length()) {
				throw error("Unexpected text");
			}
		} catch (FunctionException e) {
			if (strict || handler == null) {
				throw e;
			}
			handler.onMessage(1, e.getMessage());
			return;
		}
		if (handler != null) {
			handler.onStartDocument();
			fire(top);
			handler.onEndDocument();
		}
		if (buildTree) {
			root = top;
			current = top;
		}
	}

	/**
	 * Fires the events of a parsed value: a member's or the root's start and end around its value,
	 * the brackets when they fire events, and an empty end after a scalar array element.
	 */
	private void fire(Item item) {
		if (item.name != null) {
			handler.onStartNode(item.name);
		}
		if (item.type > 1) {
			handler.onValue(item.raw);
		} else {
			String brackets = item.type == 0 ? "{}" : "[]";
			if (bracketEvents) {
				handler.onStartNode(brackets.substring(0, 1));
			}
			for (Item child : item.children) {
				fire(child);
			}
			if (bracketEvents) {
				handler.onEndNode(brackets.substring(1));
			}
		}
		if (item.name != null || item.type > 1) {
			handler.onEndNode(item.name == null ? "" : item.name);
		}
	}

	private Item readValue(String name, Item parent) throws FunctionException {
		skipSpace();
		char c = pos < input.length() ? input.charAt(pos) : 0;
		if (c == '{' || c == '[') {
			boolean object = c == '{';
			Item item = new Item(object ? 0 : 1, name, null, parent);
			pos++;
			skipSpace();
			if (!take(object ? '}' : ']')) {
				do {
					Item child;
					if (object) {
						skipSpace();
						if (pos >= input.length() || input.charAt(pos) != '"') {
							throw error("Expected a member name");
						}
						String raw = readString();
						String key = StringUtil.unescape(raw.substring(1, raw.length() - 1));
						skipSpace();
						if (!take(':')) {
							throw error("Expected ':'");
						}
						child = readValue(key, item);
					} else {
						child = readValue(null, item);
					}
					item.children.add(child);
					skipSpace();
				} while (take(','));
				if (!take(object ? '}' : ']')) {
					throw error("Expected '" + (object ? '}' : ']') + "'");
				}
			}
			return item;
		}
		String raw;
		int type;
		if (c == '"') {
			raw = readString();
			type = 6;
		} else {
			int start = pos;
			while (pos < input.length() && "{}[]:,\" \t\r\n".indexOf(input.charAt(pos)) < 0) {
				pos++;
			}
			raw = input.substring(start, pos);
			if (raw.equals("true") || raw.equals("false")) {
				type = 4;
			} else if (raw.equals("null")) {
				type = 5;
			} else if (raw.matches("-?(0|[1-9][0-9]*)")) {
				type = 3;
			} else if (raw.matches("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?")) {
				type = 2;
			} else {
				pos = start;
				throw error("Unexpected value");
			}
		}
		return new Item(type, name, raw, parent);
	}

	private String readString() throws FunctionException {
		int start = pos++;
		while (pos < input.length()) {
			char c = input.charAt(pos++);
			if (c == '\\') {
				pos++;
			} else if (c == '"') {
				return input.substring(start, pos);
			} else if (c < 0x20) {
				break;
			}
		}
		pos = start;
		throw error("Unterminated string");
	}

	private boolean take(char c) {
		if (pos < input.length() && input.charAt(pos) == c) {
			pos++;
			return true;
		}
		return false;
	}

	private void skipSpace() {
		while (pos < input.length() && " \t\r\n".indexOf(input.charAt(pos)) >= 0) {
			pos++;
		}
	}

	private FunctionException error(String message) {
		return new FunctionException("JsonReader", message + " at offset " + pos);
	}

	/**
	 * Whether the path names a node of the parsed tree.
	 */
	public boolean hasPath(String path) {
		return find(path) != null;
	}

	/**
	 * Moves the cursor to the node at path: JSONPath ($.a.b, $['a'], $.a[0], $.[0]) or XPath
	 * (/json/a/b[0]); a path with neither prefix is read as "$." + path. On an object, [n] is its
	 * n-th member.
	 */
	public void select(String path) throws FunctionException {
		if (root == null) {
			throw new FunctionException("JsonReader", "No parsed document to navigate.");
		}
		Item found = find(path);
		if (found == null) {
			throw new FunctionException("JsonReader", "Path not found: " + path);
		}
		current = found;
	}

	private Item find(String path) {
		if (root == null || path == null) {
			return null;
		}
		try {
			if (path.toLowerCase().startsWith("/json")) {
				Item item = root;
				for (String step : path.substring(5).split("/")) {
					int bracket = step.indexOf('[');
					String name = bracket < 0 ? step : step.substring(0, bracket);
					if (name.length() > 0) {
						item = member(item, name);
					}
					if (bracket >= 0) {
						for (String index : step.substring(bracket + 1).split("\\]\\[?", -1)) {
							if (index.length() > 0) {
								item = item.children.get(Integer.parseInt(index));
							}
						}
					}
				}
				return item;
			}
			String p = path.startsWith("$") ? path.substring(1) : "." + path;
			Item item = root;
			int i = 0;
			while (i < p.length() && item != null) {
				char c = p.charAt(i);
				if (c == '.' && i + 1 < p.length() && p.charAt(i + 1) == '[') {
					i++;
				} else if (c == '.') {
					int end = i + 1;
					while (end < p.length() && p.charAt(end) != '.' && p.charAt(end) != '[') {
						end++;
					}
					item = member(item, p.substring(i + 1, end));
					i = end;
				} else if (c == '[' && i + 1 < p.length() && (p.charAt(i + 1) == '\'' || p.charAt(i + 1) == '"')) {
					int end = p.indexOf(p.charAt(i + 1) + "]", i + 2);
					item = member(item, p.substring(i + 2, end));
					i = end + 2;
				} else if (c == '[') {
					int end = p.indexOf(']', i);
					item = item.children.get(Integer.parseInt(p.substring(i + 1, end).trim()));
					i = end + 1;
				} else {
					return null;
				}
			}
			return item;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static Item member(Item item, String name) {
		if (item == null || item.type != 0) {
			return null;
		}
		for (Item child : item.children) {
			if (name.equals(child.name)) {
				return child;
			}
		}
		return null;
	}

	public int getType() throws FunctionException {
		return at().type;
	}

	public int getChildCount() throws FunctionException {
		return at().children.size();
	}

	/**
	 * The member name at the cursor: "json" for the root, "" for an array element.
	 */
	public String getName() throws FunctionException {
		Item item = at();
		return item.name == null ? "" : item.name;
	}

	public String getChildName(int index) throws FunctionException {
		String name = at().children.get(index).name;
		return name == null ? "" : name;
	}

	/**
	 * A scalar's text (unquoted with StringProcessingOptions=1), or a container's compact JSON.
	 */
	public String getValue() throws FunctionException {
		Item item = at();
		if (item.type > 1 && stringOptions == 1) {
			if (item.type == 5) {
				return null;
			}
			if (item.type == 6) {
				return StringUtil.unescape(item.raw.substring(1, item.raw.length() - 1));
			}
		}
		StringBuilder out = new StringBuilder();
		writeCompact(item, out);
		return out.toString();
	}

	private static void writeCompact(Item item, StringBuilder out) {
		if (item.type > 1) {
			out.append(item.raw);
			return;
		}
		out.append(item.type == 0 ? '{' : '[');
		for (int i = 0; i < item.children.size(); i++) {
			Item child = item.children.get(i);
			if (i > 0) {
				out.append(',');
			}
			if (item.type == 0) {
				out.append('"').append(child.name.replace("\\", "\\\\").replace("\"", "\\\"")).append("\":");
			}
			writeCompact(child, out);
		}
		out.append(item.type == 0 ? '}' : ']');
	}

	/**
	 * The JSONPath of the cursor: $, then .name (or ['name']) and [i] steps.
	 */
	public String getPath() throws FunctionException {
		StringBuilder path = new StringBuilder();
		for (Item item = at(); item.parent != null; item = item.parent) {
			if (item.name == null) {
				path.insert(0, "[" + item.parent.children.indexOf(item) + "]");
			} else if (item.name.matches("[A-Za-z_][A-Za-z0-9_]*")) {
				path.insert(0, "." + item.name);
			} else {
				path.insert(0, "['" + item.name + "']");
			}
		}
		return path.insert(0, "$").toString();
	}

	private Item at() throws FunctionException {
		if (current == null) {
			throw new FunctionException("JsonReader", "No parsed document to navigate.");
		}
		return current;
	}
}
