/*
 * Wraps a Subject so that onSubscribe, onNext, onError and onComplete calls from several threads
 * reach the downstream subject one at a time. A thread that finds emitting false claims it under
 * the lock and delivers directly; a thread arriving meanwhile wraps its signal with
 * NotificationLite and appends it to queue, and the emitting thread replays queued batches until
 * none remain. The volatile done flag, set by the first terminal event, makes later signals be
 * dropped or reported as unhandled.
 */
package app.core;

import io.reactivex.internal.util.NotificationLite;

public final class SerializedSubject<T> extends Subject<T> implements LinkedArrayBuffer.NodePredicate<Object> {
    public final Subject<T> downstreamSubject;

    /**
     * Guarded by this object's lock; true while one thread owns delivery to the downstream
     * subject.
     */
    public boolean emitting;
    /**
     * Signals buffered while another thread is emitting; null when nothing is pending.
     */
    public LinkedArrayBuffer<Object> queue;
    public volatile boolean done;

    public SerializedSubject(Subject<T> downstreamSubject) {
        this.downstreamSubject = downstreamSubject;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        downstreamSubject.subscribe(s);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // done is read once without the lock and again inside it; a subscription arriving after
        // termination is disposed instead of forwarded.
        boolean needSubscribe = !done;
        if (needSubscribe) {
            synchronized (this) {
                needSubscribe = !done;
                if (needSubscribe) {
                    if (emitting) {
                        LinkedArrayBuffer<Object> q = queue;
                        if (q == null) {
                            q = new LinkedArrayBuffer<Object>(4);
                            queue = q;
                        }
                        q.add(NotificationLite.disposable(d));
                        return;
                    }
                    emitting = true;
                }
            }
        }
        if (!needSubscribe) {
            d.dispose();
        } else {
            downstreamSubject.onSubscribe(d);
            drainQueue();
        }
    }

    /**
     * Takes the whole buffer under the lock and nulls the field so new signals start a fresh
     * buffer, then replays it outside the lock; emitting is released only when a pass finds no
     * buffer, so no queued signal is left behind.
     */
    public void drainQueue() {
        while (true) {
            LinkedArrayBuffer<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            q.forEachWhile(this);
        }
    }

    @Override
    public boolean test(Object o) {
        return NotificationLite.acceptFull(o, downstreamSubject);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                LinkedArrayBuffer<Object> q = queue;
                if (q == null) {
                    q = new LinkedArrayBuffer<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        downstreamSubject.onNext(t);

        drainQueue();
    }

    @Override
    public void onError(Throwable t) {
        // A second terminal error cannot reach the downstream subject, so it goes to the global
        // unhandled-error hook instead.
        if (done) {
            ReactiveHooks.onErrorUnhandled(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            reportError = done;
            if (!reportError) {
                done = true;
                if (emitting) {
                    LinkedArrayBuffer<Object> q = queue;
                    if (q == null) {
                        q = new LinkedArrayBuffer<Object>(4);
                        queue = q;
                    }
                    q.setFirst(NotificationLite.error(t));
                    return;
                }
                emitting = true;
            }
        }
        if (reportError) {
            ReactiveHooks.onErrorUnhandled(t);
        } else {
            downstreamSubject.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // Marking done inside the lock before delivery makes any onNext that arrives
            // afterwards drop its value.
            done = true;
            if (emitting) {
                LinkedArrayBuffer<Object> q = queue;
                if (q == null) {
                    q = new LinkedArrayBuffer<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            emitting = true;
        }

        downstreamSubject.onComplete();
    }
}
