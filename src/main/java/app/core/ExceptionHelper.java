/*
 * Lock-free helpers for an AtomicReference that collects errors. addThrowable merges each new
 * error into the stored one, and terminate swaps in the TERMINATED sentinel and returns what was
 * collected, after which further adds are refused. wrapOrThrow rethrows an Error and hands
 * anything else back as a RuntimeException.
 */
package app.core;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class ExceptionHelper {

    /**
     * 将Throwable放入AtomicReference中
     */
    public static <T> boolean addThrowable(AtomicReference<Throwable> atomic, Throwable ex) {
        // The loop retries until the CAS wins, because a racing add changes current and the merge
        // must be rebuilt from the new value; storing A and then B leaves CompositeException(A,
        // B).
        for (;;) {
            Throwable current = atomic.get();
            if (current == TERMINATED) {
                return false;
            }
            Throwable update;
            if (current == null) {
                update = ex;
            } else {
                update = new CompositeException(current, ex);
            }
            if (atomic.compareAndSet(current, update)) {
                return true;
            }
        }
    }

    /**
     * Atomically terminates the AtomicReference and returns the
     * Throwable previously contained (if any).
     * @param <T> the value type
     * @param atomic the target AtomicReference
     * @return the Throwable previously contained
     */
    public static <T> Throwable terminate(AtomicReference<Throwable> atomic) {
        // A plain get skips the write when the reference is already terminated, so a second
        // terminate returns TERMINATED itself rather than the earlier errors.
        Throwable current = atomic.get();
        if (current != TERMINATED) {
            current = atomic.getAndSet(TERMINATED);
        }
        return current;
    }

    public static RuntimeException wrapOrThrow(Throwable error) {
        if (error instanceof Error) {
            throw (Error)error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException)error;
        }
        return new RuntimeException(error);
    }

    public static final Throwable TERMINATED = new TerminatedException();

    public static final class TerminatedException extends Throwable {

        private static final long serialVersionUID = -4649703670690200604L;

        public TerminatedException() {
            super("No further exceptions");
        }

        // 不填充栈信息
        @Override
        public Throwable fillInStackTrace() {
            return this;
        }
    }

}
