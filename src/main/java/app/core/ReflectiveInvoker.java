package app.core;

/**
 * Works a value out once, on the first get, and keeps it.
 */
public abstract class ReflectiveInvoker<T> {
    public volatile T value;

    public abstract Object invoke(Object[] args);

    @SuppressWarnings("unchecked")
    public T get(Object... args) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = (T) invoke(args);
                }
            }
        }
        return value;
    }
}
