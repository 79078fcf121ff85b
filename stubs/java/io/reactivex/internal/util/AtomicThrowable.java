// Stand-in for RxJava 2's io.reactivex.internal.util.AtomicThrowable, as app.core's rx copies use it.
package io.reactivex.internal.util;

import app.core.ExceptionHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Collects the errors of a stream until it is terminated.
 */
public final class AtomicThrowable extends AtomicReference<Throwable> {
    private static final long serialVersionUID = 1L;

    /**
     * Adds the error; false once terminated.
     */
    public boolean addThrowable(Throwable t) {
        return ExceptionHelper.addThrowable(this, t);
    }

    /**
     * Ends collecting and returns what was collected, or null.
     */
    public Throwable terminate() {
        return ExceptionHelper.terminate(this);
    }
}
