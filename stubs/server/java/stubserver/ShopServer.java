// Stands in for the shop's servers (main API, legacy API, payment, wishlist, tiles, events, version check, static pages) on 127.0.0.1.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopServer {
    final Store store;
    private final HttpServer http;
    private final List<Object[]> routes = new ArrayList<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private ShopServer(Path dataDir, int port) throws IOException {
        store = new Store(dataDir);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        store.base = baseUrl();
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        Routes.install(this);
    }

    /** Starts a server on a free port that serves the data files in dataDir. */
    public static ShopServer start(Path dataDir) throws IOException { return start(dataDir, 0); }

    public static ShopServer start(Path dataDir, int port) throws IOException {
        ShopServer s = new ShopServer(dataDir, port);
        s.http.start();
        return s;
    }

    /** Starts a server on the data folder found on the class path under resourceDir. */
    public static ShopServer startFromResource(String resourceDir) throws IOException {
        try {
            return start(Paths.get(ShopServer.class.getClassLoader().getResource(resourceDir).toURI()));
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** Payments are declined until a test sets them paid. */
    public void setPaymentsPaid(boolean paid) { store.paid = paid; }

    /** The version check's answer and the in-app notifications, live: a test may change them and put them back. */
    public JsonObject version() { return store.version; }

    public com.google.gson.JsonArray notifications() { return store.notifications; }

    /** The stored user with this e-mail, for tests that put back what they changed. */
    public com.google.gson.JsonObject user(String email) { return store.userByEmail(email); }

    /** The user's wallet in that currency, live, for tests that put back what they changed. */
    public JsonObject wallet(String email, String currency) { return store.wallet(store.userByEmail(email), currency); }

    /** Sets one A/B or remote setting (null removes it) and returns the value it had, for the test to put back. */
    public String setting(String name, String value) {
        String was = Store.s(store.settings, name);
        if (value == null) store.settings.remove(name);
        else store.settings.addProperty(name, value);
        return was;
    }

    /** Every voucher, live, newest last: a test may take back the ones its orders made. */
    public com.google.gson.JsonArray vouchers() { return store.vouchers; }

    /** "METHOD path?query body" of every request so far, oldest first. */
    public List<String> requests() { return new ArrayList<>(requests); }

    void on(String method, String regex, Function<Req, Object> handler) {
        routes.add(new Object[]{method, Pattern.compile(regex), handler});
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req(ex);
            requests.add(r.method + " " + ex.getRequestURI() + (r.body.isEmpty() ? "" : " " + r.body));
            Object out = null;
            int status = 404;
            for (Object[] route : routes) {
                Matcher m = ((Pattern) route[1]).matcher(r.path);
                if (!m.matches()) continue;
                status = 405;
                if (!route[0].equals(r.method)) continue;
                r.m = m;
                status = 404;
                out = ((Function<Req, Object>) route[2]).apply(r);
                break;
            }
            reply = out instanceof Reply ? (Reply) out : out != null ? new Reply(200, out)
                    : new Reply(status, Store.o("message", "No " + r.method + " " + r.path));
        } catch (RuntimeException e) {
            reply = new Reply(500, Store.o("message", String.valueOf(e)));
        }
        byte[] body = reply.bytes != null ? reply.bytes : reply.text(baseUrl()).getBytes(StandardCharsets.UTF_8);
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", reply.type);
        h.set("Cache-Control", "no-cache");
        reply.headers.forEach(kv -> h.add(kv[0], kv[1]));
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** One request: method (X-HTTP-Method-Override wins), decoded path, query, headers, body, path groups. */
    static final class Req {
        final String method, path, body;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Headers headers;
        Matcher m;

        Req(HttpExchange ex) throws IOException {
            headers = ex.getRequestHeaders();
            String o = headers.getFirst("X-HTTP-Method-Override");
            method = (o != null ? o : ex.getRequestMethod()).toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getPath().replaceAll("/+$", "").replaceAll("//+", "/");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null)
                for (String kv : raw.split("&")) {
                    if (kv.isEmpty()) continue;
                    int i = kv.indexOf('=');
                    String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        }

        private static String dec(String s) {
            try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
        }

        String g(int i) { return m.group(i); }

        String q(String k) { List<String> v = query.get(k); return v == null || v.isEmpty() ? null : v.get(0); }

        List<String> qs(String k) { return query.getOrDefault(k, List.of()); }

        int qi(String k, int def) {
            try { return q(k) == null ? def : Integer.parseInt(q(k).trim()); } catch (NumberFormatException e) { return def; }
        }

        String header(String k) { return headers.getFirst(k); }

        /** The body as a JSON object; a form body becomes an object of its fields. */
        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
            JsonObject f = new JsonObject();
            if (body.contains("="))
                for (String kv : body.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) f.addProperty(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
                }
            return f;
        }
    }

    /** An answer: JSON (paths of served images and videos made absolute), text, or bytes. */
    static final class Reply {
        final int status;
        final Object body;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        final List<String[]> headers = new ArrayList<>();

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
            if (body instanceof String) type = "text/plain; charset=utf-8";
        }

        Reply type(String t) { type = t; return this; }

        Reply header(String k, String v) { headers.add(new String[]{k, v}); return this; }

        String text(String base) {
            if (body == null) return "";
            return body instanceof String ? (String) body : body.toString().replaceAll("\"/(images|videos)/", "\"" + base + "/$1/");
        }
    }

    /** Runs the server until the process ends: java stubserver.ShopServer [dataDir] [port]. */
    public static void main(String[] args) throws IOException {
        ShopServer s = start(Paths.get(args.length > 0 ? args[0] : "stubs/server/data"), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(s.baseUrl());
    }
}
