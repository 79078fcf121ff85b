package app.core;

/**
 * {@link EventBus} under the short name that WelcomeActivity uses.
 */
public final class eu0 {
    private static final eu0 INSTANCE = new eu0();

    public static eu0 OooO0OO() {
        return INSTANCE;
    }

    /**
     * Registers the subscriber on {@link EventBus#getDefault()}.
     */
    public void OooOOo(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }
}
