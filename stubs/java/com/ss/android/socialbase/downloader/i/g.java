// Stand-in for the size-bounded map of the download library of the download library (com.ss.android.socialbase), which no registry serves.
package com.ss.android.socialbase.downloader.i;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that drops its eldest entry once it holds more than maxSize entries; with access order
 * that is the least recently used one.
 */
public class g<K, V> extends LinkedHashMap<K, V> {

    public final int maxSize;

    public g() {
        this(4, 4);
    }

    public g(int initialCapacity, int maxSize) {
        this(initialCapacity, maxSize, true);
    }

    public g(int initialCapacity, int maxSize, boolean accessOrder) {
        super(initialCapacity, 0.75f, accessOrder);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
