/*
 * Schedules a CheckTask for the given download on the shared background runner after the given
 * delay.
 */
package app.core;

import androidx.annotation.NonNull;

public class CheckRunner {

    public void runCheck(@NonNull DownloadTaskInfo downloadTaskInfo, @NonNull CheckCallback callback, int delay) {
        BackgroundTaskRunner.getInstance().runDelayed(new CheckTask(this, downloadTaskInfo, callback), delay);
    }

}
