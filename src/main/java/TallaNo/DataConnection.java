package TallaNo;

import java.io.StringReader;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A connection to one connector API: its settings, its session and the table metadata that
 * ConnectorScripts holds for the API.
 */
public class DataConnection implements ConnectionContext {
	private static final Pattern ATTRIBUTE_VALUE = Pattern.compile("=(\\s*)\"([^\"]*)\"");

	private final String api;
	private final Map<String, String> settings = new HashMap<String, String>();
	private Session session;

	public DataConnection(String api) {
		this.api = api;
	}

	public String getSetting(String name) {
		return settings.get(name);
	}

	public void setSetting(String name, String value) {
		settings.put(name, value);
	}

	@Override
	public Session getSession() {
		return session;
	}

	public void setSession(Session session) {
		this.session = session;
	}

	/**
	 * The columns of a table of the schema's API (this connection's API when schema is null);
	 * the catalog is not used. A table that does not exist is an error.
	 */
	public ColumnInfo[] getColumns(String catalog, String schema, String table) throws JsonWriterException {
		TableInfo info = readTable(schema == null ? api : schema, table);
		if (info == null) {
			throw new JsonWriterException("DataConnection", "The table '" + table + "' does not exist.");
		}
		return info.getColumns();
	}

	/**
	 * The table of this connection's API, or null when it does not exist.
	 */
	public TableInfo getTable(String table) throws JsonWriterException {
		return readTable(api, table);
	}

	/**
	 * Reads a table's script: the properties of its info element and one column for each attr
	 * element in it.
	 */
	private static TableInfo readTable(String api, String table) throws JsonWriterException {
		String script = ConnectorScripts.forApi(api).getScript(table + ".RSD");
		if (script == null) {
			return null;
		}
		Element info = null;
		try {
			// Some attribute values hold '<' or a bare '&', which XML does not allow there.
			Matcher m = ATTRIBUTE_VALUE.matcher(script);
			StringBuffer xml = new StringBuffer();
			while (m.find()) {
				String value = m.group(2).replaceAll("&(?![a-zA-Z#][a-zA-Z0-9]*;)", "&amp;").replace("<", "&lt;");
				m.appendReplacement(xml, Matcher.quoteReplacement("=" + m.group(1) + "\"" + value + "\""));
			}
			m.appendTail(xml);
			NodeList children = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml.toString()))).getDocumentElement().getChildNodes();
			for (int i = 0; i < children.getLength() && info == null; i++) {
				if (children.item(i) instanceof Element && children.item(i).getNodeName().endsWith(":info")) {
					info = (Element) children.item(i);
				}
			}
		} catch (Exception e) {
			throw new JsonWriterException("DataConnection", "The script of '" + table + "' cannot be read: " + StringUtil.messageOf(e));
		}
		if (info == null) {
			return null;
		}
		List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
		NodeList attrs = info.getElementsByTagName("attr");
		for (int i = 0; i < attrs.getLength(); i++) {
			Element attr = (Element) attrs.item(i);
			ColumnInfo column = new ColumnInfo(attr.getAttribute("name"), sqlType(attr.getAttribute("xs:type")));
			copyAttributes(attr, column::setProperty);
			if (attr.hasAttribute("values")) {
				column.setProperty("info:value", attr.getAttribute("values"));
			}
			columns.add(column);
		}
		TableInfo result = new TableInfo(info.getAttribute("title"), columns.toArray(new ColumnInfo[0]));
		copyAttributes(info, result::setProperty);
		return result;
	}

	private static void copyAttributes(Element element, BiConsumer<String, String> setProperty) {
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node a = attributes.item(i);
			setProperty.accept(a.getNodeName(), a.getNodeValue());
		}
	}

	/**
	 * The java.sql.Types code of a script's xs:type.
	 */
	private static int sqlType(String type) {
		switch (type.toLowerCase()) {
		case "int":
		case "integer":
			return Types.INTEGER;
		case "long":
			return Types.BIGINT;
		case "bool":
		case "boolean":
			return Types.BOOLEAN;
		case "date":
			return Types.DATE;
		case "datetime":
			return Types.TIMESTAMP;
		default:
			return Types.VARCHAR;
		}
	}
}
