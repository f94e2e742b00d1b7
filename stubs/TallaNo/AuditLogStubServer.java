/*
 * Loads each object of the data file's /json/data array into an ordered map of field name to text,
 * then serves those maps from an HTTP server on a free loopback port. handle keeps the events that
 * matches accepts and writes one page of them, and any exception while answering, such as a
 * non-numeric page, gives status 400 with the exception message.
 */
package TallaNo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN, not the real service: a small audit-log HTTP API on 127.0.0.1 for tests and tries.
 * It serves the events of its data file (stubs/audit-events.json) at
 * GET /audit-api/get-logs?page=N[&filters=URL-encoded JSON], a page of pageSize events at a time:
 * {"data":[...],"page":N,"next_page":N+1 or null}. Filters: start_time and end_time bound the
 * event's timestamp (a date alone covers that day), an array gives the values a field may take,
 * any other key must equal the field.
 * Start it with: java -cp target/classes:target/test-classes TallaNo.AuditLogStubServer stubs/audit-events.json
 */
public class AuditLogStubServer {
	private final List<Map<String, String>> events = new ArrayList<Map<String, String>>();
	private final int pageSize;
	private final HttpServer server;

	public AuditLogStubServer(Path dataFile, int pageSize) throws IOException, JsonWriterException {
		this.pageSize = pageSize;
		JsonReader json = new JsonReader();
		json.config("StringProcessingOptions=1");
		json.parse(Files.readString(dataFile));
		json.select("/json/data");
		for (int i = 0, n = json.getChildCount(); i < n; i++) {
			json.select("/json/data[" + i + "]");
			Map<String, String> event = new LinkedHashMap<String, String>();
			for (int j = 0, fields = json.getChildCount(); j < fields; j++) {
				json.select("/json/data[" + i + "]");
				String name = json.getChildName(j);
				json.select("/json/data[" + i + "]/" + name);
				event.put(name, json.getValue());
			}
			events.add(event);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/audit-api/get-logs", this::handle);
		server.start();
	}

	/**
	 * The base URL to give a connection's BaseURL setting.
	 */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		try {
			Map<String, String> query = new LinkedHashMap<String, String>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				int eq = pair.indexOf('=');
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
			int page = Integer.parseInt(query.getOrDefault("page", "1"));
			List<Map<String, String>> matches = new ArrayList<Map<String, String>>();
			for (Map<String, String> event : events) {
				if (query.get("filters") == null || matches(event, query.get("filters"))) {
					matches.add(event);
				}
			}
			JsonNode root = new JsonNode(JsonNode.OBJECT);
			JsonNode data = new JsonNode(JsonNode.ARRAY, "data");
			root.addChild(data);
			for (int i = (page - 1) * pageSize; i >= 0 && i < Math.min(matches.size(), page * pageSize); i++) {
				JsonNode item = new JsonNode(JsonNode.OBJECT);
				for (Map.Entry<String, String> field : matches.get(i).entrySet()) {
					item.addChild(new JsonNode(JsonNode.VALUE, field.getKey(), field.getValue()));
				}
				data.addChild(item);
			}
			root.addChild(new JsonNode(JsonNode.VALUE, "page", Integer.toString(page), JsonNode.INTEGER));
			boolean more = page * pageSize < matches.size();
			root.addChild(new JsonNode(JsonNode.VALUE, "next_page", more ? Integer.toString(page + 1) : null,
					more ? JsonNode.INTEGER : JsonNode.NULL));
			StringBuilder out = new StringBuilder();
			root.write("", out, true);
			body = out.toString();
		} catch (Exception e) {
			status = 400;
			body = "{\"error\":\"" + e.getMessage() + "\"}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static boolean matches(Map<String, String> event, String filters) throws JsonWriterException {
		JsonReader json = new JsonReader();
		json.config("StringProcessingOptions=1");
		json.parse(filters);
		for (int i = 0, n = json.getChildCount(); i < n; i++) {
			json.select("$");
			String key = json.getChildName(i);
			json.select("$['" + key + "']");
			String time = event.get("timestamp");
			if (key.equals("start_time") || key.equals("end_time")) {
				String bound = json.getValue();
				int compared = time.substring(0, Math.min(time.length(), bound.length())).compareTo(bound);
				if (key.equals("start_time") ? compared < 0 : compared > 0) {
					return false;
				}
			} else if (json.getType() == 1) {
				List<String> allowed = new ArrayList<String>();
				for (int j = 0, m = json.getChildCount(); j < m; j++) {
					json.select("$['" + key + "'][" + j + "]");
					allowed.add(json.getValue());
				}
				if (!allowed.contains(event.get(key))) {
					return false;
				}
			} else if (!json.getValue().equals(event.get(key))) {
				return false;
			}
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		AuditLogStubServer stub = new AuditLogStubServer(Path.of(args.length > 0 ? args[0] : "stubs/audit-events.json"), 2);
		System.out.println("Audit-log stand-in at " + stub.getBaseUrl() + " (Ctrl+C stops it)");
	}
}
