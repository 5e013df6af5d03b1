/*
 * Stand-in for the provider's backend (not reachable here): a JDK HTTP server on 127.0.0.1 that
 * answers from the data files in stubs/backend/data/<host>/<path>. The app's fixed addresses reach
 * it as an HTTP proxy (http.proxyHost/http.proxyPort); requests to 127.0.0.1 itself are served
 * from the provider's server folder, pl.tvprovider.example. Its paths /{login}/{password}/{file}
 * are an account's: the server checks them against accounts/{login}/account.json
 * ({"password", "status", "reply"}) and serves the account's files from that folder. The
 * YouTube addresses resolve through sup.tvprovider.example/youtube.json ({address: stream}). The update
 * list is update_tp.json, or updates/{stub.updates}/update_tp.json when that setting is given.
 * Other hosts' pages are files by path (a folder's page is its index.html), a file named
 * {path}_{query, non-alphanumerics as _} answering a query first: hdrezka.tv is the cached site source.
 */
package stubbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;

public final class StubBackend {
    public static final String SERVER_HOST = "pl.tvprovider.example";
    public static final String EPG_HOST = "epg.tvprovider.example";
    public static final String VOD_HOST = "sup.tvprovider.example";

    private final Path data;
    private final HttpServer server;

    public StubBackend(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts serving and routes the app's fixed addresses here; returns the server's base URL. */
    public String start() throws IOException {
        server.start();
        String port = String.valueOf(server.getAddress().getPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(startProxy()));
        // one request a connection, so the proxy front sees each request line
        System.setProperty("http.keepAlive", "false");
        String base = "http://127.0.0.1:" + port;
        System.setProperty("remoteconfig.server_teleprovider", base);
        return base;
    }

    /**
     * The proxy port: a front that hands each connection on to the server, after giving a request
     * line for a bare host ("GET http://hdrezka.tv HTTP/1.1", as Java sends it through a proxy) the
     * "/" path the JDK server needs to find its context.
     */
    private int startProxy() throws IOException {
        ServerSocket front = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket client = front.accept();
                    Socket back = new Socket("127.0.0.1", server.getAddress().getPort());
                    StringBuilder line = new StringBuilder();
                    InputStream in = client.getInputStream();
                    for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) line.append((char) c);
                    String fixed = line.toString().replaceFirst("^(\\S+ \\w+://[^/\\s]+)( )", "$1/$2");
                    back.getOutputStream().write((fixed + "\n").getBytes(StandardCharsets.ISO_8859_1));
                    pipe(in, back.getOutputStream(), back);
                    pipe(back.getInputStream(), client.getOutputStream(), client);
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return front.getLocalPort();
    }

    private static void pipe(InputStream from, OutputStream to, Socket closing) {
        Thread copy = new Thread(() -> {
            try (Socket socket = closing) {
                from.transferTo(to);
            } catch (IOException ignored) {
                // the other side closed
            }
        });
        copy.setDaemon(true);
        copy.start();
    }

    private static String shared;

