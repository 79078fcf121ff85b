package app.core;

import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on threads of its own kind. A {@link Worker} runs its tasks one after another; direct
 * tasks each get a worker of their own unless the scheduler says otherwise.
 */
public abstract class Scheduler {
    public abstract Worker createWorker();

    public Disposable scheduleDirect(Runnable run) {
        return scheduleDirect(run, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Runs the task after the delay on a new worker, which is disposed when the task ends; disposing
     * the result cancels the task if it has not run.
     */
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        final Worker worker = createWorker();
        final Runnable task = ReactiveHooks.onScheduleRun(run);
        worker.schedule2(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    worker.dispose();
                }
            }
        }, delay, unit);
        return worker;
    }

    /**
     * Runs its tasks one at a time, in the order they fall due; dispose cancels those not run.
     */
    public abstract static class Worker implements Disposable {
        public Disposable schedule(Runnable run) {
            return schedule2(run, 0L, TimeUnit.NANOSECONDS);
        }

        public abstract Disposable schedule2(Runnable run, long delay, TimeUnit unit);
    }
}
