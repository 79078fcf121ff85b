/*
 * Extracts key-value parameters from the part of a URL's fragment that follows a '?', returning
 * them as a map and logging each pair at debug level.
 */
package app.core;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * URL 解析工具。
 */
public class UrlUtils {

    public static String extractQuery(String url) {
        String trimmed = url.trim();
        // String.split drops trailing empty pieces. So "a?" yields a single part and null is
        // returned, and for "a?b?c" only "b" is kept.
        final String[] parts = trimmed.split("[?]");
        if (trimmed.length() <= 1 || parts.length <= 1 || parts[1] == null) {
            return null;
        }
        return parts[1];
    }

    /** 解析 URL fragment 中 "?" 之后的键值参数。 */
    public static HashMap<String, String> parseParams(String url) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        Uri uri = Uri.parse(url);
        String query = null;
        // Only the fragment after '#' is searched, so a query before '#' is ignored. Without a
        // fragment, an empty map is returned.
        if (StringUtils.isNotEmpty(uri.getFragment())) {
            query = extractQuery(uri.getFragment());
        }
        if (query == null) {
            return hashMap;
        }
        for (final String pair : query.split("[&]")) {
            // For "a=b=c", only "b" is kept. "a" or "a=" maps to an empty string, "=b" is stored
            // under the empty key, and a repeated key keeps its last value.
            final String[] keyValue = pair.split("[=]");
            if (keyValue.length > 1) {
                hashMap.put(keyValue[0], keyValue[1]);
            } else if (!keyValue[0].isEmpty()) {
                hashMap.put(keyValue[0], "");
            }
        }
        for (Map.Entry<String, String> item : hashMap.entrySet()) {
            Object key = item.getKey();
            Object value = item.getValue();
            AppLog2.logDebug("URLRequestNew", key + "   " + value);
        }
        return hashMap;
    }
}
