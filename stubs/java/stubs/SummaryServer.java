// Stand-in for the two summarisation services: a local HTTP server that summarises for real.
// The text is POSTed as the body. /standard?percentage=P&yes=B keeps P% of the sentences, /ai a
// third: the sentences whose words are most frequent in the text, in their order.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class SummaryServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/standard", exchange -> answer(exchange, false));
        server.createContext("/ai", exchange -> answer(exchange, true));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, boolean ai) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int percentage = ai ? 33 : Integer.parseInt(exchange.getRequestURI().getQuery().replaceAll(".*percentage=(\\d+).*", "$1"));
        byte[] summary = summarize(text, percentage).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, summary.length);
        exchange.getResponseBody().write(summary);
        exchange.close();
    }

    static String summarize(String text, int percentage) {
        String[] sentences = text.trim().split("(?<=[.!?])\\s+");
        Map<String, Integer> frequency = new HashMap<>();
        for (String word : words(text)) {
            frequency.merge(word, 1, Integer::sum);
        }
        double[] scores = new double[sentences.length];
        for (int i = 0; i < sentences.length; i++) {
            String[] words = words(sentences[i]);
            for (String word : words) {
                scores[i] += frequency.getOrDefault(word, 0) / (double) words.length;
            }
        }
        int keep = Math.max(1, Math.round(sentences.length * percentage / 100f));
        return IntStream.range(0, sentences.length).boxed()
                .sorted((a, b) -> Double.compare(scores[b], scores[a])).limit(keep).sorted()
                .map(i -> sentences[i]).collect(Collectors.joining(" "));
    }

    private static String[] words(String text) {
        return text.toLowerCase().replaceAll("^[^\\p{L}\\p{N}]+", "").split("[^\\p{L}\\p{N}']+");
    }
}
