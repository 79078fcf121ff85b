/*
 * Rewrites a request URL so selected device parameters travel encrypted. It parses the query into
 * an ordered multimap and moves device_id, device_type, device_brand, uuid and openudid into a
 * separate list. That list is joined unencoded, encrypted with TTEncryptUtils and Base64-encoded.
 * The result becomes an ss_queries parameter, an X-SS-QUERIES header, or both, according to
 * flagsConfig. The remaining parameters are re-encoded and buildUri reassembles the URL. Nothing
 * is rewritten unless flagsConfig is set and disabled is false, and any failure returns the URL as
 * given.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.bytedance.embedapplog.util.TTEncryptUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UrlQueries {

    public interface UrlQueryOptions {
        boolean isSsQueriesEnabled();
        boolean isHeaderQueriesEnabled();
        boolean isKeepParams();
    }

    public static boolean disabled;
    public static UrlQueryOptions flagsConfig;

    /**
     * Scheme and port are written only when host is non-null, and a port of 0 or less is omitted,
     * which matches Uri.getPort returning -1. A leading slash is added when the path is null or
     * relative, so path "p" becomes "/p".
     */
    public static Uri buildUri(String scheme, String host, int port, String path, String query, String fragment) {
        StringBuilder builder = new StringBuilder();
        if (host != null) {
            if (scheme != null) {
                builder.append(scheme);
                builder.append("://");
            }
            builder.append(host);
            if (port > 0) {
                builder.append(':');
                builder.append(port);
            }
        }
        if (path == null || !path.startsWith("/")) {
            builder.append('/');
        }
        if (path != null) builder.append(path);
        if (query != null) {
            builder.append('?');
            builder.append(query);
        }
        if (fragment != null) {
            builder.append('#');
            builder.append(fragment);
        }
        return Uri.parse(builder.toString());
    }

    /**
     * A null charset defaults to ISO-8859-1; an unsupported charset name is rethrown as
     * IllegalArgumentException.
     */
    public static String urlEncode(String text, String charset) {
        try {
            if (charset == null) charset = "ISO-8859-1";
            return URLEncoder.encode(text, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
    public static String addEncryptedQueries(String url, List<Pair<String, String>> headers) {
        if (TextUtils.isEmpty(url)) return url;
        if (flagsConfig == null) return url;
        if (disabled) return url;
        Map<String, List<String>> queryMap = new LinkedHashMap<String, List<String>>();
        Uri uri = null;
        try {
            uri = Uri.parse(url);
            parseQuery(uri, queryMap);
            // Pinned keys are taken in this fixed order, so the plaintext to be encrypted lists
            // them in the same order every time.
            LinkedList<Pair<String, List<String>>> pinnedQueries = new LinkedList<Pair<String, List<String>>>();
            takeParam(queryMap, pinnedQueries, "device_id");
            takeParam(queryMap, pinnedQueries, "device_type");
            takeParam(queryMap, pinnedQueries, "device_brand");
            takeParam(queryMap, pinnedQueries, "uuid");
            takeParam(queryMap, pinnedQueries, "openudid");
            // Values are joined without URL encoding before encryption.
            String queryStr = buildQueryString(pinnedQueries, false, "UTF-8");
            // If none of the pinned keys is present, the URL is returned unchanged.
            if (TextUtils.isEmpty(queryStr)) {
                return url;
            }
            // getBytes uses the platform default charset.
            byte[] bytes = queryStr.getBytes();
            byte[] encrypted = TTEncryptUtils.encrypt(bytes, bytes.length);
            if (encrypted == null) {
                return url;
            }
            String queryBase64Str = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            List<Pair<String, List<String>>> finalQueries = new LinkedList<Pair<String, List<String>>>();
            // When enabled, ss_queries is added first, so it leads the rebuilt query ahead of the
            // remaining parameters.
            if (flagsConfig.isSsQueriesEnabled()) {
                List<String> base64Values = new LinkedList<String>();
                base64Values.add(queryBase64Str);
                finalQueries.add(new Pair<String, List<String>>("ss_queries", base64Values));
            }
            if (flagsConfig.isHeaderQueriesEnabled() && headers != null) {
                // The header value is URL-encoded because Base64 output may contain '+', '/' and
                // '='.
                headers.add(new Pair<String, String>("X-SS-QUERIES", urlEncode(queryBase64Str, "UTF-8")));
            }
            if (!queryMap.isEmpty()) {
                for (Map.Entry<String, List<String>> entry : queryMap.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    finalQueries.add(new Pair(entry.getKey(), entry.getValue()));
                }
            }
            // The remaining keys keep the order in which they first appeared in the original
            // query.
            queryStr = buildQueryString(finalQueries, true, "UTF-8");
            url = buildUri(uri.getScheme(), uri.getHost(), uri.getPort(), uri.getPath(), queryStr, uri.getFragment()).toString();
            return url;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return url;
    }

    /**
     * Keys with a null or empty value list are left out entirely, and each value gives its own
     * key=value pair. Example: [("a",["1","2"]),("b",[])] gives a=1&a=2. Null values become empty
     * only when encoding is on.
     */
    public static String buildQueryString(List<Pair<String, List<String>>> queries, boolean toEncode, String encoding) {
        StringBuilder builder = new StringBuilder();
        for (Pair<String, List<String>> query : queries) {
            String key = query.first;
            if (toEncode) {
                key = urlEncode(key, encoding);
            }
            List<String> values = query.second;
            if (values != null && values.size() > 0) {
                for (String val : values) {
                    if (toEncode) {
                        if (val != null) {
                            val = urlEncode(val, encoding);
                        } else {
                            val = "";
                        }
                    }
                    if (builder.length() > 0) {
                        builder.append("&");
                    }
                    builder.append(key).append("=").append(val);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Moves the key's whole value list into finalQueries. When isKeepParams is true the key also
     * stays in queryMap, so it appears both encrypted and in plain form. This relies on
     * flagsConfig being non-null, which the caller checks first.
     */
    public static boolean takeParam(Map<String, List<String>> queryMap, List<Pair<String, List<String>>> finalQueries, String key) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (finalQueries == null) {
            return false;
        }
        if (queryMap.containsKey(key)) {
            finalQueries.add(new Pair<String, List<String>>(key, queryMap.get(key)));
            if (!flagsConfig.isKeepParams()) {
                queryMap.remove(key);
            }
            return true;
        }
        return false;
    }

    /**
     * Splits the encoded query on '&' and decodes the key and value at the first '='. A segment
     * without '=' gets an empty value, and repeated keys collect their values in order. Example:
     * a=1&b&a=2 gives a:[1,2] and b:[""]. Any decoding error is rethrown as IOException.
     */
    public static void parseQuery(Uri uri, Map<String, List<String>> queryMap) throws IOException {
        if (uri == null) {
            throw new IOException("parseUrl url is null !!!");
        }
        if (queryMap == null) {
            return;
        }

        try {
            String queryStr = uri.getEncodedQuery();
            String key, val;
            int pos = 0;
            if (null != queryStr) {
                String[] segs = queryStr.split("&");
                if (null != segs && 0 != segs.length) {
                    for (String seg : segs) {
                        if ((pos = seg.indexOf("=")) >= 0) {
                            key = URLDecoder.decode(seg.substring(0, pos), "UTF-8");
                            val = URLDecoder.decode(seg.substring(pos + 1), "UTF-8");
                            List<String> sub = null;
                            if (queryMap.containsKey(key)) {
                                sub = queryMap.get(key);
                            }
                            if (sub == null) {
                                sub = new LinkedList<String>();
                            }
                            sub.add(val);
                            queryMap.put(key, sub);
                        } else {
                            key = URLDecoder.decode(seg, "UTF-8");
                            List<String> sub = null;
                            if (queryMap.containsKey(key)) {
                                sub = queryMap.get(key);
                            }
                            if (sub == null) {
                                sub = new LinkedList<String>();
                            }
                            sub.add("");
                            queryMap.put(key, sub);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            throw new IOException("parseUrl url is null !!!");
        }
    }
}
