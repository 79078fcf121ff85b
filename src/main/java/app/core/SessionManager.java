package app.core;

/**
 * Holds the current use session; null while there is none.
 */
public final class SessionManager {
    public static volatile NetworkStatus current;

    public static NetworkStatus current() {
        return current;
    }
}
