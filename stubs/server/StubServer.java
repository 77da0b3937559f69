/*
 * Stand-in for the two servers the app calls (the album list v2/getlinks with its audio files, and the launch image
 * 1451925): a small HTTP server on this machine, run as its own program, not compiled into the app.
 * Its answers come from getlinks.json and launch.json beside it, with {base} replaced by its own address;
 * files/ holds the audio and image files they name.
 * Run: java stubs/server/StubServer.java [port]   (default 8765; listens on 127.0.0.1)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class StubServer {
    private static final Map<String, String> ANSWERS = Map.of("/v2/getlinks", "getlinks.json", "/1451925", "launch.json");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dir = Path.of(System.getProperty("stub.dir", "stubs/server"));
        String base = "http://127.0.0.1:" + port + "/";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String answer = ANSWERS.get(path);
            Path file = answer != null ? dir.resolve(answer) : dir.resolve(path.substring(1)).normalize();
            if (answer == null && !file.startsWith(dir.resolve("files")) || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer != null) {
                String json = Files.readString(file, StandardCharsets.UTF_8).replace("{base}", base);
                send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "audio/wav", Files.readAllBytes(file));
            }
        });
        server.start();
        System.out.println("stub server on " + base);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
