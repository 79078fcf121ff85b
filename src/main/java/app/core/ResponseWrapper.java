package app.core;

/**
 * The answer to a {@link ResponseCall}: the HTTP response and its body as T.
 */
public final class ResponseWrapper<T> {
    public final okhttp3.Response raw;
    public final T body;

    public ResponseWrapper(okhttp3.Response raw, T body) {
        this.raw = raw;
        this.body = body;
    }
}
