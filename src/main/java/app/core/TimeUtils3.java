package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The chat server's time format, ISO 8601 in UTC.
 */
public class TimeUtils3 {
    public static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'";

    public static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String formatTime(long millis) {
        return utcFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000Z'").format(new Date(millis));
    }

    private static SimpleDateFormat utcFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * 0 for text that is no such time.
     */
    public static long parseTime(String text) {
        try {
            int dot = text.lastIndexOf('.');
            if (dot >= 0 && text.length() - dot == 8) {
                return utcFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        .parse(text.substring(0, dot + 4) + text.substring(dot + 7)).getTime();
            }
            return format().parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
