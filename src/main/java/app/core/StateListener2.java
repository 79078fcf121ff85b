package app.core;

/**
 * Listener notified with a boolean flag and an int code.
 */
public interface StateListener2 {
    /**
     * The flag and the code arrive together in one call.
     */
    void onStateChanged(boolean success, int errorCode);
}
