package TallaNo;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects result rows, skipping the first offset rows and keeping at most limit (-1 for all).
 */
public class ResultWriter implements ItemCollection {
	private final List<ResultRow> items = new ArrayList<ResultRow>();
	private int offset = 0;
	private int limit = -1;
	private int seen = 0;

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	@Override
	public void addItem(ResultRow row) {
		if (seen++ >= offset && (limit < 0 || items.size() < limit)) {
			items.add(row);
		}
	}

	@Override
	public List<ResultRow> getItems() {
		return items;
	}
}
