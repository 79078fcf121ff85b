package app.core;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reads the caching and charset headers of responses.
 */
public final class HttpHelper {

    /**
     * The cache entry a response makes: it stays fresh for Cache-Control max-age (or until
     * Expires), then may be shown while it is fetched again for stale-while-revalidate seconds;
     * null when the response may not be cached (no-cache, no-store).
     */
    public static Storage.Entry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        long serverDate = parseDate(headers.get("Date"));
        long expires = parseDate(headers.get("Expires"));
        long softExpire = 0;
        long finalExpire = 0;
        boolean hasCacheControl = false;
        String cacheControl = headers.get("Cache-Control");
        if (cacheControl != null) {
            hasCacheControl = true;
            long maxAge = 0;
            long staleWhileRevalidate = 0;
            boolean mustRevalidate = false;
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    maxAge = parseLong(token.substring(8));
                } else if (token.startsWith("stale-while-revalidate=")) {
                    staleWhileRevalidate = parseLong(token.substring(23));
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
            softExpire = now + maxAge * 1000;
            finalExpire = mustRevalidate ? softExpire : softExpire + staleWhileRevalidate * 1000;
        } else if (serverDate > 0 && expires >= serverDate) {
            softExpire = now + (expires - serverDate);
            finalExpire = softExpire;
        }
        Storage.Entry entry = new Storage.Entry();
        entry.body = response.data;
        entry.contentType = headers.get("Content-Type");
        entry.status = response.statusCode;
        entry.createdTime = serverDate;
        entry.fetchedTime = now;
        entry.staleTime = hasCacheControl || expires > 0 ? softExpire : now;
        entry.expireTime = hasCacheControl || expires > 0 ? finalExpire : now;
        entry.headers = headers;
        entry.items = response.allHeaders == null ? new ArrayList<>() : response.allHeaders;
        return entry;
    }

    /** The charset of the Content-Type header, or defaultCharset where it names none. */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }

    public static long parseDate(String value) {
        if (value == null) {
            return 0;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = format.parse(value);
            return date == null ? 0 : date.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
