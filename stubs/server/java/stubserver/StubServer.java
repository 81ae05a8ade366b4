// Stand-in for the app's backend, which can't be had: a small HTTP server on this machine. Each
// request path is answered from the JSON file of that path in the data folder (a/b/c is answered
// by data/a/b/c.json, else by the nearest parent's file, so path parameters fall back to the
// endpoint's file). A POST, PUT or DELETE body is kept: it answers later reads of the same path,
// but the write itself is answered as a read is, so a write with no data file is refused (404).
// Alone: java stubs/server/java/stubserver/StubServer.java [port] [data folder]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private final HttpServer http;
    private final Path data;
    private final Map<String, String> kept = new ConcurrentHashMap<>();

    private StubServer(HttpServer http, Path data) {
        this.http = http;
        this.data = data.toAbsolutePath().normalize();
    }

    /** Port 0 takes a free port. */
    public static StubServer start(int port, Path data) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, data);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String answer;
        boolean write = !exchange.getRequestMethod().equals("GET");
        if (write) {
            kept.put(path, body.isEmpty() ? "{}" : decodeParams(body));
        }
        Path file = fileFor(path);
        if (file != null) {
            answer = Files.readString(file);
        } else if (!write && kept.containsKey(path)) {
            answer = "{\"status\":true,\"data\":" + kept.get(path) + "}";
        } else {
            status = 404;
            answer = "{\"status\":false,\"error\":{\"code\":404,\"message\":\"No data for " + path + "\"}}";
        }
        System.out.println("stub server: " + exchange.getRequestMethod() + " /" + path + " -> " + status);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final Pattern ENCODED_PAIR = Pattern.compile("\"([A-Za-z0-9+/=]+)\"\\s*:\\s*\"([A-Za-z0-9+/=]*)\"");

    /**
     * Sign-in bodies send each key and value as the Base64 of its text (the app's ApiParams.encode):
     * such a pair, whose key reads as a snake_case name, is kept as plain text.
     */
    static String decodeParams(String body) {
        Matcher pair = ENCODED_PAIR.matcher(body);
        StringBuilder out = new StringBuilder();
        while (pair.find()) {
            String key = base64(pair.group(1));
            String value = key == null || !key.matches("[a-z_]+") ? null : base64(pair.group(2));
            String plain = value == null ? pair.group() : "\"" + key + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
            pair.appendReplacement(out, Matcher.quoteReplacement(plain));
        }
        return pair.appendTail(out).toString();
    }

    private static String base64(String text) {
        try {
            return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The data file of the path, or of its nearest parent; null when there is none. */
    private Path fileFor(String path) {
        for (String p = path; !p.isEmpty(); p = p.contains("/") ? p.substring(0, p.lastIndexOf('/')) : "") {
            Path file = data.resolve(p + ".json").normalize();
            if (file.startsWith(data) && Files.isRegularFile(file)) {
                return file;
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099,
                Paths.get(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("stub server at " + server.url());
    }
}
