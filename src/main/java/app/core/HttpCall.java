package app.core;

/**
 * A call whose answer a {@link ResponseCallback3} receives: a {@link ResponseCall}.
 */
public interface HttpCall<T> extends ResponseCall<T> {
}
