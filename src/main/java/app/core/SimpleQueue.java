/*
 * Queue contract in which offer adds an element and poll removes one and may throw.
 */
package app.core;

public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T t);

    T poll() throws Exception;
}
