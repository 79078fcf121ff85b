package app.core;

import java.util.concurrent.Callable;

public final class RxAndroidHooks {
    /**
     * Creates the main-thread scheduler through the supplier.
     */
    public static Scheduler initMainThreadScheduler(Callable<Scheduler> scheduler) {
        ObjectHelper.requireNonNull(scheduler, "scheduler == null");
        try {
            return ObjectHelper.requireNonNull(scheduler.call(), "Scheduler Callable returned null");
        } catch (Exception e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    /**
     * The scheduler to use for the main thread: the one given.
     */
    public static Scheduler onMainThreadScheduler(Scheduler scheduler) {
        return ObjectHelper.requireNonNull(scheduler, "scheduler == null");
    }
}
