/*
 * Contract for storing a SourceInfo under a string key and reading it back by that key.
 */
package app.core;

public interface KeyValueStore {
    void put(String key, SourceInfo value);

    SourceInfo get(String key);
}
