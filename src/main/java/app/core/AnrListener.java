package app.core;

/**
 * Told of an app-not-responding: how it was found (100 by polling, 200 from a trace file), the
 * trace file if any, and how many trace lines to keep.
 */
public interface AnrListener {
    /** Whether the ANR was reported. */
    boolean report(int source, String tracePath, int maxLines);

    default void onAnrTrace(int source, String tracePath, int maxLines) {
        report(source, tracePath, maxLines);
    }
}
