/*
 * Lifecycle control contract: start, pause, resume, stop and release, plus a running-state query.
 */
package app.core;

public interface SlidingCallbacks {
    boolean isRunning();

    void pause();

    void release();

    void resume();

    void start();

    void stop();
}
