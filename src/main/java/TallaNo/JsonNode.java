/*
 * Models one node of a JSON tree and serializes it. Type and value type are codes that the setters
 * range-check. Children are kept in a live Vector and linked back through parent. write walks the
 * tree recursively and picks the output form from the node's type, its value type and whether it
 * has children. quote escapes names and string values using the node's own quote character.
 */
package TallaNo;

import java.util.Vector;

/**
 * A node of a JSON tree: a value, an object or an array, with a name (written by its parent
 * object), a value and a value type. A VALUE node that has children is written as an object.
 */
public class JsonNode {
	public static final int VALUE = 0;
	public static final int OBJECT = 1;
	public static final int ARRAY = 2;

	public static final int STRING = 10;
	public static final int INTEGER = 11;
	public static final int DECIMAL = 12;
	public static final int FLOAT = 13;
	public static final int BOOLEAN = 14;
	public static final int NULL = 15;
	public static final int LITERAL = 16;

	private int type;
	private int valueType = STRING;
	private String name = "";
	private String value;
	private JsonNode parent;
	private char quoteChar = '"';
	private final Vector<JsonNode> children = new Vector<JsonNode>();

	public JsonNode(int type) throws FunctionException {
		this(type, "", null, STRING);
	}

	public JsonNode(int type, String name) throws FunctionException {
		this(type, name, null, STRING);
	}

	public JsonNode(int type, String name, String value) throws FunctionException {
		this(type, name, value, STRING);
	}

	/**
	 * Both codes are checked before name and value are stored, so an out-of-range code throws
	 * FunctionException.
	 */
	public JsonNode(int type, String name, String value, int valueType) throws FunctionException {
		setType(type);
		setValueType(valueType);
		this.name = name;
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) throws FunctionException {
		// Only 0 to 2 (VALUE, OBJECT, ARRAY) pass.
		if (type < VALUE || type > ARRAY) {
			throw new FunctionException("JsonNode", "Invalid node type: " + type);
		}
		this.type = type;
	}

	public int getValueType() {
		return valueType;
	}

	public void setValueType(int valueType) throws FunctionException {
		// Only 10 to 16 (STRING through LITERAL) pass.
		if (valueType < STRING || valueType > LITERAL) {
			throw new FunctionException("JsonNode", "Invalid value type: " + valueType);
		}
		this.valueType = valueType;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public JsonNode getParent() {
		return parent;
	}

	public void setParent(JsonNode parent) {
		this.parent = parent;
	}

	/**
	 * Returns the live list of children.
	 */
	public Vector<JsonNode> getChildren() {
		return children;
	}

	public JsonNode getChild(int index) {
		return children.get(index);
	}

	public void addChild(JsonNode child) throws FunctionException {
		child.setParent(this);
		children.add(child);
	}

	/**
	 * Removes the children and the value.
	 */
	public void clear() {
		children.clear();
		value = null;
	}

	public void setQuoteChar(char quoteChar) {
		this.quoteChar = quoteChar;
	}

	/**
	 * Writes this node's JSON text after prefix. Array elements are all written; with emitEmpty
	 * off, object members that are values never set (null) are left out.
	 */
	public void write(String prefix, StringBuilder out, boolean emitEmpty) {
		out.append(prefix);
		// A childless NULL-typed node prints null whatever its type or value, so this check must
		// come before the array and object cases.
		if (children.isEmpty() && valueType == NULL) {
			out.append("null");
		} else if (type == ARRAY) {
			out.append('[');
			for (int i = 0; i < children.size(); i++) {
				// Each element after the first gets a comma prefix, and element names are never
				// written.
				children.get(i).write(i == 0 ? "" : ",", out, emitEmpty);
			}
			out.append(']');
		} else if (type == OBJECT || !children.isEmpty()) {
			out.append('{');
			String separator = "";
			for (JsonNode child : children) {
				// Only childless VALUE members with a null value are skipped; an empty-string
				// value is still written.
				if (!emitEmpty && child.type == VALUE && child.children.isEmpty() && child.value == null) {
					continue;
				}
				out.append(separator);
				quote(child.name, out);
				out.append(':');
				child.write("", out, emitEmpty);
				separator = ",";
			}
			out.append('}');
		} else if (value == null || (value.length() == 0 && valueType != STRING)) {
			out.append("null");
		} else if (valueType == STRING) {
			quote(value, out);
		} else {
			// Numbers, booleans and literals are written verbatim, without escaping.
			out.append(value);
		}
	}

	private void quote(String text, StringBuilder out) {
		out.append(quoteChar);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Only the configured quote character is escaped. With a single quote as quoteChar, a
			// double quote passes through as it is.
			if (c == quoteChar || c == '\\') {
				out.append('\\').append(c);
			} else if (c == '\n') {
				out.append("\\n");
			} else if (c == '\r') {
				out.append("\\r");
			} else if (c == '\t') {
				out.append("\\t");
			} else if (c < 0x20) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		out.append(quoteChar);
	}
}
