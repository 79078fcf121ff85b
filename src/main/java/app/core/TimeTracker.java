/*
 * Contract for recording start, end and elapsed times as long values and clearing them with reset.
 */
package app.core;

public interface TimeTracker {
    void setStartTime(long time);
    void setEndTime(long time);
    void setElapsedTime(long elapsedTime);
    void reset();
}
