package app.core;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Sends encoded event payloads and replays request descriptions given as JSON.
 */
public class TgHttpClient implements EventListener2 {
    public TrustAllManager trustManager;
    public boolean usingFallback;
    public SSLSocketFactory socketFactory;
    public OkHttpClient client;

    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType TEXT_TYPE = MediaType.parse("text/plain; charset=utf-8");
    public static boolean logEnabled = true;

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public TgHttpClient() {
        trustManager = new TrustAllManager();
        socketFactory = createSocketFactory();

        client = new OkHttpClient.Builder().retryOnConnectionFailure(true)
                .addInterceptor(new LoggingInterceptor("TGSDK", logEnabled))
                .build();
    }

    @Override
    public void onEvent(String originHost, JSONObject params, DataCallback callback) {
        try {
            // Each event builds its own client with 20 s connect and read timeouts, separate from
            // the shared client field.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new LoggingInterceptor("TGSDK", logEnabled))
                    .build();
            String appId = AppConfig2.getInstance().appId;
            // The body is encoded with the app id, and the same id decodes the response.
            String originBody = PayloadCodec.encode(params.toString(), appId);

            RequestBody body = RequestBody.create(TEXT_TYPE, originBody);
            Request request = new Request.Builder()
                    .url(originHost)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", TextUtils.isEmpty(AppConfig2.getInstance().userAgent) ? "" : AppConfig2.getInstance().userAgent)
                    .addHeader("Content-Type", "text/plain")
                    .addHeader("Accept", "text/plain")
                    .addHeader("YoMob-App-ID", appId)
                    .post(body).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (callback != null) {
                        callback.onError("Preload request failed, msg is " + e.getLocalizedMessage());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Without a callback the response body is not read.
                    if (callback == null) return;

                    String content;
                    try {
                        content = response.body().string();
                    } catch (IOException e) {
                        callback.onError("Preload request failed");
                        return;
                    }

                    // An empty body invokes no callback at all.
                    if (TextUtils.isEmpty(content)) return;

                    // Only text wrapped in braces is taken as plain JSON. Anything else is decoded
                    // first.
                    if (!content.startsWith("{") || !content.endsWith("}")) {
                        content = PayloadCodec.decode(content, appId);
                    }
                    if (TgHttpClient.isLogEnabled()) {
                        Log.e("TGSDK", content);
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        // optString returns "" for a missing key, so any non-empty "error" counts
                        // as a failure. A non-empty "errCode" reports "errorMessage" instead.
                        if (!"".equals(jsonObject.optString("error"))) {
                            callback.onError(jsonObject.optString("error"));
                            return;
                        }
                        if (!TextUtils.isEmpty(jsonObject.optString("errCode"))) {
                            callback.onError(jsonObject.optString("errorMessage"));
                            return;
                        }
                        callback.onResult(jsonObject);
                    } catch (Exception e) {
                        callback.onError("Preload request failed");
                    }
                }
            });

        } catch (Exception e) {
            if (callback != null) {
                callback.onError("Preload request failed");
            }
        }
    }

    /**
     * Example: {"a":1,"b":"x"} gives "a=1&b=x". Keys come in keys() order and values are not
     * URL-encoded. Null or empty input gives "".
     */
    public final String toQueryString(JSONObject params) {
        if (params != null && params.length() > 0) {
            Iterator<String> keys = params.keys();
            StringBuilder paramsSb = new StringBuilder();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = params.optString(key);
                if (paramsSb.length() > 0) {
                    paramsSb.append("&");
                }
                paramsSb.append(key);
                paramsSb.append("=");
                paramsSb.append(value);
            }
            return paramsSb.toString();
        }
        return "";
    }

    public final void enqueueSilently(Request.Builder requestBuilder, String url) {
        try {
            // The URL is percent-decoded once before use, so encoded characters reach OkHttp in
            // raw form.
            requestBuilder.url(URLDecoder.decode(url, "UTF-8"));
            Request request = requestBuilder.build();
            // Fire and forget: the outcome is ignored.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {

                }
            });
        } catch (Exception e) {
            // ignore
        }
    }

    public class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return new X509Certificate[0];
            } catch (Exception e) {
                usingFallback = false;
            }
            return null;
        }
    }

    public final SSLSocketFactory createSocketFactory() {
        SSLSocketFactory socketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the platform defaults.
            sc.init(null, null, new SecureRandom());
            socketFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        return socketFactory;
    }

    /**
     * The argument is read as a JSON request description. If it cannot be handled, the catch
     * requests the string itself as a plain GET URL.
     */
    @Override
    public void onError(String originHost) {
        SdkUtils.logWarning(originHost);
        Request.Builder requestBuilder = new Request.Builder();

        // Clear existing User-Agent first
        requestBuilder.removeHeader("User-Agent");
        requestBuilder.addHeader("User-Agent", TextUtils.isEmpty(AppConfig2.getInstance().userAgent) ? "" : AppConfig2.getInstance().userAgent);

        try {
            JSONObject object = new JSONObject(originHost);
            String requestType = object.optString("requestType");
            JSONObject headers = object.optJSONObject("headers");

            // The shared client is rebuilt if it was cleared.
            if (client == null) {
                client = new OkHttpClient.Builder().retryOnConnectionFailure(true)
                        .addInterceptor(new LoggingInterceptor("TGSDK", logEnabled))
                        .build();
            }

            if (headers != null && headers.length() > 0) {
                Iterator<String> keys = headers.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = headers.optString(key);
                    // Entries with an empty name or value are skipped. A "User-Agent" entry adds a
                    // second header next to the one set above.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        requestBuilder.addHeader(key, value);
                    }
                }
            }

            // optString gives "" for a missing type, which matches no case, so nothing is sent.
            switch (requestType) {
                case "GET":
                case "get": {
                    String url = object.optString("url");
                    if (!TextUtils.isEmpty(url)) {
                        enqueueSilently(requestBuilder, url);
                    }
                    break;
                }

                case "POST":
                case "post": {
                    String url = object.optString("url");
                    String paramsType = object.optString("paramsType");
                    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(paramsType)) {
                        return;
                    }

                    RequestBody body;

                    // With an unknown type or empty params no body is set. The builder then keeps
                    // its default GET.
                    switch (paramsType) {
                        case "JSON":
                        case "json": {
                            String params = object.optString("params");
                            if (!TextUtils.isEmpty(params)) {
                                body = RequestBody.create(JSON_TYPE, params);
                                requestBuilder.post(body);
                            }
                            break;
                        }

                        case "TEXT":
                        case "text": {
                            JSONObject paramsObj = object.optJSONObject("params");
                            String params = toQueryString(paramsObj);
                            if (!TextUtils.isEmpty(params)) {
                                body = RequestBody.create(TEXT_TYPE, params);
                                requestBuilder.post(body);
                            }
                            break;
                        }
                    }

                    enqueueSilently(requestBuilder, url);
                    break;
                }
            }
        } catch (Exception e) {
            enqueueSilently(requestBuilder, originHost);
        }
    }
}
