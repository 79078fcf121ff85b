// Stand-in for RxJava 2's io.reactivex.exceptions.UndeliverableException, for app.core's rx copies
// (the real rxjava jar is not on the class path: its internals take io.reactivex types).
package io.reactivex.exceptions;

/**
 * Wraps an error that no observer could take any more.
 */
public final class UndeliverableException extends IllegalStateException {
    private static final long serialVersionUID = 1L;

    public UndeliverableException(Throwable cause) {
        super("No observer could take this error: " + cause, cause);
    }
}
