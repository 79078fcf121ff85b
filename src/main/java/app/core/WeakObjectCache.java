/*
 * Looks up objects by string key in one process-wide instance and holds them only weakly, so an
 * entry never keeps its object alive. getInstance creates the instance lazily, using
 * double-checked locking on a volatile field. get and put both go through a synchronized map.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A cache for weak object references.
 */
public class WeakObjectCache {
    public static volatile WeakObjectCache instance;

    /**
     * Entries are not removed when their objects are collected. Such a key then maps to a cleared
     * reference.
     */
    public Map<String, WeakReference<Object>> entries;

    public WeakObjectCache() {
        entries = Collections.synchronizedMap(new HashMap<String, WeakReference<Object>>());
    }

    public static WeakObjectCache getInstance() {
        if (instance == null) {
            synchronized(WeakObjectCache.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new WeakObjectCache();
                }
            }
        }
        return instance;
    }

    public Object get(String key) {
        Object result = null;
        WeakReference<Object> ref = entries.get(key);
        if (ref != null) {
            // Returns null both for an unknown key and for an object that has already been
            // collected.
            result = ref.get();
        }
        return result;
    }

    public void put(String key, Object object) {
        // Replaces any earlier entry for the key. Storing a null object gives a reference whose
        // get returns null.
        entries.put(key, new WeakReference<Object>(object));
    }
}
