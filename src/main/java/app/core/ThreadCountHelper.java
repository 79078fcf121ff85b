package app.core;

/**
 * How many downloads run at once: 3 unless set, always within 1 to 12.
 */
public class ThreadCountHelper {

    public static final ThreadCountHelper defaults = new ThreadCountHelper();

    public final int defaultMaxNetworkCount = 3;

    public static ThreadCountHelper getDefaults() {
        return defaults;
    }

    public static int validateThreadCount(int count) {
        if (count > 12) {
            DownloadLog.warn(ThreadCountHelper.class, "require the count of network thread  is %d, what is more than the max valid count(%d), so adjust to %d auto", count, 12, 12);
            return 12;
        }
        if (count < 1) {
            DownloadLog.warn(ThreadCountHelper.class, "require the count of network thread  is %d, what is less than the min valid count(%d), so adjust to %d auto", count, 1, 1);
            return 1;
        }
        return count;
    }
}
