package app.core;

/**
 * Told when a check finds what it looks for.
 */
public interface Callback2 {
    void onDetected();
}
