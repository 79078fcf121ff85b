// Stand-in for RxJava 2's io.reactivex.internal.queue.SpscArrayQueue, an app.core.SimpleQueue as
// app.core's QueueFactory uses it.
package io.reactivex.internal.queue;

import app.core.SimpleQueue;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * A bounded queue for one producer and one consumer thread; offer answers false when it is full.
 */
public final class SpscArrayQueue<T> extends ArrayBlockingQueue<T> implements SimpleQueue<T> {
    private static final long serialVersionUID = 1L;

    public SpscArrayQueue(int capacity) {
        super(Math.max(1, capacity));
    }
}
