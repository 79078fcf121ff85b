/*
 * Builds the scheduler instances during class initialization. Each supplier passes through
 * ReactiveHooks, and only the io and single results are kept in static fields. The getters send
 * those stored instances through a further hook on every call.
 */
package app.core;

import java.util.concurrent.Callable;

/**
 * Static access to scheduler instances.
 * Each instance is created in a holder class and passed through ReactiveHooks.
 */
public final class Schedulers {

    public static final Scheduler ioScheduler;

    public static final Scheduler singleScheduler;

    static {
        // Computation, io and single are registered before SchedulerInit.init() runs, and
        // new-thread after it; the computation and new-thread results are not kept here.
        ReactiveHooks.applyComputationInit(new ComputationSupplier());
        ioScheduler = ReactiveHooks.applyIoInit(new IoSupplier());
        singleScheduler = ReactiveHooks.applySingleInit(new SingleSupplier());
        SchedulerInit.init();
        ReactiveHooks.applyNewThreadInit(new NewThreadSupplier());
    }

    public static Scheduler getIoScheduler() {
        return ReactiveHooks.onScheduler(ioScheduler);
    }

    /**
     * Unlike getIoScheduler, this goes through onSchedulerStart instead of onScheduler.
     */
    public static Scheduler getSingleScheduler() {
        return ReactiveHooks.onSchedulerStart(singleScheduler);
    }

    public static final class IoSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    public static final class ComputationSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    public static final class NewThreadSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    public static final class SingleSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    /**
     * Each holder builds its scheduler in its own static initializer, so that scheduler is only
     * created when the matching supplier's call() first reads the field.
     */
    public static final class NewThreadHolder {

        public static final Scheduler scheduler = new NewThreadScheduler();
    }

    public static final class SingleHolder {

        public static final Scheduler scheduler = new SingleScheduler();
    }

    public static final class IoHolder {

        public static final Scheduler scheduler = new IoScheduler();
    }

    public static final class ComputationHolder {

        public static final Scheduler scheduler = new SingleScheduler2();
    }

}
