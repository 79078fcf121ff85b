/*
 * Formats epoch milliseconds with a pattern, and formats second counts as a clock-style duration.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils2 {

    /**
     * 获取当前的时间戳
     *
     * @return 当前的时间戳
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * 时间戳转时间
     * @param timestamp  时间戳
     * @param pattern   转化模式
     * @return 格式化后的时间
     */
    public static String formatTime(long timestamp, String pattern) {
        // Builds a new SimpleDateFormat on each call, using the default locale and time zone; an
        // invalid pattern throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date(timestamp);
        String formatDate = sdf.format(date);
        return formatDate;
    }

    /**
     *  将秒数转换成格式 [d:][hh:]mm:ss，天和小时为 0 时省略
     *
     * @param ts    单位s
     * @return 格式化后的时长
     */
    public static String formatDuration(long ts) {
        // Splits the seconds into days, hours, minutes and seconds. Example: 3725 gives 0, 1, 2, 5
        // and "01:02:05"; 86405 gives 1 day and 0 hours, so the hours are dropped and the result
        // is "1:00:05"; 0 gives "00:00".
        long[] res = new long[4];
        StringBuffer sb = new StringBuffer();

        res[0] = ts / (60 * 60 * 24);
        res[1] = ts % (60 * 60 * 24) / (60 * 60);
        res[2] = ts % (60 * 60 * 24) % (60 * 60) / 60;
        res[3] = ts % (60 * 60 * 24) % (60 * 60) % 60;

        // 天
        if (res[0] > 0) {
            sb.append(res[0]);
            sb.append(":");
        }

        // 小时
        if (res[1] >= 10) {
            sb.append(res[1]);
            sb.append(":");
        } else if (res[1] > 0) {
            sb.append("0");
            sb.append(res[1]);
            sb.append(":");
        }

        // 分钟
        if (res[2] >= 10) {
            sb.append(res[2]);
            sb.append(":");
        } else {
            sb.append("0");
            sb.append(res[2]);
            sb.append(":");
        }

        // 秒
        if (res[3] >= 10) {
            sb.append(res[3]);
        } else {
            sb.append("0");
            sb.append(res[3]);
        }
        return sb.toString();
    }
}
