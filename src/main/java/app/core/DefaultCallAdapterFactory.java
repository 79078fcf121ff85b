package app.core;

/**
 * Call adapters for API methods that return a future of the body (Java 8 and Android 24 up).
 */
public final class DefaultCallAdapterFactory extends CallAdapter.Factory {
    public static final DefaultCallAdapterFactory INSTANCE = new DefaultCallAdapterFactory();
}
