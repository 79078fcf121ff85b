// Backend replacement (test side): stands in for the app's backend services at their placeholder
// hosts (api.example, test-server.example, lottery-api.example, static*.example, ...), which cannot
// be had. A small HTTP server on the JDK's com.sun.net.httpserver, started in-process on a free port
// of 127.0.0.1; with the system property api.host set to start()'s URL, the app's HTTP layer sends
// every request here and this server routes by path alone.
package backend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in backend. Routes live in the area classes (AccountApi, VideoApi, TaskApi, LotteryApi,
 * MoneyApi, SystemApi); each answers from the request and the in-memory Store. Requests are handled
 * one at a time on one thread.
 */
public final class BackendServer {
    /** A route's answer: JSON, or bytes of a given content type. */
    interface Route {
        Object handle(Call call) throws Exception;
    }

    /** Bytes with their content type (pages, pictures, videos, packages). */
    static final class Raw {
        final byte[] body;
        final String type;

        Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }

        static Raw html(String html) {
            return new Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, Route> PREFIX_ROUTES = new HashMap<>();
    private static HttpServer server;
    private static ExecutorService executor;
    private static String base;
    private static Store store;

    static {
        AccountApi.register(ROUTES);
        VideoApi.register(ROUTES, PREFIX_ROUTES);
        TaskApi.register(ROUTES);
        LotteryApi.register(ROUTES);
        MoneyApi.register(ROUTES);
        SystemApi.register(ROUTES, PREFIX_ROUTES);
        reset();
    }

    private BackendServer() {
    }

    /** Starts the server once and returns its base URL, http://127.0.0.1:PORT. */
    public static synchronized String start() {
        if (server != null) {
            return base;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", BackendServer::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.out.println("[backend] serving " + base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Forgets every account, code, draw and setting, and restores the clock; between tests. */
    public static synchronized void reset() {
        store = new Store(Catalog.load(), new Random());
    }

    /** Makes draws, codes and rewards repeatable. */
    public static synchronized void seed(long seed) {
        store.random.setSeed(seed);
    }

    /** Moves the server's clock on, e.g. to the next day or past a draw. */
    public static synchronized void advanceClock(Duration by) {
        store.clockOffset += by.toMillis();
    }

    /** The last SMS code sent to this phone, as the server printed it; null if none. */
    public static synchronized String lastSmsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    /** Puts a channel's version under store review (block_config then answers "review"). */
    public static synchronized void setReviewing(String channel, String version, boolean reviewing) {
        if (reviewing) {
            store.reviewing.add(channel + "/" + version);
        } else {
            store.reviewing.remove(channel + "/" + version);
        }
    }

    /** Publishes a release that app_update offers: mode "force" or "suggest"; null mode withdraws it. */
    public static synchronized void publishRelease(String mode, String version, String desc) {
        store.releaseMode = mode;
        store.releaseVersion = version;
        store.releaseDesc = desc;
    }

    /** The bottom tabs that navigation_config answers, in order: "key_video_page:视频|key_discover:发现|...". */
    public static synchronized void setNavigation(String tabs) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (String tab : tabs.split("\\|")) {
            String[] kv = tab.split(":", 2);
            list.add(Json.obj("index", list.size(), "key", kv[0], "name", kv[1]));
        }
        store.catalog.root.add("navigation", list);
    }

    /** Where the lucky draw is offered (app_config's lucky_draw_lottery): 1 the cash-out list's dialog, 2 the "my" tab's pan. */
    public static synchronized void setLuckyDrawLottery(long mode) {
        store.luckyDrawLottery = mode;
    }

    /** Turns on the new-user plan (app_config's new-user settings, cash in a new user's first red packets). */
    public static synchronized void setNewUserPlan(boolean on) {
        store.newUserPlan = on;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Object answer;
        int status = 200;
        try {
            Call call;
            synchronized (BackendServer.class) {
                call = new Call(exchange, store, base);
                Route route = find(call.path);
                if (route == null) {
                    status = 404;
                    answer = Json.fail(404, "no such path: " + call.path);
                } else {
                    answer = route.handle(call);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = Json.fail(500, String.valueOf(e));
        }
        byte[] body;
        String type;
        if (answer instanceof Raw) {
            body = ((Raw) answer).body;
            type = ((Raw) answer).type;
        } else {
            body = ((JsonElement) answer).toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Route find(String path) {
        Route route = ROUTES.get(path);
        if (route != null) {
            return route;
        }
        for (Map.Entry<String, Route> e : PREFIX_ROUTES.entrySet()) {
            if (path.startsWith(e.getKey()) || (e.getKey().startsWith("*") && path.endsWith(e.getKey().substring(1)))) {
                return e.getValue();
            }
        }
        return null;
    }
}
