/*
 * Turns a count of seconds into zero-padded strings in three forms: a colon form, a colon form
 * that always shows an hour field, and a form using Chinese hour, minute and second unit
 * characters. Each method splits the value into days, hours, minutes and seconds and folds whole
 * days into the hour count. Each also logs the parts and the result through AppLog2.
 */
package app.core;

import java.text.DecimalFormat;

public class DurationFormatter {
    public static String formatDuration(long duration) {
        StringBuilder sb = new StringBuilder();

        long days = duration / (60 * 60 * 24);
        // Hours are taken modulo a day and later added back as days * 24, so the first field can
        // go past 23. For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second, and
        // prints as 25:01:01.
        long hours = (duration % (60 * 60 * 24)) / (60 * 60);
        long minutes = (duration % (60 * 60)) / 60;
        long seconds = duration % 60;

        // The "00" pattern pads to at least two digits but never truncates, so 100 hours prints as
        // 100.
        DecimalFormat df = new DecimalFormat("00");
        AppLog2.logDebug("Time", "--days:" + days + "--hours:" + hours + "--minutes:" + minutes + "--seconds:" + seconds);
        // Under one hour the hour field is left out entirely, so 125 seconds becomes 02:05.
        if (days > 0 || hours > 0) {
            sb.append(df.format(days * 24 + hours));
            sb.append(":");
            sb.append(df.format(minutes));
            sb.append(":");
            sb.append(df.format(seconds));
        } else {
            sb.append(df.format(minutes));
            sb.append(":");
            sb.append(df.format(seconds));
        }

        AppLog2.logDebug("Time", "--data:" + sb.toString());

        return sb.toString();
    }

    public static String formatClock(long duration) {
        StringBuilder sb = new StringBuilder();

        long days = duration / (60 * 60 * 24);
        long hours = (duration % (60 * 60 * 24)) / (60 * 60);
        long minutes = (duration % (60 * 60)) / 60;
        long seconds = duration % 60;

        DecimalFormat df = new DecimalFormat("00");
        AppLog2.logDebug("Time", "--days:" + days + "--hours:" + hours + "--minutes:" + minutes + "--seconds:" + seconds);
        if (days > 0 || hours > 0) {
            sb.append(df.format(days * 24 + hours));
            sb.append(":");
            sb.append(df.format(minutes));
            sb.append(":");
            sb.append(df.format(seconds));
        } else {
            // Unlike formatDuration, this writes a literal zero hour field, so 125 seconds becomes
            // 00:02:05 and the output always has three fields.
            sb.append("00:");
            sb.append(df.format(minutes));
            sb.append(":");
            sb.append(df.format(seconds));
        }

        AppLog2.logDebug("Time", "--data:" + sb.toString());

        return sb.toString();
    }

    public static String formatDurationChinese(long duration) {
        StringBuilder sb = new StringBuilder();

        long days = duration / (60 * 60 * 24);
        long hours = (duration % (60 * 60 * 24)) / (60 * 60);
        long minutes = (duration % (60 * 60)) / 60;
        long seconds = duration % 60;

        DecimalFormat df = new DecimalFormat("00");
        AppLog2.logDebug("Time", "--days:" + days + "--hours:" + hours + "--minutes:" + minutes + "--seconds:" + seconds);
        // The split is the same as above. For example, 3725 seconds prints as 01时02分05秒, and 125
        // seconds prints as 02分05秒.
        if (days > 0 || hours > 0) {
            sb.append(df.format(days * 24 + hours));
            sb.append("时");
            sb.append(df.format(minutes));
            sb.append("分");
            sb.append(df.format(seconds));
            sb.append("秒");
        } else {
            sb.append(df.format(minutes));
            sb.append("分");
            sb.append(df.format(seconds));
            sb.append("秒");
        }

        AppLog2.logDebug("Time", "--data:" + sb.toString());

        return sb.toString();
    }
}
