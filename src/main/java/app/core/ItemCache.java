/*
 * Contract for saving and reading back cookie lists per OkHttp URL, with a built-in instance that
 * keeps nothing.
 */
package app.core;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.util.Collections;
import java.util.List;

/**
 * Cache of cookie lists keyed by URL.
 */
public interface ItemCache {
    void store(HttpUrl key, List<Cookie> items);

    List<Cookie> load(HttpUrl key);

    /**
     * EMPTY discards every store call, and load returns an immutable empty list, so callers never
     * get null from it.
     */
    ItemCache EMPTY = new ItemCache() {
        @Override
        public List<Cookie> load(HttpUrl key) {
            return Collections.<Cookie>emptyList();
        }

        @Override
        public void store(HttpUrl key, List<Cookie> item) {
        }
    };
}
