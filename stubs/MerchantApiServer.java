/*
 * Stand-in for the merchant API server, which can't be had here. It answers a POST to any path of
 * com.sellario.config.Constands (under any base path) with JSON made from the request, and 404 elsewhere.
 * Run: java -cp target/classes stubs/MerchantApiServer.java PORT
 */
import com.sellario.config.Constands;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MerchantApiServer {
	public static void main(String[] args) throws Exception {
		List<String> paths = new ArrayList<>();
		for (Field field : Constands.class.getFields()) {
			Object value = field.get(null);
			if (value instanceof String && ((String) value).startsWith("/")) {
				paths.add((String) value);
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + request);
			if ("POST".equals(exchange.getRequestMethod()) && paths.stream().anyMatch(path::endsWith)) {
				answer(exchange, 200, "{\"returncode\": 0, \"path\": \"" + path + "\", \"request\": " + (request.isEmpty() ? "null" : request) + "}");
			} else {
				answer(exchange, 404, "{\"returncode\": 404, \"path\": \"" + path + "\"}");
			}
		});
		server.start();
		System.out.println("merchant API stand-in on http://127.0.0.1:" + args[0]);
	}

	private static void answer(HttpExchange exchange, int status, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
