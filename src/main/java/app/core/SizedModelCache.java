package app.core;

import com.bumptech.glide.util.Util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Queue;

/**
 * A generic cache whose entries are keyed by a model together with a width and height.
 *
 * @param <A> The type of the model.
 * @param <B> The type of the cache value.
 */
public class SizedModelCache<A,B> {
    public final LruMemoryCache<CacheKey<A>, B> cache;

    public SizedModelCache(long size) {
        // Keys stored in the cache go back to the pool only when the cache evicts them.
        cache = new LruMemoryCache<CacheKey<A>, B>(size) {
            @Override
            public void onItemEvicted(@NonNull CacheKey<A> key, @Nullable B result) {
                key.recycle();
            }
        };
    }

    /**
     * Returns the cached value for the given model, width and height, or null if there is none.
     *
     * @param model  The model.
     * @param width  The width in pixels.
     * @param height The height in pixels.
     */
    @Nullable
    public B get(A model, int width, int height) {
        // A temporary key is enough because the map compares keys by equals and hashCode, so it is
        // recycled right after the lookup.
        CacheKey<A> key = CacheKey.obtain(model, width, height);
        B result = cache.get(key);
        key.recycle();
        return result;
    }

    /**
     * Adds the value to the cache for the given model, width, and height.
     *
     * @param model        The model to cache the value against.
     * @param width        The width in pixels.
     * @param height       The height in pixels.
     * @param modelFetcher The value to add to the cache.
     */
    public void put(A model, int width, int height, B modelFetcher) {
        // This key is not recycled here: the cache holds it until eviction.
        CacheKey<A> key = CacheKey.obtain(model, width, height);
        cache.put(key, modelFetcher);
    }

    /**
     * A pooled cache key based on a model, width and height.
     *
     * @param <A> The type of the model.
     */
    @VisibleForTesting
    public static final class CacheKey<A> {
        public static final Queue<CacheKey<?>> POOL = Util.createQueue(0);
        public int width;
        public A model;
        public int height;

        /**
         * The polled key belongs to the caller alone, so init can run outside the lock.
         */
        public static <A> CacheKey<A> obtain(A model, int width, int height) {
            CacheKey<A> result;
            synchronized (POOL) {
                @SuppressWarnings("unchecked") CacheKey<A> nested = (CacheKey<A>) POOL.poll();
                result = nested;
            }
            if (result == null) {
                result = new CacheKey<>();
            }
            result.init(model, width, height);
            return result;
        }

        /**
         * Changing the fields of a key that is in the cache changes its hash and makes its entry
         * unreachable.
         */
        public final void init(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        /**
         * After recycle, obtain may hand this key out again, so the caller must stop using it.
         */
        public void recycle() {
            synchronized (POOL) {
                POOL.offer(this);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof CacheKey) {
                CacheKey<A> other = (CacheKey<A>) o;
                // model must be non-null; a null model throws NullPointerException here and in
                // hashCode.
                return height == other.height && width == other.width && model.equals(other.model);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: height 10, width 20 and model hash 5 give (10*31+20)*31+5 = 10235.
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }
    }
}
