/*
 * Stand-in for the online ranking server that the game's worldwide ranking and synchronize talk
 * to (OptionsMenu.netResultsUrl, by default http://localhost:8080/). The real server can't be had;
 * this one keeps the results in memory while it runs.
 *
 *   java stubs/RankingServer.java [port]
 *
 * POST webranking2/update.html  form field localBestResults = "nick$score$" once per hill, in hill
 *                               order; each nick keeps its best score per hill. Answers "OK".
 * POST webranking2/hits.html    form field hillID = 0..17; answers "name$score$..." for that
 *                               hill, best first, as text/plain.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RankingServer {
    private static final int HILLS = 18;
    private static final List<Map<String, Float>> best = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        for (int i = 0; i < HILLS; i++) {
            best.add(new LinkedHashMap<>());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/webranking2/update.html", RankingServer::update);
        server.createContext("/webranking2/hits.html", RankingServer::hits);
        server.start();
        System.out.println("Ranking server on http://localhost:" + port + "/");
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.toString("ISO-8859-1").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "ISO-8859-1"));
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes("ISO-8859-1");
        exchange.getResponseHeaders().set("Content-Type", "text/plain");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static void update(HttpExchange exchange) throws IOException {
        String results = form(exchange).get("localBestResults");
        if (results == null) {
            answer(exchange, 400, "missing localBestResults");
            return;
        }
        String[] parts = results.split("\\$");
        synchronized (best) {
            for (int hill = 0; hill < HILLS && 2 * hill + 1 < parts.length; hill++) {
                String nick = parts[2 * hill];
                float score;
                try {
                    score = Float.parseFloat(parts[2 * hill + 1]);
                } catch (NumberFormatException e) {
                    continue;
                }
                Float old = best.get(hill).get(nick);
                if (old == null || score > old) {
                    best.get(hill).put(nick, score);
                }
            }
        }
        answer(exchange, 200, "OK");
    }

    private static void hits(HttpExchange exchange) throws IOException {
        int hill;
        try {
            hill = Integer.parseInt(form(exchange).get("hillID"));
        } catch (RuntimeException e) {
            answer(exchange, 400, "bad hillID");
            return;
        }
        if (hill < 0 || hill >= HILLS) {
            answer(exchange, 400, "bad hillID");
            return;
        }
        List<Map.Entry<String, Float>> ranking;
        synchronized (best) {
            ranking = new ArrayList<>(best.get(hill).entrySet());
        }
        ranking.sort((a, b) -> Float.compare(b.getValue(), a.getValue()));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Float> entry : ranking) {
            text.append(entry.getKey()).append('$').append(entry.getValue()).append('$');
        }
        answer(exchange, 200, text.toString());
    }
}
