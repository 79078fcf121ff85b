package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A class for associating a {@link Object} with a given {@link Object}.
 */
public class LruMemoryCache<T, Y> {
    public long currentSize;
    /**
     * Access order: get moves an entry to the end, so iteration starts at the least recently used
     * one, and even get changes the map, which is why it is synchronized.
     */
    public final Map<T, Y> cache = new LinkedHashMap<>(100, 0.75f, true);
    public final long initialMaxSize;
    public long maxSize;

    /**
     * Constructor for LruMemoryCache.
     *
     * @param size The maximum size the cache can hold.
     */
    public LruMemoryCache(long size) {
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    /**
     * Returns the item at the given key.
     *
     * @param key The key to lookup.
     */
    @Nullable
    public synchronized Y get(@NonNull T key) {
        return cache.get(key);
    }

    /**
     * Removes all items in the cache.
     */
    @SuppressWarnings("unused")
    public void clearMemory() {
        // Evicts until currentSize reaches 0.
        evict(0);
    }

    /**
     * Adjust the maximum size by multiplying the initial size by the
     * given multiplier.
     * <p>
     *     Calling this method with value smaller than 1 cause part of the
     *     cache to be evicted (if current cache size is larger than new max size).
     * </p>
     * <p>
     *     Calling this method with {@code 1} restores the cache to its initial state.
     * </p>
     * <p>
     *     Calling this method with value greater than 1 increases the maximum size
     *     of the cache, but doesn't affect the items currently in the cache.
     * </p>
     *
     * @param multiplier The multiplier to apply.
     */
    @SuppressWarnings("unused")
    public synchronized void setSizeMultiplier(float multiplier) {
        if (multiplier < 0) {
            throw new IllegalArgumentException("Multiplier must be >= 0");
        }
        // Example: initial size 100 and multiplier 0.5 give maxSize 50, and entries beyond 50 are
        // evicted at once.
        maxSize = Math.round(initialMaxSize * multiplier);
        trimToSize();
    }

    //最大缓存大小
    public synchronized long getMaxSize() {
        return maxSize;
    }

    //当前缓存大小
    public synchronized long getCurrentSize() {
        return currentSize;
    }

    public final void trimToSize() {
        evict(maxSize);
    }

    /**
     * Add an item to the cache.
     */
    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y item) {
        final long itemSize = getSize(item);
        // An item of at least maxSize is never stored and is reported as evicted; with every item
        // of size 1, a maxSize of 1 or less keeps the cache empty.
        if (itemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }

        if (item != null) {
            currentSize += itemSize;
        }
        Y old = cache.put(key, item);
        // On replacement the old size is taken back, and the old value is reported evicted only if
        // it differs from the new one.
        if (old != null) {
            currentSize -= getSize(old);
            if (!old.equals(item)) {
                onItemEvicted(key, old);
            }
        }
        trimToSize();

        return old;
    }

    /**
     * Evict entities with the Least Recently use order.
     */
    public synchronized void evict(long limit) {
        while (currentSize > limit) {
            Iterator<Map.Entry<T, Y>> iterator = cache.entrySet().iterator();
            // The first entry in iteration order is the least recently used one.
            Map.Entry<T, Y> last = iterator.next();
            Y evicted = last.getValue();
            if (evicted != null) {
                currentSize -= getSize(evicted);
            }
            T key = last.getKey();
            iterator.remove();
            onItemEvicted(key, evicted);
        }
    }

    /**
     * Remove the value for the given key.
     *
     * @param key The key to remove the value for.
     * @return The previous value for the given key or null.
     */
    @SuppressWarnings("unused")
    @Nullable
    public synchronized Y remove(@NonNull T key) {
        Y value = cache.remove(key);
        if (value != null) {
            currentSize -= getSize(value);
        }
        return value;
    }

    /**
     * Each entry counts as 1, so sizes are entry counts unless a subclass overrides this.
     */
    public int getSize(@Nullable Y item) {
        return 1;
    }

    /**
     * Called when an item is evicted from the cache
     * <p>
     *     Default implementation does nothing, null checking should be done in implementation.
     * </p>
     */
    public void onItemEvicted(@NonNull T key, @Nullable Y item) {
    }
}
