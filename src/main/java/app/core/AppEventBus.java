package app.core;

/**
 * {@link EventBus} under another name: AppEventBus.getInstance() is the one bus that the screens subscribe to.
 */
public final class AppEventBus extends EventBus {
}
