/*
 * Contract for a timer that can be stopped and resumed and whose time can be read and set, plus a
 * dispatch call that takes a total, progress text, a user flag and a duration.
 */
package app.core;

public interface TimerSource {
    void stop();

    boolean dispatch(int total, String progress, boolean fromUser, long duration);

    boolean isPaused();

    void resume();

    boolean isRunning();

    void setTime(long time);

    long getTime();
}
