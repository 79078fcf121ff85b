/*
 * Pairs a string value with the wall-clock time in milliseconds when create built it.
 */
package app.core;

public class TimedValue {
    public long timeMillis;
    public String val;

    public static TimedValue create(String value) {
        TimedValue timedValue = new TimedValue();
        timedValue.val = value;
        timedValue.timeMillis = System.currentTimeMillis();
        return timedValue;
    }
}
