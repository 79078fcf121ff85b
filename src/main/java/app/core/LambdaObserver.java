/*
 * Sits between a source and a downstream Observer, running a hook when the subscription arrives
 * and another when it is disposed. The upstream field doubles as state: it is set to
 * DisposableHelper.DISPOSED on dispose, completion, error or a failed subscribe hook, so each of
 * those paths acts at most once.
 */
package app.core;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

// Observer wrapper that runs a consumer on subscribe and an action on dispose
public final class LambdaObserver<T> implements Observer<T>, Disposable {

    public Disposable upstream;

    public final Observer<? super T> downstream;
    // runs when this observer is disposed
    public final DisposeAction onDisposeAction;
    public final ErrorConsumer<? super Disposable> onSubscribeConsumer;

    public LambdaObserver(Observer<? super T> _downstream,
                          ErrorConsumer<? super Disposable> _onSubscribe,
                          DisposeAction _onDispose) {
        downstream = _downstream;
        onSubscribeConsumer = _onSubscribe;
        onDisposeAction = _onDispose;
    }

    @Override
    public void dispose() {
        Disposable disposable = upstream;
        // The dispose action and the upstream dispose run only on the first call.
        if (disposable != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            try {
                onDisposeAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                ReactiveHooks.onErrorUnhandled(ex);
            }
            // The upstream is disposed even when the dispose action throws, because that error is
            // caught above.
            disposable.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onComplete() {
        Disposable disposable = upstream;
        if (disposable != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable error) {
        Disposable disposable = upstream;
        if (disposable != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(error);
        } else {
            // Errors arriving after termination go to ReactiveHooks instead of the downstream.
            ReactiveHooks.onErrorUnhandled(error);
        }
    }

    @Override
    public void onNext(T value) {
        // Values are forwarded without checking the terminal state.
        downstream.onNext(value);
    }

    /**
     * 使用onSubscribeConsumer作为lambda参数时，需要一个Consumer对象，
     * 而在进入onSubscribe方法之前，会先执行onSubscribeConsumer.accept()
     */
    @Override
    public void onSubscribe(Disposable d) {
        try {
            onSubscribeConsumer.accept(d);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // When the hook throws, the new subscription is cancelled and the downstream receives
            // an empty Disposable followed by the error, so it never subscribes to this wrapper.
            d.dispose();
            upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(e, downstream);
            return;
        }
        // validate accepts only the first subscription; a second one is disposed, so the
        // downstream is subscribed only once.
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

}
