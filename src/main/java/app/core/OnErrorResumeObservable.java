/*
 * Mirrors a source Observable and, when it fails, asks resumeFunction for a fallback source and
 * keeps feeding the same downstream from that fallback. One ResumeSubscriber serves both sources:
 * its SequentialDisposable arbiter is handed downstream once, and each new upstream Disposable
 * replaces the previous one, so disposing downstream cancels whichever source is current. The done
 * flag records that a resume has happened, so a second error goes straight downstream instead of
 * resuming again.
 */
package app.core;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.SequentialDisposable;

public final class OnErrorResumeObservable<T> extends AbstractObservableOperator<T, T> {

    public final OneArgFunction<? super Throwable, ? extends ObservableSource2<? extends T>> resumeFunction;
    public final boolean delayError;

    public OnErrorResumeObservable(ObservableSource2<T> source,
            OneArgFunction<? super Throwable, ? extends ObservableSource2<? extends T>> resumeFunction,
            boolean delayError) {
        super(source);
        this.resumeFunction = resumeFunction;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        ResumeSubscriber<T> parent = new ResumeSubscriber<T>(observer, resumeFunction, delayError);
        // Downstream gets the arbiter before upstream is subscribed, so the first replace from
        // onSubscribe lands in a disposable it already holds.
        observer.onSubscribe(parent.arbiter);
        source.subscribe(parent);
    }

    public static final class ResumeSubscriber<T> implements Observer<T> {
        public final Observer<? super T> downstream;
        public final OneArgFunction<? super Throwable, ? extends ObservableSource2<? extends T>> resumeFunction;
        public final boolean delayError;

        public final SequentialDisposable arbiter;

        public boolean done;

        public boolean terminated;

        public ResumeSubscriber(Observer<? super T> actual,
                OneArgFunction<? super Throwable, ? extends ObservableSource2<? extends T>> resumeFunction,
                boolean delayError) {
            this.downstream = actual;
            this.resumeFunction = resumeFunction;
            this.delayError = delayError;
            this.arbiter = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // replace swaps in the new upstream without disposing the old one, which has already
            // ended with the error that triggered the resume.
            arbiter.replace(d);
        }

        @Override
        public void onNext(T t) {
            if (terminated) {
                return;
            }
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            // An error from the fallback goes downstream; after completion it goes to the global
            // hook instead.
            if (done) {
                if (terminated) {
                    ReactiveHooks.onErrorUnhandled(t);
                } else {
                    downstream.onError(t);
                }
                return;
            }
            done = true;

            // With delayError set, a Throwable that is not an Exception, such as an Error, skips
            // the fallback and terminates downstream.
            if (delayError && !(t instanceof Exception)) {
                downstream.onError(t);
                return;
            }

            ObservableSource2<? extends T> next;

            try {
                next = resumeFunction.apply(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                downstream.onError(new CompositeException(t, e));
                return;
            }

            if (next == null) {
                NullPointerException npe = new NullPointerException("Observable is null");
                npe.initCause(t);
                downstream.onError(npe);
                return;
            }

            // Subscribing this same subscriber again reuses the arbiter and downstream, so the
            // fallback's events flow on unchanged.
            next.subscribe(this);
        }

        @Override
        public void onComplete() {
            if (terminated) {
                return;
            }
            terminated = true;
            done = true;
            downstream.onComplete();
        }
    }
}
