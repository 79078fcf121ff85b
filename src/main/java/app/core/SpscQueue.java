package app.core;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * An unbounded queue for one producer and one consumer thread.
 */
public final class SpscQueue<T> extends ConcurrentLinkedQueue<T> implements SimpleQueue<T> {
    private static final long serialVersionUID = 1L;

    /**
     * linkSize is the growth step the caller asks for; the queue grows by single nodes.
     */
    public SpscQueue(int linkSize) {
    }
}
