// Stand-in for the process-notify service of the download library (com.ss.android.socialbase), which
// no registry serves.
package com.ss.android.socialbase.downloader.impls;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.core.DownloadComponents2;
import app.core.DownloadManager2;

/**
 * Told which process runs a download ("PROCESS_NOTIFY" with extra_download_id) and when the
 * download process starts ("MULTI_PROCESS_NOTIFY").
 */
public class DownloadHandleService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadComponents2.initContext(this);
        if (intent != null && "com.ss.android.downloader.action.PROCESS_NOTIFY".equals(intent.getAction())) {
            int id = intent.getIntExtra("extra_download_id", 0);
            if (id != 0) {
                DownloadManager2.getInstance().setDownloadState(id, true);
            }
        } else if (intent != null && "com.ss.android.downloader.action.MULTI_PROCESS_NOTIFY".equals(intent.getAction())) {
            DownloadComponents2.setMultiProcess(true);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
