/*
 * Resubscribes to the source after errors when a handler-built signal source says so.
 * subscribeActual passes a serialized PublishSubject of errors to the handler and subscribes the
 * handler's returned source through InnerObserver. Each upstream error is pushed into that
 * subject. Each item from the handler's source triggers drain, which subscribes to the source
 * again. An error or completion from the handler's source ends the downstream, and the source's
 * own completion also ends it.
 */
package app.core;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.util.AtomicThrowable;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class RetryWhenObservable<T> extends AbstractObservableOperator<T, T> {

    public final OneArgFunction<? super Observable<Throwable>, ? extends ObservableSource2<?>> retryHandler;

    public RetryWhenObservable(ObservableSource2<T> source,
            OneArgFunction<? super Observable<Throwable>, ? extends ObservableSource2<?>> handler) {
        super(source);
        this.retryHandler = handler;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        Subject<Throwable> processor = PublishSubject.<Throwable>create().toSerialized();

        ObservableSource2<?> other;

        try {
            // A throwing handler or a null result is caught here. The observer then gets the error
            // through EmptyDisposable.error, and nothing is subscribed.
            Object handlerResult = ((OneArgFunction) retryHandler).apply(processor);
            ObjectHelper.requireNonNull(handlerResult, "The handler returned a null ObservableSource");
            other = (ObservableSource2<?>) handlerResult;
        } catch (Throwable exc) {
            Exceptions.throwIfFatal(exc);
            EmptyDisposable.error(exc, observer);
            return;
        }

        RetryWhenObserver<T> parent = new RetryWhenObserver<T>(observer, processor, source);

        // The downstream gets the parent before any subscription starts, so it can dispose the
        // whole chain early.
        observer.onSubscribe(parent);

        // The handler's source is subscribed before the first drain, so it is already listening
        // when the first upstream error is signalled.
        other.subscribe(parent.inner);

        parent.drain();

    }

    public static final class RetryWhenObserver<T> extends AtomicInteger implements Observer<T>, Disposable {

        private static final long serialVersionUID = 802743776666017014L;

        public final Observer<? super T> downstream;

        public final Subject<Throwable> signaller;

        public final ObservableSource2<T> source;

        /**
         * A separate counter that serializes drain only; the object's own AtomicInteger state goes
         * to QueueDrainHelper together with errors.
         */
        public final AtomicInteger wip;

        public final AtomicThrowable errors;

        public final InnerObserver inner;

        public final AtomicReference<Disposable> upstream;

        /**
         * True while a subscription to the source is active. onError clears it so the next drain
         * subscribes again.
         */
        public volatile boolean done;

        public RetryWhenObserver(Observer<? super T> downstream, Subject<Throwable> signaller,
                ObservableSource2<T> source) {
            this.downstream = downstream;
            this.signaller = signaller;
            this.source = source;
            this.wip = new AtomicInteger();
            this.errors = new AtomicThrowable();
            this.inner = new InnerObserver();
            this.upstream = new AtomicReference<Disposable>();
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(upstream);
            DisposableHelper.dispose(inner);
        }

        @Override
        public boolean isDisposed() {
            // Disposal is judged by the source's Disposable only, not by the inner one.
            return DisposableHelper.isDisposed(upstream.get());
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            DisposableHelper.replace(upstream, disposable);
        }

        @Override
        public void onNext(T t) {
            QueueDrainHelper.onNextDrain(downstream, t, this, errors);
        }

        @Override
        public void onError(Throwable exc) {
            // The failed upstream reference is cleared without being disposed, and done is reset
            // before signalling. Resubscription happens only if the handler's source reacts with
            // onNext, which reaches drain through innerNext.
            DisposableHelper.replace(upstream, null);
            done = false;
            signaller.onNext(exc);
        }

        @Override
        public void onComplete() {
            // Once the source completes, the handler's source is disposed so it cannot trigger
            // another subscription.
            DisposableHelper.dispose(inner);
            QueueDrainHelper.drain(downstream, this, errors);
        }

        public void innerNext() {
            drain();
        }

        /**
         * The handler ended with an error: the current source subscription is dropped and the
         * error goes downstream.
         */
        public void innerError(Throwable ex) {
            DisposableHelper.dispose(upstream);
            QueueDrainHelper.onError(downstream, ex, this, errors);
        }

        public void innerComplete() {
            DisposableHelper.dispose(upstream);
            QueueDrainHelper.drain(downstream, this, errors);
        }

        public void drain() {
            // Only the caller that moves wip from 0 runs the loop; nested calls just bump the
            // count. For example, if the source fails synchronously inside subscribe and the
            // handler emits at once, the nested drain raises wip from 1 to 2 and returns. The
            // outer loop then decrements 2 to 1, sees a nonzero count, finds done false and
            // subscribes again, all without recursion.
            if (wip.getAndIncrement() != 0) {
                return;
            }

            do {
                if (isDisposed()) {
                    return;
                }

                if (!done) {
                    done = true;

                    source.subscribe(this);
                }

            } while (wip.decrementAndGet() != 0);
        }

        public final class InnerObserver extends AtomicReference<Disposable> implements Observer<Object> {

            private static final long serialVersionUID = 3254781284376480842L;

            @Override
            public void onSubscribe(Disposable d) {
                // Holds the handler source's Disposable; setOnce accepts only the first one.
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onNext(Object t) {
                innerNext();
            }

            @Override
            public void onError(Throwable exc) {
                innerError(exc);
            }

            @Override
            public void onComplete() {
                innerComplete();
            }
        }
    }

}
