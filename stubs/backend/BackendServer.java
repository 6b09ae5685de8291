/*
 * Stand-in for the rider app's backend, which can't be had here. It serves, on 127.0.0.1 only:
 * - the endpoints that the app's RiderService, LoadUnloadService and the payment module's
 *   PaymentService call (under /api/, the path of the app's base URL, or under the root);
 * - the presigned upload URLs it hands out (PUT stores the file, GET returns it), the APK download
 *   (/downloads/NAME, the file the seed names) and /pay/ORDER_ID, where a customer's UPI payment
 *   arrives (PaymentApi).
 * Every answer is computed from the request and the state it holds (BackendState), seeded from a
 * plain JSON data file (stubs/backend/seed.json). It shares no code with the app.
 *
 * Usage: java backend.BackendServer PORT [SEED_FILE] [UPLOAD_DIR]   (PORT 0 picks a free port)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** One endpoint: computes the JSON body of a 200 answer, or throws ApiException. */
    interface Route {
        JsonElement handle(Request request) throws ApiException;
    }

    /** A refused request, answered as {"error": {...}} with its status code, as the app parses it. */
    static final class ApiException extends Exception {
        final int code;
        final String reason;
        final JsonObject extra;

        ApiException(int code, String message) {
            this(code, message, null, null);
        }

        ApiException(int code, String message, String reason, JsonObject extra) {
            super(message);
            this.code = code;
            this.reason = reason;
            this.extra = extra;
        }
    }

    /** What a route sees of one HTTP request. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final Headers headers;
        final JsonObject body;
        final String host;
        String riderId;

        Request(String method, String path, Map<String, String> query, Headers headers, JsonObject body, String host) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.host = host;
        }

        String header(String name) {
            String value = headers.getFirst(name);
            return value == null ? "" : value.trim();
        }

        String query(String name) {
            return query.get(name);
        }

        /** "http://host:port", as the client reached this server: the base of the URLs it hands out. */
        String origin() {
            return "http://" + host;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    final BackendState state;
    private final Map<String, Route> routes = new HashMap<>();
    private final PaymentApi payments;

    private BackendServer(int port, BackendState state) throws IOException {
        this.state = state;
        new RiderApi(state).register(routes);
        new HubOpsApi(state).register(routes);
        new LegacyApi(state).register(routes);
        payments = new PaymentApi(state);
        payments.register(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with the state read from seedFile. */
    public static BackendServer start(int port, Path seedFile, Path uploadDir) throws IOException {
        return new BackendServer(port, new BackendState(seedFile, uploadDir));
    }

    public static BackendServer start(int port, String seedFile) throws IOException {
        return start(port, Paths.get(seedFile), Files.createTempDirectory("backend-uploads"));
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for the app's base URL setting (R.string.base_url / DEV_BASE_URL). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BackendServer PORT [SEED_FILE] [UPLOAD_DIR]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/backend/seed.json");
        Path uploads = args.length > 2 ? Paths.get(args[2]) : Files.createTempDirectory("backend-uploads");
        BackendServer server = start(port, seed, uploads);
        System.out.println("[backend] serving " + server.getBaseUrl() + " (seed " + seed.toAbsolutePath()
                + ", uploads in " + uploads.toAbsolutePath() + ")");
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) host = "127.0.0.1:" + getPort();
            if (rawPath.startsWith("/uploads/")) {
                serveUpload(exchange, method, rawPath.substring("/uploads/".length()));
                return;
            }
            if (rawPath.startsWith("/pay/")) {
                int code;
                synchronized (state) {
                    code = payments.pay(rawPath.substring("/pay/".length()));
                }
                log(method + " " + rawPath + " -> " + code);
                exchange.sendResponseHeaders(code, -1);
                return;
            }
            if (rawPath.startsWith("/downloads/")) {
                serveDownload(exchange, rawPath.substring("/downloads/".length()));
                return;
            }
            String path = URLDecoder.decode(rawPath, StandardCharsets.UTF_8);
            while (path.startsWith("/")) path = path.substring(1);
            if (path.toLowerCase(Locale.ROOT).startsWith("api/")) path = path.substring(4);
            Route route = routes.get(path.toLowerCase(Locale.ROOT));
            byte[] raw = readAll(exchange.getRequestBody());
            Request request = new Request(method, path, parseQuery(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestHeaders(), parseBody(raw), host);
            log(method + " /" + path + (raw.length > 0 ? " " + new String(raw, StandardCharsets.UTF_8) : ""));
            JsonElement body;
            int code = 200;
            try {
                if (route == null) throw new ApiException(404, "No such endpoint: " + path);
                synchronized (state) {
                    // The calls that carry x-app-version meet the organisation's update gate first.
                    RiderApi.checkVersion(state.orgOf(request), request);
                    body = route.handle(request);
                }
            } catch (ApiException e) {
                code = e.code;
                body = errorBody(e);
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                body = errorBody(new ApiException(500, "Internal error: " + e));
            }
            byte[] out = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            log("  -> " + code + " " + (out.length > 600 ? new String(out, 0, 600, StandardCharsets.UTF_8) + "..." : new String(out, StandardCharsets.UTF_8)));
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** PUT on a URL this server handed out stores the file; GET returns it. */
    private void serveUpload(HttpExchange exchange, String method, String id) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] out = new byte[0];
        int code;
        String type = "text/plain";
        synchronized (state) {
            if (method.equals("PUT")) {
                byte[] data = readAll(exchange.getRequestBody());
                code = state.acceptUpload(id, query.get("signature"), exchange.getRequestHeaders().getFirst("Content-Type"), data);
                log("PUT /uploads/" + id + " (" + data.length + " bytes) -> " + code);
            } else if (method.equals("GET") || method.equals("HEAD")) {
                BackendState.Upload upload = state.uploads.get(id);
                if (upload != null && upload.file != null) {
                    code = 200;
                    out = Files.readAllBytes(upload.file);
                    if (upload.contentType != null) type = upload.contentType;
                } else {
                    code = 404;
                }
            } else {
                code = 405;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = method.equals("HEAD") || out.length == 0;
        exchange.sendResponseHeaders(code, head ? -1 : out.length);
        if (!head) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
        exchange.close();
    }

    /** The APK download: the file the seed names for the organisation's update link. */
    private void serveDownload(HttpExchange exchange, String name) throws IOException {
        Path file = state.downloadFile(URLDecoder.decode(name, StandardCharsets.UTF_8));
        if (file == null || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream os = exchange.getResponseBody()) {
            Files.copy(file, os);
        }
        exchange.close();
    }

    /** {"error": {name, status, statusCode, message[, reason, ...]}}: the shape RetrofitErrorUtils reads. */
    static JsonObject errorBody(ApiException e) {
        JsonObject error = new JsonObject();
        error.addProperty("name", "Error");
        error.addProperty("status", e.code);
        error.addProperty("statusCode", e.code);
        error.addProperty("message", e.getMessage());
        if (e.reason != null) {
            error.addProperty("reason", e.reason);
            error.addProperty("code", e.reason);
        }
        if (e.extra != null) {
            for (Map.Entry<String, JsonElement> entry : e.extra.entrySet()) error.add(entry.getKey(), entry.getValue());
        }
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body;
    }

    private static JsonObject parseBody(byte[] raw) {
        if (raw.length == 0) return new JsonObject();
        try {
            JsonElement element = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (element.isJsonObject()) return element.getAsJsonObject();
            JsonObject wrapped = new JsonObject();
            wrapped.add("_", element);
            return wrapped;
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(key, value);
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }
}
