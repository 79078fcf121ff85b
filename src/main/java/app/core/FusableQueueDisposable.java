package app.core;

/**
 * A fusable queue that is also the stage's disposable.
 */
public interface FusableQueueDisposable<T> extends FusableQueue<T>, Disposable {
}
