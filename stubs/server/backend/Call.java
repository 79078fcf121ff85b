// Backend replacement (test side): one request to the stand-in server, parsed (see BackendServer).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A request as the handlers read it: its path, its parameters from the query, a form body, a
 * multipart body or the top level of a JSON body, its cookies, and the user they name.
 */
final class Call {
    final HttpExchange exchange;
    final String path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, String> cookies = new HashMap<>();
    final Store store;
    final String base;

    Call(HttpExchange exchange, Store store, String base) throws IOException {
        this.exchange = exchange;
        this.store = store;
        this.base = base;
        this.path = exchange.getRequestURI().getPath();
        readForm(exchange.getRequestURI().getRawQuery());
        String cookieHeader = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookieHeader != null) {
            for (String part : cookieHeader.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("json") || (text.startsWith("{") && !type.contains("form"))) {
            readJson(text);
        } else if (type.contains("multipart/form-data")) {
            readMultipart(text, type);
        } else {
            readForm(text);
        }
    }

    private void readForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void readJson(String text) {
        if (text.trim().isEmpty()) {
            return;
        }
        JsonElement root = JsonParser.parseString(text);
        if (root.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
    }

    /** Text parts only: each part's name and value. */
    private void readMultipart(String text, String type) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headersEnd < 0 || nameAt < 0 || nameAt > headersEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headersEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            params.put(name, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    String header(String name) {
        String v = exchange.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    /** The user named by the yid cookie, or else by a yid parameter; null when nobody is logged in. */
    User user() {
        User u = store.userByYid(cookies.get("yid"));
        return u != null ? u : store.userByYid(params.get("yid"));
    }

    /** The device id the HTTP layer or the caller sends, if any. */
    String deviceId() {
        String id = param("device_id");
        if (id.isEmpty()) {
            id = header("device_id");
        }
        if (id.isEmpty()) {
            id = header("X-Device-Id");
        }
        return id.isEmpty() ? cookies.getOrDefault("device_id", "") : id;
    }

    /** An absolute URL on this server for a path such as /media/image/x.png. */
    String url(String path) {
        return base + path;
    }

    static JsonObject notLoggedIn() {
        return Json.fail(-10, "请先登录");
    }
}
