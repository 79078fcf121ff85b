package app.core;

import io.reactivex.internal.operators.flowable.FlowableGroupBy;

/**
 * The items of one group, queued until its subscriber takes them, and how the group ended.
 */
public final class GroupState<T, K> {
    public final K key;
    public final SpscQueue<T> queue;
    public final FlowableGroupBy.GroupBySubscriber<?, K, T> parent;
    public final boolean delayError;
    public volatile boolean done;
    public Throwable error;

    public GroupState(int bufferSize, FlowableGroupBy.GroupBySubscriber<?, K, T> parent, K key, boolean delayError) {
        this.queue = new SpscQueue<T>(bufferSize);
        this.parent = parent;
        this.key = key;
        this.delayError = delayError;
    }

    public void onNext(T t) {
        queue.offer(t);
    }

    public void onError(Throwable e) {
        error = e;
        done = true;
    }

    public void onComplete() {
        done = true;
    }
}
