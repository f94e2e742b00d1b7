package TallaNo;

/**
 * The HTTP side of a data connection.
 */
final class ConnectionHelper {
	private ConnectionHelper() {
	}

	/**
	 * The connection's BaseURL setting, without a trailing '/'.
	 */
	static String getBaseUrl(DataConnection connection) throws JsonWriterException {
		String url = connection.getSetting("BaseURL");
		if (StringUtil.isEmpty(url)) {
			throw new JsonWriterException("Connection", "The BaseURL setting is required.");
		}
		return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
	}

	/**
	 * A GET request that asks for JSON.
	 */
	static WebRequest createRequest(DataConnection connection) {
		WebRequest request = new WebRequest();
		request.setHeader("Accept", "application/json");
		return request;
	}
}
