package com.alrerix.benglaenglishtranslator.speakandtranslate;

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
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Stand-in on this machine for the two online services the app asks, in their request and answer
 * forms, computing every answer from the app's dictionary data (src/main/assets/dictionary.tsv):
 * the translation service (Translator), word by word between English and Bengali, a word it does
 * not know kept as it is, and the word service (Repository), the words spelled with a prefix.
 * Start: java -cp target/classes com.alrerix.benglaenglishtranslator.speakandtranslate.ServiceStub [port]
 */
public final class ServiceStub {
    private ServiceStub() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port, Paths.get("src/main/assets/dictionary.tsv"));
        System.out.println("Service stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Serves on the loopback address; port 0 takes a free one.
     */
    public static HttpServer start(int port, Path dictionary) throws IOException {
        Map<String, String> englishToBengali = new LinkedHashMap<>();
        Map<String, String> bengaliToEnglish = new HashMap<>();
        for (String line : Files.readAllLines(dictionary, StandardCharsets.UTF_8)) {
            String[] entry = line.split("\t");
            englishToBengali.put(entry[0], entry[1]);
            bengaliToEnglish.put(entry[1], entry[0]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // GET /translate_a/single?sl=en&tl=bn&q=good+morning -> [[["ভালো সকাল","good morning"]],null,"en"]
        server.createContext("/translate_a/single", exchange -> {
            Map<String, String> query = query(exchange);
            String from = query.get("sl"), to = query.get("tl"), text = query.get("q");
            Map<String, String> words = "en".equals(from) && "bn".equals(to) ? englishToBengali
                    : "bn".equals(from) && "en".equals(to) ? bengaliToEnglish : Collections.emptyMap();
            StringJoiner translation = new StringJoiner(" ");
            // Unlike the real translation service, which translates whole phrases, this only swaps
            // words one at a time, keeping unknown ones.
            for (String word : text.trim().split("\\s+")) {
                translation.add(words.getOrDefault(word.toLowerCase(Locale.ROOT), word));
            }
            reply(exchange, "[[[" + quote(translation.toString()) + "," + quote(text) + "]],null," + quote(from) + "]");
        });
        // GET /words?sp=wa* -> [{"word":"walk"},{"word":"want"},{"word":"water"}]
        server.createContext("/words", exchange -> {
            String prefix = query(exchange).get("sp").replace("*", "").toLowerCase(Locale.ROOT);
            StringJoiner found = new StringJoiner(",", "[", "]");
            for (String word : englishToBengali.keySet()) {
                if (word.startsWith(prefix)) {
                    found.add("{\"word\":" + quote(word) + "}");
                }
            }
            reply(exchange, found.toString());
        });
        server.start();
        return server;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
