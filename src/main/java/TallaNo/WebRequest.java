/*
 * The method is always GET. Headers keep insertion order, setting a name again replaces its value,
 * and getHeaders returns the live map.
 */
package TallaNo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP GET request: its URL and headers.
 */
public class WebRequest {
	private String url;
	private final Map<String, String> headers = new LinkedHashMap<String, String>();

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMethod() {
		return "GET";
	}

	public void setHeader(String name, String value) {
		headers.put(name, value);
	}

	public Map<String, String> getHeaders() {
		return headers;
	}
}
