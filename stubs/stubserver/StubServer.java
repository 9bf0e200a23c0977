/*
 * Stand-in for the app's server: a small replacement backend (JDK HttpServer + Gson) on loopback.
 * It answers the REST API the app's Retrofit interface (repository/remote/service/ServiceApi)
 * calls under <origin>/v1.0/, stores what the app sends in memory (Store), and serves uploaded
 * images and plain placeholder pictures at <origin>/withvolo/<path>. Notices, banners, inspiration themes,
 * sections, countries and places come from data.json beside this file. Set as the phone's HTTP
 * proxy, it also stands in for the Facebook picture host (graph.facebook.com/{id}/picture).
 *
 * Use: StubServer.start(0) (0 = a free port), getBaseUrl() ("http://127.0.0.1:PORT/v1.0/"),
 * getImageOrigin() ("http://127.0.0.1:PORT/withvolo"), stop(). From a shell:
 * java -cp <classes>:<gson.jar> stubserver.StubServer [port]  (prints the base URL).
 * System properties: stubserver.data (path of data.json), stubserver.accessTtl (access token
 * lifetime in seconds, default one day), stubserver.refreshTtl (refresh token lifetime in seconds,
 * default 0: for ever), stubserver.log (false silences the request log).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {

    static final String API_PREFIX = "/v1.0/";

    /** An error answered as {"message":...,"error":{}} (the app's ErrorEntity). */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static ApiError fail(int status, String message) {
        return new ApiError(status, message);
    }

    interface Api {
        Object call(Req req) throws Exception;
    }

    /** One multipart part. */
    static final class Part {
        String name, fileName, contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** One API request: path parameters, query, body and the signed-in user. */
    static final class Req {
        String method, contentType;
        byte[] body;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        Store.User me;
        Store.Token token;
        String authorization;

        String param(String name) {
            return params.get(name);
        }

        /** A numeric path parameter; anything else is a 404 (no such resource). */
        int intParam(String name) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                throw fail(404, "Not found: " + params.get(name));
            }
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        long qLong(String name, long def) {
            try {
                return q(name) == null ? def : Long.parseLong(q(name).trim());
            } catch (NumberFormatException e) {
                throw fail(400, "Bad query parameter: " + name);
            }
        }

        int qInt(String name, int def) {
            return (int) qLong(name, def);
        }

        JsonObject json() {
            if (body == null || body.length == 0) return new JsonObject();
            try {
                JsonElement e = Json.parse(new String(body, StandardCharsets.UTF_8));
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw fail(400, "Malformed JSON body");
            }
        }

        Map<String, Part> parts() {
            return multipart(body, contentType);
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean auth;
        final Api api;

        Route(String method, String template, boolean auth, Api api) {
            this.method = method;
            this.auth = auth;
            this.api = api;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final boolean log = !"false".equals(System.getProperty("stubserver.log"));

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try {
            store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        } catch (IOException e) {
            http.stop(0);
            throw e;
        }
        Views views = new Views(store);
        new AuthApi(store, views).register(this);
        new TravelApi(store, views).register(this);
        new TimelineApi(store, views).register(this);
        new FeedApi(store, views).register(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        // The dispatcher thread inherits the daemon flag of the thread that starts the server;
        // starting it from a daemon thread keeps it from holding the JVM open (the app's tests and
        // start run it in-process).
        Thread starter = new Thread(http::start, "stubserver-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The API base URL, ending in "/", e.g. http://127.0.0.1:PORT/v1.0/ */
    public String getBaseUrl() {
        return store.origin + API_PREFIX;
    }

    /** Where images are served (ImageEntity.origin), e.g. http://127.0.0.1:PORT/withvolo */
    public String getImageOrigin() {
        return store.imageOrigin;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Starts on the given port (or a free one), prints the base URL and runs until killed. */
    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getBaseUrl());
        System.out.flush();
        CountDownLatch forever = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        forever.await();
    }

    void route(String method, String template, boolean auth, Api api) {
        routes.add(new Route(method, template, auth, api));
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) {
        int status = 500;
        String rawPath = ex.getRequestURI().getRawPath();
        try {
            if (FACEBOOK_GRAPH_HOST.equalsIgnoreCase(host(ex))) {
                status = facebookPicture(ex, ex.getRequestURI().getPath());
            } else if (rawPath.startsWith(API_PREFIX)) {
                status = api(ex, rawPath.substring(API_PREFIX.length()));
            } else {
                status = file(ex, ex.getRequestURI().getPath());
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                status = 500;
                send(ex, 500, "application/json; charset=utf-8", error(String.valueOf(t)));
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            if (log) System.err.println("stubserver: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
            ex.close();
        }
    }

    private int api(HttpExchange ex, String path) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        req.authorization = ex.getRequestHeaders().getFirst("Authorization");
        req.body = ex.getRequestBody().readAllBytes();
        parseQuery(ex.getRequestURI().getRawQuery(), req.query);

        Route route = null;
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(req.method)) continue;
            for (int i = 0; i < r.names.size(); i++) req.params.put(r.names.get(i), decode(m.group(i + 1)));
            route = r;
            break;
        }
        int status;
        byte[] body;
        if (route == null) {
            status = pathKnown ? 405 : 404;
            body = error((pathKnown ? "Method not allowed: " : "No such endpoint: ") + path);
        } else {
            try {
                Object result;
                synchronized (store) {
                    if (route.auth) authenticate(req);
                    result = route.api.call(req);
                }
                status = 200;
                body = gson.toJson(result == null ? new JsonObject() : result).getBytes(StandardCharsets.UTF_8);
            } catch (ApiError e) {
                status = e.status;
                body = error(e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                body = error(String.valueOf(e));
            }
        }
        send(ex, status, "application/json; charset=utf-8", body);
        return status;
    }

    /**
     * "Authorization: Bearer <access token>". An unknown or expired access token is a 403: the app
     * reads 403 as "access token expired" and refreshes through POST auth/me.
     */
    private void authenticate(Req req) {
        String header = req.authorization == null ? "" : req.authorization.trim();
        String value = header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : header;
        Store.Token token = store.accessTokens.get(value);
        if (token == null || token.accessExpiresAt < Json.now() || !store.users.containsKey(token.userId)) {
            throw fail(403, "The access token is expired or unknown.");
        }
        req.token = token;
        req.me = store.users.get(token.userId);
    }

    private byte[] error(String message) {
        return gson.toJson(Json.obj("message", message, "error", new JsonObject())).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- the Facebook picture host

    /**
     * The app fetches a new Facebook user's picture from http://graph.facebook.com/{id}/picture,
     * which can't be reached here. Run with this server as the HTTP proxy (-Dhttp.proxyHost=127.0.0.1
     * -Dhttp.proxyPort=<port>; loopback addresses bypass it), such requests arrive here and get a
     * plain placeholder picture, its colour picked from the id.
     */
    static final String FACEBOOK_GRAPH_HOST = "graph.facebook.com";

    private static String host(HttpExchange ex) {
        String host = ex.getRequestURI().getHost();
        if (host == null) host = ex.getRequestHeaders().getFirst("Host");
        return host == null ? "" : host.replaceFirst(":\\d+$", "");
    }

    private int facebookPicture(HttpExchange ex, String path) throws IOException {
        Matcher m = Pattern.compile("^/+([^/]+)/picture/?$").matcher(path == null ? "" : path);
        if (!m.matches()) {
            send(ex, 404, "application/json; charset=utf-8", error("No such Facebook resource: " + path));
            return 404;
        }
        send(ex, 200, "image/png", placeholderPng("facebook-" + m.group(1)));
        return 200;
    }

    // ---------------------------------------------------------------- files

    /**
     * Serves an uploaded file by its path (under /withvolo/ or the origin). Resizer-style prefixes
     * ("C=.../S=.../O=95/") and an embedded absolute URL of this server are skipped, so the app's
     * resize URLs resolve to the original. Paths under static/ and cover/ without a file get a plain placeholder picture
     * (".html" gets a tiny page).
     */
    private int file(HttpExchange ex, String path) throws IOException {
        String p = path.replaceFirst("^/+(withvolo/+)?", "");
        while (p.matches("^[A-Z]=[^/]*/.*")) p = p.substring(p.indexOf('/') + 1);
        p = p.replaceFirst("^https?:/+[^/]+/+(withvolo/+)?", "");
        Store.Image img;
        synchronized (store) {
            img = store.images.get(p);
        }
        if (img != null) {
            send(ex, 200, img.contentType, img.data);
            return 200;
        }
        if (p.startsWith("static/") || p.startsWith("cover/")) {
            String name = p.substring(p.lastIndexOf('/') + 1);
            if (name.endsWith(".html")) {
                String title = name.substring(0, name.length() - 5).replace('-', ' ');
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><body><h1>" + title
                        + "</h1><p>Served by the local test server.</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "image/png", placeholderPng(name));
            }
            return 200;
        }
        send(ex, 404, "application/json; charset=utf-8", error("No such file: " + p));
        return 404;
    }

    private static final int[] PALETTE = {
            0x1E88E5, 0xE53935, 0x43A047, 0xFB8C00, 0x8E24AA, 0x00ACC1, 0xFDD835, 0x6D4C41, 0xD81B60, 0x3949AB};

    /** A small solid-colour PNG, its colour picked from the name. */
    static byte[] placeholderPng(String name) throws IOException {
        int rgb = PALETTE[Math.floorMod(name.hashCode(), PALETTE.length)];
        int w = 96, h = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 0xFF);
        out.write(v >>> 8 & 0xFF);
        out.write(v & 0xFF);
    }

    // ---------------------------------------------------------------- multipart

    static Map<String, Part> multipart(byte[] body, String contentType) {
        Map<String, Part> parts = new LinkedHashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (body == null || !bm.find()) throw fail(400, "Expected a multipart body");
        byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, headerEnd, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            Matcher name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?im)^content-type:\\s*(.+)$").matcher(headers);
            part.name = name.find() ? name.group(1) : "";
            part.fileName = file.find() ? file.group(1) : null;
            part.contentType = type.find() ? type.group(1).trim() : null;
            parts.put(part.name, part);
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
