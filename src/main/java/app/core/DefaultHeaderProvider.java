/*
 * Header provider that adds nothing: each call returns a new, empty, mutable map whatever the URL.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class DefaultHeaderProvider implements HeaderProvider2 {
    public DefaultHeaderProvider() {
    }

    @Override
    public Map<String, String> getHeaders(String url) {
        return new HashMap<>();
    }
}
