// Stand-in for the network receiver of the download library (com.ss.android.socialbase), which no
// registry serves.
package com.ss.android.socialbase.downloader.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.AbsDownloadEngine;
import app.core.DeviceUtils;
import app.core.DownloadComponents2;

/**
 * When the network comes back, the downloads that failed start again.
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())
                || !DeviceUtils.isNetworkAvailable(context)) {
            return;
        }
        AbsDownloadEngine engine = DownloadComponents2.getFileStore();
        if (engine == null) {
            return;
        }
        int[] ids;
        synchronized (engine.errorTasks) {
            ids = new int[engine.errorTasks.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = engine.errorTasks.keyAt(i);
            }
        }
        for (int id : ids) {
            engine.restartFailedTask(id);
        }
    }
}
