package TallaNo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a query handler runs with: named objects (such as "connection" and "query"), text values
 * carried between calls, the row being filled and the rows committed so far.
 */
public class ExecutionContext {
	private final Map<String, Object> objects = new HashMap<String, Object>();
	private final Map<String, String> values = new HashMap<String, String>();
	private final List<ResultRow> rows = new ArrayList<ResultRow>();
	private ResultRow row = new RowImpl();

	public Object getObject(String name) {
		return objects.get(name);
	}

	public void setObject(String name, Object value) {
		objects.put(name, value);
	}

	public String getValue(String name) {
		return values.get(name);
	}

	/**
	 * Sets a value; null removes it.
	 */
	public void setValue(String name, String value) {
		if (value == null) {
			values.remove(name);
		} else {
			values.put(name, value);
		}
	}

	/**
	 * The row being filled.
	 */
	public ResultRow getRow() {
		return row;
	}

	/**
	 * Adds the current row to the rows and starts a new one. The row's rows@next field, the
	 * token of the next page, is moved into the values.
	 */
	public void commitRow() {
		if (row.getData().containsKey("rows@next")) {
			setValue("rows@next", row.getData().remove("rows@next"));
		}
		rows.add(row);
		row = new RowImpl();
	}

	public List<ResultRow> getRows() {
		return rows;
	}
}
