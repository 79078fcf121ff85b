package app.core;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the chat views: message times (the hour today, the date before), form dates and
 * countdowns.
 */
public class TextFormatter {

    public static String pattern(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * "HH:mm" for a time today, "MM-dd HH:mm" for another day this year, else with the year.
     */
    public static String format(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return pattern("yyyy-MM-dd HH:mm", millis);
        }
        if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            return pattern("MM-dd HH:mm", millis);
        }
        return pattern("HH:mm", millis);
    }

    public static String formatDateTime(long millis) {
        return pattern("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * The time as the chat server reads it.
     */
    public static String formatTimestamp(long millis) {
        return TimeUtils3.formatTime(millis);
    }

    /**
     * A duration in milliseconds as "mm:ss".
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
