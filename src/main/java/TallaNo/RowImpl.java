package TallaNo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A row whose fields keep the order they were first set in.
 */
public class RowImpl implements ResultRow {
	private final Map<String, String> data = new LinkedHashMap<String, String>();

	public RowImpl() {
	}

	/**
	 * A row with one empty field for each item of the chain that starts at first.
	 */
	public RowImpl(ColumnDef first) {
		for (ColumnDef item = first; item != null; item = item.next()) {
			data.put(item.getName(), null);
		}
	}

	@Override
	public String get(String field) {
		return data.get(field);
	}

	@Override
	public void set(String field, String value) {
		data.put(field, value);
	}

	@Override
	public Map<String, String> getData() {
		return data;
	}

	@Override
	public String toString() {
		return data.toString();
	}
}
