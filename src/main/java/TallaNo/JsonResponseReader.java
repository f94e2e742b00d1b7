package TallaNo;

import java.util.Hashtable;
import java.util.Map;

/**
 * Reads a JSON response into rows: one row for each element of the array at the root path (or
 * for the object there), with a field for each path of the field map. A path under the root path
 * is read in the row's element; any other path is read from the whole response.
 */
public class JsonResponseReader {
	private final ExecutionContext context;
	private RowListener listener;
	private Hashtable<String, String> fieldMap = new Hashtable<String, String>();
	private String rootPath = "/json";

	public JsonResponseReader(ExecutionContext context) {
		this.context = context;
	}

	/**
	 * Told of each row; without one, read commits each row itself.
	 */
	public void setListener(RowListener listener) {
		this.listener = listener;
	}

	/**
	 * Maps XPaths of the response to row fields.
	 */
	public void setFieldMap(Hashtable<String, String> fieldMap) {
		this.fieldMap = fieldMap;
	}

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	public void read(String body) throws JsonWriterException {
		JsonReader json = new JsonReader();
		json.config("StringProcessingOptions=1");
		json.parse(body);
		String root = PathNormalizer.normalize(rootPath);
		if (!json.hasPath(root)) {
			return;
		}
		json.select(root);
		boolean array = json.getType() == 1;
		int count = array ? json.getChildCount() : 1;
		for (int i = 0; i < count; i++) {
			String element = array ? root + "[" + i + "]" : root;
			for (Map.Entry<String, String> field : fieldMap.entrySet()) {
				String path = PathNormalizer.normalize(field.getKey());
				if (path.startsWith(root + "/")) {
					path = element + path.substring(root.length());
				}
				if (json.hasPath(path)) {
					json.select(path);
					context.getRow().set(field.getValue(), json.getValue());
				}
			}
			if (listener != null) {
				listener.onRow(context);
			} else {
				context.commitRow();
			}
		}
	}
}
