package app.core;

import android.os.Handler;
import android.os.Message;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on the thread of a {@link Handler}'s looper; async marks their messages asynchronous,
 * so sync barriers do not hold them.
 */
public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        return post(run, delay, unit, null);
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker();
    }

    /**
     * Sends the task to the handler with token as its message's object, so that a worker's dispose
     * can remove all of its tasks at once.
     */
    public HandlerTask post(Runnable run, long delay, TimeUnit unit, Object token) {
        HandlerTask task = new HandlerTask(ReactiveHooks.onScheduleRun(run));
        Message message = Message.obtain(handler, task);
        message.obj = token;
        message.setAsynchronous(async);
        handler.sendMessageDelayed(message, Math.max(0L, unit.toMillis(delay)));
        return task;
    }

    public final class HandlerTask implements Runnable, Disposable {
        public final Runnable task;
        public volatile boolean disposed;

        public HandlerTask(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (disposed) {
                return;
            }
            try {
                task.run();
            } catch (Throwable t) {
                ReactiveHooks.onErrorUnhandled(t);
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacks(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    public final class HandlerWorker extends Worker {
        public volatile boolean disposed;

        @Override
        public Disposable schedule2(Runnable run, long delay, TimeUnit unit) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }
            HandlerTask task = post(run, delay, unit, this);
            // A dispose that ran while the task was being sent missed it.
            if (disposed) {
                task.dispose();
                return EmptyDisposable.INSTANCE;
            }
            return task;
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
