package app.core;

/**
 * Adapts a call to the type an API method returns.
 */
public interface CallAdapter {
    /** Makes call adapters; a platform lists the ones it starts with. */
    abstract class Factory {
    }
}
