package app.core;

/**
 * A value computed by its initializer on first use, under a lock: this object unless one is given.
 * Bit 2 of mask marks the lock as not given, as Kotlin's default-argument constructors pass it.
 */
public final class LazyImpl<T> implements TypedCallback<T> {
    public final ResultSupplier<? extends T> initializer;
    public final Object lock;

    public LazyImpl(ResultSupplier<? extends T> initializer, Object lock, int mask, Object marker) {
        this.initializer = initializer;
        this.lock = (mask & 2) != 0 || lock == null ? this : lock;
    }
}
