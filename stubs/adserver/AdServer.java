package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ad server, an outside service. It serves each placement's ad from
 * stubs/ads/PLACEMENT.json with this server's address put in for {base} (404 for an unknown
 * placement), the creatives under stubs/files/, and answers tracking pings under /track/,
 * printing and keeping each hit. Run from the project root: java stubs/adserver/AdServer.java PORT
 */
public class AdServer {
    public final List<String> hits = new CopyOnWriteArrayList<>();
    private final Path root = Paths.get("stubs");
    private final HttpServer server;

    /** Starts at once; port 0 takes a free port. */
    public AdServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (path.startsWith("/track/")) {
            String hit = path.substring("/track/".length()) + "?" + exchange.getRequestURI().getQuery();
            hits.add(hit);
            System.out.println("AdServer hit: " + hit);
            body = new byte[0];
        } else if (path.startsWith("/ad/")) {
            Path file = root.resolve("ads").resolve(path.substring("/ad/".length()) + ".json");
            if (Files.isRegularFile(file)) {
                body = Files.readString(file).replace("{base}", base()).getBytes(StandardCharsets.UTF_8);
            }
        } else if (path.startsWith("/files/")) {
            Path file = root.resolve("files").resolve(path.substring("/files/".length()));
            if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        AdServer server = new AdServer(Integer.parseInt(args[0]));
        System.out.println("AdServer serving at " + server.base());
    }
}
