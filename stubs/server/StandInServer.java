// Stand-in for the app maker's backend (service.php and the chat scripts, the REST api/, the api3
// token service): not rebuilt, a small in-memory server on 127.0.0.1 that answers every host the app
// names, routed by the path's ending. Records live in memory while it runs; users come from seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final Seed seed;
    private final Tokens tokens;
    private final Records records;
    private final FormApi formApi;
    private final RestApi restApi;
    private HttpServer http;
    /** The files PUT to the signed upload addresses, by path. */
    private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    private ExecutorService pool;

    /** A server over the seed file at {@link Seed#defaultPath()}. */
    public StandInServer() throws IOException {
        this(Seed.load(Seed.defaultPath()));
    }

    public StandInServer(Seed seed) {
        this.seed = seed;
        this.tokens = new Tokens();
        this.records = new Records(seed);
        this.formApi = new FormApi(seed, tokens, records, uploads);
        this.restApi = new RestApi(seed, tokens, records, formApi);
    }

    /** Listens on 127.0.0.1:port; 0 takes a free port (see {@link #getPort()}). */
    public synchronized StandInServer start(int port) throws IOException {
        if (http != null) {
            return this;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public synchronized int getPort() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:43121/", ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
            pool = null;
        }
    }

    public Seed seed() {
        return seed;
    }

    /**
     * Marks the company paid on the plan (group_id, e.g. "22"), or not paid again when the plan is
     * null. Every company starts unpaid and the server answers it as the maker's billing answers a
     * cancelled subscription; only test code calls this, no request reaches it.
     */
    public void paid(String companyId, String groupId) {
        seed.paid(companyId, groupId);
    }

    /**
     * Sets a company setting (the app settings every login reads, e.g. show_service_ticket_timer_section),
     * as the company's admin sets it on the web; null takes it out again.
     */
    public void setting(String name, String value) {
        seed.setting(name, value);
    }

    /** Forgets every record and saved filter, as a fresh server would; logins stay valid. */
    public void reset() {
        records.clear();
        formApi.clear();
        uploads.clear();
    }

    /** Args: [port] [seed file]. Port 0 (the default) takes a free one; the base URL is printed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Seed seed = Seed.load(args.length > 1 ? args[1] : Seed.defaultPath());
        StandInServer server = new StandInServer(seed).start(port);
        System.out.println("Stand-in server listening on " + server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        // the app builds a new OkHttpClient a call, whose pool would hold each connection open for minutes
        exchange.getResponseHeaders().set("Connection", "close");
        if (exchange.getRequestURI().getPath().startsWith("/uploads/")) {
            upload(exchange);
            return;
        }
        Reply reply;
        try {
            Request request = read(exchange);
            reply = route(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "Server error: " + e);
        }
        byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A signed upload address: a PUT keeps the bytes sent, a GET gives them back. */
    private void upload(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] bytes = new byte[0];
        int status = 200;
        if ("PUT".equals(exchange.getRequestMethod())) {
            uploads.put(path, readAll(exchange.getRequestBody()));
        } else if (uploads.containsKey(path)) {
            bytes = uploads.get(path);
        } else {
            status = 404;
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(Request request) {
        String path = request.path;
        if (path.endsWith("/_api/signin.php")) {
            // The suggestion board's sign-in answers with the address of its page for the user.
            return Reply.ok(new com.google.gson.JsonPrimitive("http://" + request.header("Host") + path.replace("_api/signin.php", "board")));
        }
        if (path.endsWith(".php")) {
            return formApi.handle(request);
        }
        int api = path.lastIndexOf("/api/");
        if (api >= 0) {
            return restApi.handle(path.substring(api + "/api/".length()), request);
        }
        if (path.endsWith("/signin")) {
            return formApi.handle(request);
        }
        return Reply.error(404, "Not found: " + path);
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        request.headers = exchange.getRequestHeaders();
        parseForm(exchange.getRequestURI().getRawQuery(), request.query);
        byte[] body = readAll(exchange.getRequestBody());
        String text = new String(body, StandardCharsets.UTF_8);
        String type = request.headers.getFirst("Content-Type");
        if (text.isEmpty()) {
            return request;
        }
        if (type != null && type.contains("json")) {
            request.json = parseJson(text);
        } else if (type != null && type.contains("x-www-form-urlencoded")) {
            parseForm(text, request.form);
        } else {
            request.json = parseJson(text);
            if (request.json == null && text.contains("=")) {
                parseForm(text, request.form);
            }
        }
        return request;
    }

    private static JsonObject parseJson(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** One HTTP request: query and form fields (repeated names kept in order), or a JSON body. */
    static final class Request {
        String method;
        String path;
        Headers headers;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, List<String>> form = new LinkedHashMap<>();
        JsonObject json;

        /** A form field, else a query field, else a JSON member as text; null when none. */
        String get(String name) {
            List<String> values = form.get(name);
            if (values == null || values.isEmpty()) {
                values = query.get(name);
            }
            if (values != null && !values.isEmpty()) {
                return values.get(0);
            }
            if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        /** The first of several names that has a non-empty value. */
        String first(String... names) {
            for (String name : names) {
                String v = get(name);
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return null;
        }

        String header(String name) {
            return headers == null ? null : headers.getFirst(name);
        }
    }

    /** An HTTP status and a JSON body. */
    static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        static Reply ok(JsonElement body) {
            return new Reply(200, body);
        }

        /** The REST error body the app parses as ErrorResponse {statusCode, message, success, error}. */
        static Reply error(int status, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("statusCode", status);
            body.addProperty("message", message);
            body.addProperty("success", false);
            body.add("error", null);
            return new Reply(status, body);
        }
    }
}
