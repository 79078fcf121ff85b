// Stand-in for RxJava 2's io.reactivex.exceptions.OnErrorNotImplementedException, for app.core's rx
// copies (the real rxjava jar is not on the class path: its internals take io.reactivex types).
package io.reactivex.exceptions;

/**
 * An error reached a subscriber that gave no error handler.
 */
public final class OnErrorNotImplementedException extends RuntimeException {
    private static final long serialVersionUID = 1L;
}
