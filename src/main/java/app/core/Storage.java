/*
 * Defines a key-value store of Entry records. Each Entry holds a response body, content type,
 * status, headers and timing fields. isExpired and isStale each compare one of the entry's
 * timestamps against the current wall-clock time.
 */
package app.core;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface Storage {
    Entry get(String key);

    void put(String key, Entry entry);

    void clear();

    public static class Entry {
        public byte[] body;
        public String contentType;
        public long createdTime;
        public long expireTime;
        public int status;
        public long fetchedTime;
        public long staleTime;
        public List<HttpHeader> items;
        /**
         * Starts as an immutable empty map, so calling put on it throws until the field is
         * replaced.
         */
        public Map<String, String> headers = Collections.emptyMap();

        /**
         * The comparison is strict, so an entry is not yet expired at exactly expireTime.
         */
        public boolean isExpired() {
            return this.expireTime < System.currentTimeMillis();
        }

        public boolean isStale() {
            return this.staleTime < System.currentTimeMillis();
        }
    }
}
