package tsou.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** Stand-in for the content server: GET /List?field=value&size=n gives at most n of store.json's matching items. */
public class ContentServer {

	public static HttpServer start(int port) throws IOException {
		final JsonObject store = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/store.json").toPath()), "UTF-8")).getAsJsonObject();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath().substring(1);
				File image = new File("stubs", path);
				byte[] body = path.startsWith("img/") && image.isFile() ? Files.readAllBytes(image.toPath())
						: store.has(path) ? query(store.getAsJsonArray(path), exchange.getRequestURI().getQuery()).toString().getBytes("UTF-8") : null;
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	static JsonArray query(JsonArray list, String query) {
		JsonArray found = new JsonArray();
		for (JsonElement item : list) {
			boolean matches = true;
			int size = Integer.MAX_VALUE;
			for (String pair : query == null ? new String[0] : query.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv[0].equals("size")) size = Integer.parseInt(kv[1]);
				else matches &= new JsonPrimitive(kv[1]).equals(item.getAsJsonObject().get(kv[0]));
			}
			if (matches && found.size() < size) found.add(item);
		}
		return found;
	}
}
