package app.core;

import io.reactivex.internal.queue.SpscArrayQueue;

/**
 * Helpers for creating queues and requesting items from subscriptions.
 */
public final class QueueFactory {

    /**
     * Creates a queue for the given capacity hint.
     * @param <T> the queue element type
     * @param capacityHint if zero or greater, the capacity of a bounded SPSC array queue; if lower than zero,
     *                     its negation is used as the link size of an unbounded SPSC queue
     * @return the queue instance
     */
    public static <T> SimpleQueue<T> createQueue(int capacityHint) {
        if (capacityHint < 0) {
            // For example, -16 gives an unbounded queue linked in chunks of 16. A hint of 0 goes
            // to the array queue as is.
            return new SpscQueue<T>(-capacityHint);
        }
        return new SpscArrayQueue<T>(capacityHint);
    }

    /**
     * Requests the given amount, or an unbounded amount if it is negative.
     * @param subscription the subscription to request from
     * @param n the request amount
     */
    public static void requestUpTo(Subscription subscription, int n) {
        // Any negative n, not just -1, requests Long.MAX_VALUE, which Reactive Streams treats as
        // unbounded. Zero is passed through unchanged.
        subscription.request(n < 0 ? Long.MAX_VALUE : n);
    }
}
