/*
 * Lifecycle contract for something that can be begun, paused and cleared, queried for its state,
 * and compared with another for equivalence.
 */
package app.core;

public interface Playback {
    void begin();

    void clear();

    void pause();

    boolean isStarted();

    boolean isCancelled();

    boolean isFinished();

    boolean isRunning();

    boolean isEquivalentTo(Playback other);
}
