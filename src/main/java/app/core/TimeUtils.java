package app.core;

public final class TimeUtils {
    /** Whether monitor events are recorded ("bav_monitor_rate" set by the server). */
    public static volatile boolean monitorEnabled;

    public static long now() {
        return System.currentTimeMillis();
    }

    public static void setMonitorEnabled(boolean enabled) {
        monitorEnabled = enabled;
    }
}
