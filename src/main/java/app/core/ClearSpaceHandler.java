package app.core;

import android.content.Context;
import android.os.StatFs;

/**
 * Checks that the disk has room for a download; when it has not, the failure action runs.
 */
public class ClearSpaceHandler implements TaskResultListener {

    public int lastResult;

    /**
     * The download id the task was enqueued with, 0 when it was not.
     */
    public void onResult(int result) {
        lastResult = result;
    }

    @Override
    public boolean dispatch(long neededBytes, long warningThreshold, LocalAction onFailure) {
        Context context = DownloadComponents2.getAppContext();
        if (context == null) {
            return true;
        }
        StatFs stat = new StatFs(context.getFilesDir().getAbsolutePath());
        long free = stat.getAvailableBytes();
        if (free - neededBytes < warningThreshold) {
            if (onFailure != null) {
                onFailure.run();
            }
            return false;
        }
        return true;
    }
}
