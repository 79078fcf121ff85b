package app.core;

/**
 * {@link EventBus} under another name: EventHub.getInstance() is the one bus that the screens subscribe to.
 */
public final class EventHub extends EventBus {
}
