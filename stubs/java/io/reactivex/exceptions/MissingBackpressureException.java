// Stand-in for RxJava 2's io.reactivex.exceptions.MissingBackpressureException, for app.core's rx
// copies (the real rxjava jar is not on the class path: its internals take io.reactivex types).
package io.reactivex.exceptions;

/**
 * A flow produced more items than were requested.
 */
public final class MissingBackpressureException extends RuntimeException {
    private static final long serialVersionUID = 1L;
}
