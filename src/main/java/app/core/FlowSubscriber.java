package app.core;

/**
 * Subscribes to a flow with backpressure: another name for {@link RxObserver}.
 */
public interface FlowSubscriber<T> extends RxObserver<T> {
}
