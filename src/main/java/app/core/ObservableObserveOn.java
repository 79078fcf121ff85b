/*
 * Operator that moves an upstream's events onto a scheduler's worker before they reach the
 * downstream. Unless the scheduler is a SchedulerInit, the observer is wrapped in
 * ObserveOnObserver, which queues items, records the terminal signal, and uses its inherited int
 * counter as a work-in-progress count so that only one drain runs on the worker at a time. The
 * drain either empties the queue into the downstream or, when the downstream fused with it, only
 * signals that items are ready.
 */
package app.core;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.BasicIntQueueDisposable;

/**
 * 在指定的Scheduler上向下游分发上游的事件
 */
public final class ObservableObserveOn<T> extends AbstractObservableOperator<T, T> {

    public final Scheduler scheduler;
    public final boolean delayError;
    public final int bufferSize;

    public ObservableObserveOn(ObservableSource2<T> source, Scheduler scheduler, boolean delayError, int bufferSize) {
        super(source);
        this.scheduler = scheduler;
        this.delayError = delayError;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {

        Scheduler s = scheduler;
        if (s instanceof SchedulerInit) {
            // 如果是SchedulerInit，直接订阅，不经Worker调度
            source.subscribe(observer);
        } else {
            Scheduler.Worker w = s.createWorker();
            // 事件经由Worker调度后分发到下游
            source.subscribe(new ObserveOnObserver<T>(observer, w, delayError, bufferSize));

        }
    }

    public static final class ObserveOnObserver<T> extends BasicIntQueueDisposable<T> implements Observer<T>, Runnable {

        private static final long serialVersionUID = 6576896619930983584L;

        public final Observer<? super T> downstream;

        public final Scheduler.Worker worker;

        public final boolean delayError;
        public final int bufferSize;

        /**
         * Set in onSubscribe to either the upstream's own fusable queue or a new SpscQueue of
         * bufferSize, so the methods that touch it assume onSubscribe has already run.
         */
        public SimpleQueue<T> queue;

        public Disposable upstream;
        public Throwable error;

        public volatile boolean done;
        public volatile boolean cancelled;

        // 合流(fusion)模式
        public int sourceMode;

        /**
         * True once the downstream asked for ASYNC fusion, so run sends only onNext(null) signals
         * and the downstream polls this object itself.
         */
        public boolean outputFused;

        public ObserveOnObserver(Observer<? super T> actual, Scheduler.Worker worker, boolean delayError, int bufferSize) {
            this.downstream = actual;
            this.worker = worker;
            this.delayError = delayError;
            this.bufferSize = bufferSize;
        }

        /**
         * With delayError, a finished stream ends only after the queue is empty and then sends its
         * error or completion; without it, an error is sent at once and queued items are dropped.
         * Each terminal path sets cancelled and disposes the worker, so a later drain stops at the
         * first check.
         */
        public boolean checkTerminated(boolean d, boolean empty, Observer<? super T> a) {
            if (cancelled) {
                queue.clear();
                return true;
            }
            if (d) {
                Throwable e = error;
                if (delayError) {
                    if (empty) {
                        cancelled = true;
                        if (e != null) {
                            a.onError(e);
                        } else {
                            a.onComplete();
                        }
                        worker.dispose();
                        return true;
                    }
                } else {
                    if (e != null) {
                        cancelled = true;
                        queue.clear();
                        a.onError(e);
                        worker.dispose();
                        return true;
                    } else if (empty) {
                        cancelled = true;
                        a.onComplete();
                        worker.dispose();
                        return true;
                    }
                }
            }
            return false;
        }

        public void runBackfused() {
            // missed counts the schedule requests this pass covers; addAndGet(-missed) reaches 0
            // only if no schedule call came in meanwhile, and otherwise the loop runs again.
            int missed = 1;
            for (;;) {
                if (cancelled) {
                    return;
                }

                boolean d = done;

                Throwable e = error;
                if (!delayError && d && e != null) {
                    cancelled = true;
                    downstream.onError(error);
                    worker.dispose();
                    return;
                }

                // In fused output the item is not passed here; onNext(null) only tells the
                // downstream to poll this object.
                downstream.onNext(null);

                if (d) {
                    cancelled = true;
                    e = error;
                    if (e != null) {
                        downstream.onError(e);
                    } else {
                        downstream.onComplete();
                    }
                    worker.dispose();
                    return;
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        public void runNormal() {
            int missed = 1;

            final SimpleQueue<T> q = queue;
            final Observer<? super T> a = downstream;

            for (;;) {
                if (checkTerminated(done, q.isEmpty(), a)) {
                    return;
                }

                for (;;) {
                    // done is read before poll: upstream queues its items before setting done, so
                    // if done was true and poll then finds nothing, the stream really is over,
                    // whereas reading done afterwards could miss an item queued just before it was
                    // set.
                    boolean d = done;
                    T v;
                    try {
                        v = q.poll();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        cancelled = true;
                        upstream.dispose();
                        q.clear();
                        a.onError(ex);
                        worker.dispose();
                        return;
                    }
                    boolean empty = v == null;

                    if (checkTerminated(d, empty, a)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    a.onNext(v);
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        @Override
        public void run() {
            if (outputFused) {
                runBackfused();
            } else {
                runNormal();
            }
        }

        public void schedule() {
            // Only the call that moves the counter up from 0 schedules the drain; calls made while
            // the drain runs only raise the counter, so the running drain loops again.
            if (getAndIncrement() == 0) {
                worker.schedule(this);
            }
        }

        @Override
        public void clear() {
            queue.clear();
        }

        @Override
        public void dispose() {
            if (!cancelled) {
                cancelled = true;

                upstream.dispose();
                worker.dispose();

                // With no drain in progress the queue is cleared here; otherwise the drain sees
                // cancelled and stops.
                if (getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        @Override
        public boolean isEmpty() {
            return queue.isEmpty();
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }

            done = true;
            schedule();
        }

        @Override
        public void onError(Throwable e) {
            // A second terminal signal does not reach the downstream; it goes to
            // ReactiveHooks.onErrorUnhandled instead.
            if (done) {
                ReactiveHooks.onErrorUnhandled(e);
                return;
            }
            // error is written before the volatile done, so a drain that sees done also sees
            // error.
            error = e;
            done = true;
            schedule();
        }

        @Override
        public void onNext(T t) {
            // 放到队列中，由Worker调度分发
            if (done) {
                return;
            }

            // In ASYNC mode the item already sits in the upstream's queue, so t is not added again
            // and the call only triggers a drain.
            if (sourceMode != ASYNC) {
                queue.offer(t);
            }
            schedule();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                if (d instanceof FusableQueueDisposable) {

                    FusableQueue qd = (FusableQueueDisposable) d;

                    // 向上游请求合流模式
                    int m = qd.requestFusion(SYNC | ASYNC | BOUNDARY);

                    // In SYNC mode the upstream queue already holds every item and poll returns
                    // null at its end, so done is set up front and a drain is scheduled at once
                    // with no onNext calls.
                    if (m == SYNC) {
                        sourceMode = m;
                        queue = qd;
                        done = true;

                        downstream.onSubscribe(this);

                        schedule();
                        return;
                    }
                    if (m == ASYNC) {
                        sourceMode = m;
                        queue = qd;

                        downstream.onSubscribe(this);

                        return;
                    }
                }

                queue = new SpscQueue<T>(bufferSize);

                downstream.onSubscribe(this);
            }
        }

        @Override
        public T poll() throws Exception {
            return queue.poll();
        }

        @Override
        public int requestFusion(int mode) {
            // Only ASYNC output fusion is offered; a request without the ASYNC bit gets NONE and
            // normal onNext delivery.
            if ((mode & ASYNC) != 0) {
                outputFused = true;
                return ASYNC;
            }
            return NONE;
        }
    }

}
