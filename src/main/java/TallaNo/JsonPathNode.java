package TallaNo;

import java.util.Vector;

/**
 * A JsonNode built by XPathJsonWriter.
 */
public class JsonPathNode extends JsonNode {
	public JsonPathNode(int type, String name, String value) throws FunctionException {
		super(type, name, value);
	}

	public JsonPathNode(int type, String name, String value, int valueType) throws FunctionException {
		super(type, name, value, valueType);
	}

	/**
	 * Takes over a copy of the given children, so the list they came from may be cleared.
	 */
	public JsonPathNode(int type, String name, String value, int valueType, Vector<JsonNode> children)
			throws FunctionException {
		super(type, name, value, valueType);
		for (JsonNode child : new Vector<JsonNode>(children)) {
			addChild(child);
		}
	}

	@Override
	public JsonPathNode getChild(int index) {
		return (JsonPathNode) super.getChild(index);
	}
}
