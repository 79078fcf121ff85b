package app.core;

/**
 * Call adapters that hand back the call itself, its callbacks run on the calling thread.
 */
public final class DirectCallAdapterFactory extends CallAdapter.Factory {
    public static final DirectCallAdapterFactory INSTANCE = new DirectCallAdapterFactory();
}
