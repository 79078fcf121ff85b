package app.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * The app log's server: where A/B configuration and device registration are posted, and the
 * posting itself.
 */
public class AbTestManager {
    public static final AbTestManager INSTANCE = new AbTestManager();
    /** Option bits set through ReportConfig.withOption. */
    public static volatile int options;

    public String abConfigUrl;
    public String registerUrl;

    public static AbTestManager getInstance() {
        return INSTANCE;
    }

    public static void applyOption(int option) {
        options |= option;
    }

    /** Where A/B configuration is fetched. */
    public String getAppData() {
        return abConfigUrl;
    }

    /** Where the device registers. */
    public String getConfig() {
        return registerUrl;
    }

    /** Posts request to url; whether the server answered with a JSON object. */
    public static boolean requestAbConfig(String url, JSONObject request) {
        return postJson(url, request) != null;
    }

    /** Posts request as JSON to url; the answer, or null on any failure. */
    public static JSONObject postJson(String url, JSONObject request) {
        if (url == null) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
