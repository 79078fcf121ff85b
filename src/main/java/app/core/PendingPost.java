package app.core;

/**
 * An event waiting for delivery to one subscription, linked into a {@link PendingPostQueue}.
 */
public final class PendingPost {
    public final Object event;
    public final Subscription2 subscription;
    public PendingPost next;

    private PendingPost(Subscription2 subscription, Object event) {
        this.subscription = subscription;
        this.event = event;
    }

    public static PendingPost obtainPendingPost(Subscription2 subscription, Object event) {
        return new PendingPost(subscription, event);
    }
}
