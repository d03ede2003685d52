/*
 * Stand-in for the SDK's own server (and, through added routes, the app's servers), which are
 * not available here: one plain HTTP server on 127.0.0.1 answering from the JSON data files in
 * data/ beside this class (loaded from the class path).
 *
 * Routes are a map from request path to a Handler that returns the answer's data. Later parts
 * add theirs with route(path, handler) or route(path, dataFile("name.json")); routeText(path,
 * text) answers a path with a fixed text. The app's routes are in AppRoutes.
 *
 * Requests carry plain JSON (NetRequest); the answer is the data as plain JSON, or 404 when a
 * route has nothing for the request.
 */
package com.obraren.sceneadsdk.stubserver;

import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /**
     * Answers one request: params are the request's parameters (null when there are none).
     * Returns the data to send, or null when there is nothing for it.
     */
    public interface Handler {
        JSONObject handle(String path, JSONObject params) throws JSONException;
    }

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    /** Paths answered with a fixed text (the app's version XML). */
    private static final Map<String, String> TEXT_ROUTES = new ConcurrentHashMap<>();

    private static HttpServer server;
    private static ExecutorService executor;

    static {
        // Every SDK config request but the position config has a blank path: one data object
        // answers them all (each reader takes its own fields).
        route("/", dataFile("sdk-config.json"));
        // Position configs: the position id is the last path segment.
        routePositions("positions.json");
        AppRoutes.register();
        BiddingRoutes.register();
        KsBaiduRoutes.register();
        // Risk control (ext): the risk report answers with the user's risk info, the token uploads
        // with an empty data object; /q is the ShuMeng device-state query.
        route("/publish_indicator_collect_service/api/riskControl/report", dataFile("risk-report.json"));
        route("/publish_indicator_collect_service/api/shuMei/uploadShuMeiInfo", (path, params) -> new JSONObject());
        route("/q", dataFile("shumeng-device.json"));
        // SDK services (statistics, activation, privacy, login, coins, withdraw, launch): their
        // fields join the blank-path answer.
        ServiceRoutes.register();
    }

    private StubServer() {
    }

    public static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    /** The handler now routed at the path, or null. */
    public static Handler routeOf(String path) {
        return ROUTES.get(path);
    }

    /** Routes each position of a data file at "/" + its id, answered with its config. */
    static void routePositions(String name) {
        JSONObject positions = readJson(name);
        for (Iterator<String> it = positions.keys(); it.hasNext(); ) {
            String positionId = it.next();
            route("/" + positionId, (path, params) -> positions.getJSONObject(positionId));
        }
    }

    public static void routeText(String path, String text) {
        TEXT_ROUTES.put(path, text);
    }

    /** A handler answering with the content of a data file. */
    public static Handler dataFile(String name) {
        return (path, params) -> readJson(name);
    }

    /** Starts on the port of the SDK host setting (NetSeverUtils). Returns the server's URL. */
    public static synchronized String start() throws IOException {
        return start(URI.create(NetSeverUtils.getBaseHost()).getPort());
    }

    /**
     * Starts on the given port (0 for any free one) and points the SDK host setting at it.
     * Returns the server's URL.
     */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", StubServer::serve);
            executor = Executors.newCachedThreadPool();
            server.setExecutor(executor);
            server.start();
            System.setProperty(NetSeverUtils.HOST_PROPERTY, getUrl());
        }
        return getUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public static synchronized String getUrl() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (TEXT_ROUTES.containsKey(path)) {
                System.out.println("[StubServer] " + exchange.getRequestMethod() + " " + path + " -> text");
                send(exchange, 200, TEXT_ROUTES.get(path));
                return;
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);

            JSONObject params = body.isEmpty() ? null : new JSONObject(body);

            Handler handler = ROUTES.get(path);
            JSONObject data = handler == null ? null : handler.handle(path, params);
            System.out.println("[StubServer] " + exchange.getRequestMethod() + " " + path
                    + (data == null ? " -> no data" : " -> data"));

            if (data != null) {
                send(exchange, 200, data.toString());
            } else {
                send(exchange, 404, "");
            }
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JSONObject readJson(String name) {
        try {
            return new JSONObject(readText(name));
        } catch (JSONException e) {
            throw new IllegalStateException("bad stub data file data/" + name, e);
        }
    }

    static String readText(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("data/" + name)) {
            if (in == null) {
                throw new IllegalStateException("stub data file not on the class path: data/" + name);
            }
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("bad stub data file data/" + name, e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
