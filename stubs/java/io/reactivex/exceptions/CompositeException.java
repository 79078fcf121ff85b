// Stand-in for RxJava 2's io.reactivex.exceptions.CompositeException, for app.core's rx copies (the
// real rxjava jar is not on the class path: its internals take io.reactivex types, not app.core's).
package io.reactivex.exceptions;

/**
 * Several errors at once: the first is the cause, all are attached as suppressed.
 */
public final class CompositeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public CompositeException(Throwable... exceptions) {
        super(exceptions.length + " exceptions occurred", exceptions.length > 0 ? exceptions[0] : null);
        for (Throwable t : exceptions) {
            addSuppressed(t);
        }
    }
}
