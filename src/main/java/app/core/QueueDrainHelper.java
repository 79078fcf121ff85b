/*
 * Lets operators emit a terminal event or a value once when several threads may signal at the same
 * time, using a shared AtomicInteger as a work-in-progress counter and an AtomicThrowable to
 * gather errors. Each helper has an Observer and a FlowSubscriber form with the same logic.
 */
package app.core;

import io.reactivex.internal.util.AtomicThrowable;

import java.util.concurrent.atomic.AtomicInteger;

public final class QueueDrainHelper {

    public static void drain(Observer<?> observer, AtomicInteger wip, AtomicThrowable error) {
        // Only the caller that moves the counter from 0 emits; terminate yields the gathered
        // error, or null for a normal completion.
        if (wip.getAndIncrement() == 0) {
            Throwable e = error.terminate();
            if (e != null) {
                observer.onError(e);
            } else {
                observer.onComplete();
            }
        }
    }

    public static void drain(FlowSubscriber<?> subscriber, AtomicInteger wip, AtomicThrowable error) {
        if (wip.getAndIncrement() == 0) {
            Throwable e = error.terminate();
            if (e != null) {
                subscriber.onError(e);
            } else {
                subscriber.onComplete();
            }
        }
    }

    public static void onError(Observer<?> observer, Throwable error, AtomicInteger wip, AtomicThrowable error2) {
        // addThrowable fails once the container is terminated, so a late error goes to the global
        // hook instead of downstream.
        if (error2.addThrowable(error)) {
            if (wip.getAndIncrement() == 0) {
                observer.onError(error2.terminate());
            }
        } else {
            ReactiveHooks.onErrorUnhandled(error);
        }
    }

    public static void onError(FlowSubscriber<?> subscriber, Throwable error, AtomicInteger wip, AtomicThrowable error2) {
        if (error2.addThrowable(error)) {
            if (wip.getAndIncrement() == 0) {
                subscriber.onError(error2.terminate());
            }
        } else {
            ReactiveHooks.onErrorUnhandled(error);
        }
    }

    public static <T> void onNextDrain(FlowSubscriber<? super T> subscriber, T v, AtomicInteger wip, AtomicThrowable error) {
        // The value is delivered only if no one else is active. If another thread bumps the
        // counter during onNext, for example from 1 to 2, the decrement leaves 1, so this thread
        // emits the terminal event on its behalf.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            subscriber.onNext(v);
            if (wip.decrementAndGet() != 0) {
                Throwable ex = error.terminate();
                if (ex != null) {
                    subscriber.onError(ex);
                } else {
                    subscriber.onComplete();
                }
            }
        }
    }

    public static <T> void onNextDrain(Observer<? super T> observer, T v, AtomicInteger wip, AtomicThrowable error) {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            observer.onNext(v);
            if (wip.decrementAndGet() != 0) {
                Throwable ex = error.terminate();
                if (ex != null) {
                    observer.onError(ex);
                } else {
                    observer.onComplete();
                }
            }
        }
    }
}
