package app.core;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fixed request headers for an image load, built once and then unchangeable; usable wherever
 * Glide takes headers.
 */
public final class Headers implements HeaderProvider, com.bumptech.glide.load.model.Headers {
    public final Map<String, String> headers;

    public Headers(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Headers && headers.equals(((Headers) o).headers);
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }

    public static final class Builder {
        public final Map<String, String> headers = new LinkedHashMap<>();

        /**
         * A second value for the same name is joined to the first with a comma.
         */
        public Builder add(@NonNull String name, String value) {
            String old = headers.get(name);
            headers.put(name, old == null ? value : old + "," + value);
            return this;
        }

        public Headers build() {
            return new Headers(new LinkedHashMap<>(headers));
        }
    }
}
