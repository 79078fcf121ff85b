/*
 * Operator that moves the subscription to its source onto a Scheduler. subscribeActual gives the
 * downstream a SubscribeOnObserver first. It then schedules a SubscribeTask that subscribes the
 * source with that observer on the scheduler's thread. Events after that pass straight through to
 * the downstream. The observer keeps two disposables, the scheduled task in itself and the
 * source's subscription in upstream, and dispose cancels both.
 */
package app.core;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObservable<T> extends AbstractObservableOperator<T, T> {

    public final Scheduler  scheduler;

    public SubscribeOnObservable(ObservableSource2<T> source, Scheduler schedulerIn) {
        super(source);
        this.scheduler = schedulerIn;
    }

    @Override
    public void subscribeActual(final Observer<? super T> observer) {
        final SubscribeOnObserver<T> parent = new SubscribeOnObserver<T>(observer);
        // onSubscribe comes before scheduling so the downstream can dispose at once; if it does,
        // the reference is already marked disposed and setOnce disposes the scheduled task as soon
        // as it is set.
        observer.onSubscribe(parent);
        parent.setDisposable(scheduler.scheduleDirect(new SubscribeTask(parent)));
    }

    public final class SubscribeTask implements Runnable {
        public final SubscribeOnObserver<T> subscriber;

        public SubscribeTask(SubscribeOnObserver<T> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void run() {
            source.subscribe(subscriber);
        }
    }

    public static final class SubscribeOnObserver<T> extends AtomicReference<Disposable>
            implements Observer<T>, Disposable {

        private static final long serialVersionUID = 8094547886072529208L;

        public final Observer<? super T> downstream;
        /**
         * Set once by the source's onSubscribe; the AtomicReference this class extends holds the
         * scheduled task separately.
         */
        public final AtomicReference<Disposable> upstream;

        public SubscribeOnObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
            this.upstream = new AtomicReference<>();
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this.upstream, d);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        public void setDisposable(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(upstream);
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            // Checks only the task reference, which dispose marks, so this is true after dispose
            // even if the source never subscribed.
            return DisposableHelper.isDisposed(get());
        }
    }
}
