package app.core;

import java.util.Map;

/**
 * The extra request headers to send for a url.
 */
public interface HeaderProvider2 {
    Map<String, String> getHeaders(String url);
}
