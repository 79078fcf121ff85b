package app.core;

import android.content.Context;
import android.net.Uri;

import com.bytedance.embedapplog.IAppParam;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Request urls of the app log, and the settings a download service starts with.
 */
public class RequestBuilder {

    /** url with the header's plain values as query parameters (see {@link #buildUrl}). */
    public static String build(Context context, JSONObject header, String url, boolean encrypt, IAppParam param) {
        return buildUrl(context, header, url, encrypt, param);
    }

    /**
     * url with each string, number or boolean value of header added as a query parameter; with
     * encrypt, the device ids among them are moved into the encrypted queries of
     * {@link UrlQueries}. Null when url is.
     */
    public static String buildUrl(Context context, JSONObject header, String url, boolean encrypt, IAppParam param) {
        if (url == null) {
            return null;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (header != null) {
            for (Iterator<String> keys = header.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = header.opt(key);
                if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    builder.appendQueryParameter(key, String.valueOf(value));
                }
            }
        }
        String result = builder.build().toString();
        return encrypt ? UrlQueries.addEncryptedQueries(result, null) : result;
    }

    /**
     * The settings a download service starts with, handed to {@link ConfigManager#configure}
     * before the service first connects.
     */
    public static class Builder {
    }
}
