package app.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Collects query parameters, each name mapping to a list of values in insertion order, and appends
 * them form-encoded in UTF-8 to a base URL. Every addParam overload stores its value as text, so a
 * null String value becomes the text null.
 */
public class UrlBuilder {
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    public String baseUrl;

    public UrlBuilder(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String buildUrl() {
        // Without parameters the base URL is returned unchanged, even when it is null.
        if (params.isEmpty()) {
            return baseUrl;
        }

        String query = encodeParams(this.params, "UTF-8");
        if (baseUrl == null || baseUrl.length() == 0) {
            return query;
        }
        // Uses & when the base already has a query, so base p?a=1 plus b=2 gives p?a=1&b=2.
        return baseUrl + (baseUrl.indexOf('?') >= 0 ? "&" : "?") + query;
    }

    public String encodeParams(Map<String, List<String>> parameters, String encoding) {
        StringBuilder builder = new StringBuilder();

        for (Map.Entry<String, List<String>> entry : parameters.entrySet()) {
            String encodedName = urlEncode(entry.getKey(), encoding);
            List<String> values = entry.getValue();
            // Names with a null or empty value list are left out entirely.
            if (values != null && values.size() > 0) {
                for (String value : values) {
                    String encodedValue = value != null ? urlEncode(value, encoding) : "";
                    if (builder.length() > 0) {
                        builder.append("&");
                    }
                    builder.append(encodedName);
                    // A null or empty value yields the bare name without '=', as in x rather than
                    // x=.
                    if (!encodedValue.isEmpty()) {
                        builder.append("=").append(encodedValue);
                    }
                }
            }
        }

        return builder.toString();
    }


    public void addParam(String name, double value) {
        // 检查是否有相同键的参数，如果有则添加一个值，没有就创建一个 LinkedList
        List<String> values = params.get(name);
        if (values == null) {
            values = new LinkedList<>();
        }
        values.add(String.valueOf(value));
        // Re-putting an existing key keeps its original position in the LinkedHashMap.
        params.put(name, values);
    }

    public void addParam(String name, int value) {
        // 检查是否有相同键的参数，如果有则添加一个值，没有就创建一个 LinkedList
        List<String> values = params.get(name);
        if (values == null) {
            values = new LinkedList<>();
        }
        values.add(String.valueOf(value));
        params.put(name, values);
    }

    public final String urlEncode(String value, String encoding) {
        // 如果编码方式为 null，默认使用 ISO-8859-1 编码
        try {
            String encodingToUse = (encoding == null) ? "ISO-8859-1" : encoding;
            // URLEncoder uses form encoding, so a space becomes + rather than %20.
            return URLEncoder.encode(value, encodingToUse);
        } catch (UnsupportedEncodingException e) {
            // An unsupported encoding name is rethrown unchecked.
            throw new IllegalArgumentException(e);
        }
    }

    public void addParam(String name, String value) {
        // 检查是否有相同键的参数，如果有则添加一个值，没有就创建一个 LinkedList
        List<String> values = params.get(name);
        if (values == null) {
            values = new LinkedList<>();
        }
        values.add(String.valueOf(value));
        params.put(name, values);
    }


    @Override
    public String toString() {
        return buildUrl();
    }
}
