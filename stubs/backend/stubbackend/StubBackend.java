/*
 * Stand-in for the provider's backend (not reachable here): a JDK HTTP server on 127.0.0.1 that
 * answers from the data files in stubs/backend/data/<host>/<path>. The app's fixed addresses reach
 * it as an HTTP proxy (http.proxyHost/http.proxyPort); requests to 127.0.0.1 itself are served
 * from the provider's server folder, pl.tvprovider.example.
 */
package stubbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class StubBackend {
    public static final String SERVER_HOST = "pl.tvprovider.example";

    private final Path data;
    private final HttpServer server;

    public StubBackend(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts serving and routes the app's fixed addresses here; returns the server's base URL. */
    public String start() {
        server.start();
        String port = String.valueOf(server.getAddress().getPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        String base = "http://127.0.0.1:" + port;
        System.setProperty("remoteconfig.server_teleprovider", base);
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.startsWith("127.0.0.1") || host.startsWith("localhost")) {
            host = SERVER_HOST;
        }
        Path file = data.resolve(host + uri.getPath()).normalize();
        byte[] body = file.startsWith(data) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    /** Runs the backend on its own: prints the base URL and the proxy port, and serves until killed. */
    public static void main(String[] args) throws IOException {
        StubBackend backend = new StubBackend(Paths.get(args.length > 0 ? args[0] : "stubs/backend/data").toAbsolutePath());
        System.out.println(backend.start() + " proxy port " + System.getProperty("http.proxyPort"));
    }
}
