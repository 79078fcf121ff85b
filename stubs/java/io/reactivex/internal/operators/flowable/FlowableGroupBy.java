// Stand-in for RxJava 2's io.reactivex.internal.operators.flowable.FlowableGroupBy, whose subscriber
// type app.core's GroupState names as its parent.
package io.reactivex.internal.operators.flowable;

/**
 * Splits a flow into groups by key.
 */
public final class FlowableGroupBy {
    /**
     * Receives the upstream items of a group-by and routes them to their groups.
     */
    public static final class GroupBySubscriber<T, K, V> {
    }
}
