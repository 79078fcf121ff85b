package app.core;

/**
 * Called on the main thread at each tick of a TimeTickScheduler.
 */
public interface TickCallback {
    void onTick();
}
