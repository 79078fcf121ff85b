package app.core;

/**
 * The download engine's switches, one bit each, off unless the app sets them.
 */
public class FeatureFlags {

    public static volatile int flags;

    public static boolean isEnabled(int flag) {
        return (flags & flag) != 0;
    }

    public static boolean isFlagEnabled(int flag) {
        return isEnabled(flag);
    }
}