    /** One backend for all the tests of this class loader, as the app's server address is read once. */
    public static synchronized String shared() throws IOException {
        if (shared == null) shared = new StubBackend(Paths.get("stubs/backend/data").toAbsolutePath()).start();
        return shared;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            respond(exchange);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void respond(HttpExchange exchange) throws IOException, JSONException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.startsWith("127.0.0.1") || host.startsWith("localhost")) {
            host = SERVER_HOST;
        }
        int status = 200;
        byte[] body;
        boolean youtube = host.equals(VOD_HOST) && uri.getPath().endsWith("/youtube");
        // the VOD API (sup.tvprovider.example/vod/{login}/{password}/{file}) answers from the accounts too
        boolean vod = host.equals(VOD_HOST) && uri.getPath().startsWith("/vod/") && !youtube;
        String[] parts = (vod ? uri.getPath().substring(4) : uri.getPath()).split("/");
        if (parts.length == 4 && (host.equals(SERVER_HOST) || vod)) {
            Path account = data.resolve(SERVER_HOST).resolve("accounts").resolve(parts[1]).normalize();
            JSONObject accountJson = json(read(account.resolve("account.json")));
            body = answerAccount(account, accountJson, parts[2], parts[3], uri.getRawQuery());
            if (body == null && accountJson != null) {
                status = accountJson.getInt("status");
            }
        } else if (youtube) {
            JSONObject map = json(read(data.resolve(host).resolve("youtube.json")));
            String source = uri.getRawQuery() == null ? "" : URLDecoder.decode(uri.getRawQuery().replaceFirst("^src=", ""), StandardCharsets.UTF_8);
            body = map != null && map.has(source) ? map.getString(source).getBytes(StandardCharsets.UTF_8) : null;
        } else if (host.equals(EPG_HOST)) {
            body = epgDays(read(data.resolve(host + uri.getPath())));
        } else if (uri.getPath().equals("/update_tp.json") && System.getProperty("stub.updates") != null) {
            body = read(data.resolve(host).resolve("updates").resolve(System.getProperty("stub.updates")).resolve("update_tp.json"));
        } else {
            // site pages: a folder's page is its index.html
            String path = uri.getPath().isEmpty() || uri.getPath().endsWith("/") ? uri.getPath().replaceAll("/$", "") + "/index.html" : uri.getPath();
            body = readForQuery(data.resolve(host + path), uri.getRawQuery());
        }
        if (body == null && status == 200) status = 404;
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    /**
     * An account's answer: srv.list is the login reply ({} for an unknown login, error code 1 for a
     * wrong password); other files come from the account's folder. Null means the account's status.
     */
    private byte[] answerAccount(Path account, JSONObject accountJson, String password, String file, String query)
            throws IOException, JSONException {
        if (accountJson == null) return file.equals("srv.list") ? "{}".getBytes(StandardCharsets.UTF_8) : null;
        if (!accountJson.getString("password").equals(password)) {
            return "{\"error\":{\"code\":1}}".getBytes(StandardCharsets.UTF_8);
        }
        if (accountJson.getInt("status") != 200) return null;
        if (file.equals("srv.list")) return accountJson.getJSONObject("reply").toString().getBytes(StandardCharsets.UTF_8);
        return readForQuery(account.resolve(file), query);
    }

    /** A file named for the query ({file}_{query, non-alphanumerics as _}, e.g. list.srv_set_tariff_id_11) answers before the plain one. */
    private byte[] readForQuery(Path file, String query) throws IOException {
        byte[] answer = query == null ? null : read(file.resolveSibling(file.getFileName() + "_" + query.replaceAll("[^A-Za-z0-9]", "_")));
        return answer != null ? answer : read(file);
    }

    /**
     * A channel's EPG file holds one day's programmes with start and end in seconds from midnight;
     * the answer repeats that day for yesterday, today and tomorrow in epoch seconds.
     */
    private static byte[] epgDays(byte[] day) throws JSONException {
        if (day == null) return null;
        JSONArray template = new JSONArray(new String(day, StandardCharsets.UTF_8));
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        JSONArray days = new JSONArray();
        for (int offset = -1; offset <= 1; offset++) {
            for (int i = 0; i < template.length(); i++) {
                JSONObject programme = new JSONObject(template.getJSONObject(i).toString());
                programme.put("start", midnight + offset * 86400L + programme.getLong("start"));
                programme.put("end", midnight + offset * 86400L + programme.getLong("end"));
                days.put(programme);
            }
        }
        return days.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JSONObject json(byte[] text) throws JSONException {
        return text == null ? null : new JSONObject(new String(text, StandardCharsets.UTF_8));
    }

    private byte[] read(Path file) throws IOException {
        Path normal = file.normalize();
        return normal.startsWith(data) && Files.isRegularFile(normal) ? Files.readAllBytes(normal) : null;
    }
}
