// Stand-in for the remote score service that ScoreoID posts to, which can't be had here.
// It keeps each submitted score with its username per game_id and answers createScore,
// getBestScores (each username's best) and getScores, ordered by order_by and order, cut to limit.
// Run: java stubs/scoreoid/ScoreServer.java 8080  (then ScoreoID's scoreoid.url is http://127.0.0.1:8080/api/)
package scoreoid;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ScoreServer {
	/**
	 * Scores live only in memory and are lost when the process ends, unlike the real service,
	 * which keeps them.
	 */
	private final Map<String, List<String[]>> mScores = new HashMap<>();

	public static void main(final String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("Score server on http://127.0.0.1:" + args[0] + "/api/");
	}

	public static HttpServer start(final int pPort) throws IOException {
		final ScoreServer scores = new ScoreServer();
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", pPort), 0);
		server.createContext("/api/", scores::handle);
		server.start();
		return server;
	}

	private synchronized void handle(final HttpExchange pExchange) throws IOException {
		final Map<String, String> form = new HashMap<>();
		for (final String pair : new String(pExchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			final String[] field = pair.split("=", 2);
			if (field.length == 2) {
				form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
			}
		}
		// No api_key is checked here, unlike the real service, which rejects calls without a valid
		// key.
		final List<String[]> game = mScores.computeIfAbsent(form.get("game_id"), id -> new ArrayList<>());
		final String call = pExchange.getRequestURI().getPath().substring("/api/".length());
		final String answer;
		if (call.equals("createScore")) {
			game.add(new String[] { form.get("username"), String.valueOf(Float.parseFloat(form.get("score"))) });
			answer = "<success>The score has been saved</success>";
		} else if (call.equals("getScores") || call.equals("getBestScores")) {
			Comparator<String[]> order = "username".equals(form.get("order_by"))
					? Comparator.comparing((String[] s) -> s[0]) : Comparator.comparingDouble((String[] s) -> Double.parseDouble(s[1]));
			if ("desc".equals(form.get("order"))) {
				order = order.reversed();
			}
			Stream<String[]> list = game.stream().sorted(order);
			if (call.equals("getBestScores")) {
				final Set<String> listed = new HashSet<>();
				list = list.filter(s -> listed.add(s[0]));
			}
			answer = "<scores>" + list.limit(Long.parseLong(form.getOrDefault("limit", String.valueOf(Long.MAX_VALUE))))
					.map(s -> "<score username=\"" + s[0].replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
							+ "\" score=\"" + s[1] + "\"/>")
					.collect(Collectors.joining()) + "</scores>";
		} else {
			pExchange.sendResponseHeaders(404, -1);
			pExchange.close();
			return;
		}
		final byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		pExchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		pExchange.sendResponseHeaders(200, body.length);
		pExchange.getResponseBody().write(body);
		pExchange.close();
	}
}
