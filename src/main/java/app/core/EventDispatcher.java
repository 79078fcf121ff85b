package app.core;

/**
 * {@link EventBus} under another name: EventDispatcher.getInstance() is the one bus that the screens subscribe to.
 */
public final class EventDispatcher extends EventBus {
}
