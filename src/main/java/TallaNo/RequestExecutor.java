/*
 * Opens an HTTP connection with the request's URL, method and headers and reads the whole body as
 * UTF-8. Only after a successful status does it pass the body to the JSON reader, which turns it
 * into rows.
 */
package TallaNo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends a request and hands the response body to a JSON reader.
 */
public class RequestExecutor {
	private final WebRequest request;
	private final JsonResponseReader reader;

	public RequestExecutor(WebRequest request, JsonResponseReader reader) {
		this.request = request;
		this.reader = reader;
	}

	/**
	 * Sends the request; a status of 400 or more is an error carrying the body.
	 */
	public void execute() throws JsonWriterException {
		String body;
		int status;
		try {
			HttpURLConnection http = (HttpURLConnection) new URL(request.getUrl()).openConnection();
			http.setRequestMethod(request.getMethod());
			for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
				http.setRequestProperty(header.getKey(), header.getValue());
			}
			status = http.getResponseCode();
			// HttpURLConnection throws from getInputStream on an error status, so a 4xx/5xx body
			// is read from getErrorStream instead, which may be null.
			InputStream in = status >= 400 ? http.getErrorStream() : http.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (in != null) {
				in.transferTo(out);
				in.close();
			}
			body = out.toString(StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new JsonWriterException("HTTP", StringUtil.messageOf(e));
		}
		// The status is checked only after the body is read, so the message can carry it, e.g.
		// HTTP 404: followed by the body.
		if (status >= 400) {
			throw new JsonWriterException("HTTP", "HTTP " + status + ": " + body);
		}
		reader.read(body);
	}
}
