package app.core;

import java.util.Collections;
import java.util.List;

/**
 * Cache of item lists keyed by CacheKey.
 */
public interface ItemCache {
    void store(CacheKey key, List<CacheItem> items);

    List<CacheItem> load(CacheKey key);

    /**
     * No-op cache: load always returns an empty list, never null, and store discards its input.
     */
    ItemCache EMPTY = new ItemCache() {
        @Override
        public List<CacheItem> load(CacheKey key) {
            return Collections.<CacheItem>emptyList();
        }

        @Override
        public void store(CacheKey key, List<CacheItem> item) {
        }
    };
}
