package app.core;

/**
 * Hands an event to a subscription on another thread than the posting one.
 */
public interface Poster {
    void post(Subscription2 subscription, Object event);
}
