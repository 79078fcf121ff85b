package app.core;

/**
 * A context of elements, each found by its key.
 */
public interface BaseCallbacks {
    /**
     * One element of a context.
     */
    interface Callback {
    }

    /**
     * The key that finds an element of type E.
     */
    interface Factory<E extends Callback> {
    }
}
