/*
 * Wraps a GroupState as the keyed flowable for one group of a groupBy, forwarding each onNext,
 * onComplete and onError straight to that state.
 */
package app.core;

import io.reactivex.internal.operators.flowable.FlowableGroupBy;

public final class GroupedUnicast<K, T> extends KeyedFlowable<K, T> {
    public final GroupState<T, K> subject;

    public GroupedUnicast(K key, GroupState<T, K> subject) {
        super(key);
        this.subject = subject;
    }

    /**
     * Builds the GroupState from the buffer size, parent subscriber, key and delay-error flag, so
     * callers need only this one factory call.
     */
    public static <T, K> GroupedUnicast<K, T> create(K key, int bufferSize, FlowableGroupBy.GroupBySubscriber<?, K, T> parent, boolean delayError) {
        return new GroupedUnicast<K, T>(key, new GroupState<T, K>(bufferSize, parent, key, delayError));
    }

    public void onNext(T t) {
        this.subject.onNext(t);
    }

    public void onComplete() {
        this.subject.onComplete();
    }

    public void onError(Throwable e) {
        this.subject.onError(e);
    }
}
