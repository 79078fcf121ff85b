/*
 * Operator that moves disposal of the upstream onto a given Scheduler. Its observer passes itself
 * to the downstream as the Disposable. When the downstream disposes, the flag is set once and a
 * DisposeAction is scheduled that disposes the upstream on that scheduler. Signals that arrive in
 * between are dropped.
 */
package app.core;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DoOnDisposeOperator<T> extends AbstractObservableOperator<T, T> {
    public final Scheduler scheduler;

    public DoOnDisposeOperator(ObservableSource2<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new DoOnDisposeObserver<>(observer, this.scheduler));
    }

    /**
     * The inherited AtomicBoolean is the disposed flag: false while active, true after the first
     * dispose call.
     */
    public static final class DoOnDisposeObserver<T> extends AtomicBoolean implements Observer<T>, Disposable {
        private static final long serialVersionUID = 1015244841293359600L;
        public final Scheduler scheduler;
        public final Observer<? super T> downstream;
        public Disposable upstream;

        // Disposes the upstream on the scheduler
        public final class DisposeAction implements Runnable {
            @Override
            public void run() {
                // Reads the upstream that onSubscribe set, so it relies on onSubscribe having run
                // before dispose.
                DoOnDisposeObserver.this.upstream.dispose();
            }
        }

        public DoOnDisposeObserver(Observer<? super T> downstream, Scheduler onDispose) {
            this.downstream = downstream;
            this.scheduler = onDispose;
        }

        @Override
        public void dispose() {
            // The compare-and-set makes repeated or concurrent dispose calls schedule the action
            // only once.
            if (compareAndSet(false, true)) {
                this.scheduler.scheduleDirect(new DisposeAction());
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }

        @Override
        public void onComplete() {
            if (!get()) {
                this.downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Once disposed, the downstream no longer gets signals, so an error is handed to
            // ReactiveHooks.onErrorUnhandled rather than lost.
            if (get()) {
                ReactiveHooks.onErrorUnhandled(throwable);
            } else {
                this.downstream.onError(throwable);
            }
        }

        @Override
        public void onNext(T value) {
            if (!get()) {
                this.downstream.onNext(value);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // DisposableHelper.validate accepts only the first upstream, so a second onSubscribe
            // neither replaces it nor notifies the downstream again.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }
    }
}
