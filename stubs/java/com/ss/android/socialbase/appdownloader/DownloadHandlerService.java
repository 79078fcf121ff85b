// Stand-in for the notification action service of the app download library
// (com.ss.android.socialbase.appdownloader), which no registry serves.
package com.ss.android.socialbase.appdownloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.core.AbsDownloadEngine;
import app.core.DownloadComponents2;

/**
 * Carries out a notification's action: "android.ss.intent.action.DOWNLOAD_DELETE" cancels the
 * download extra_click_download_ids and deletes its files.
 */
public class DownloadHandlerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "android.ss.intent.action.DOWNLOAD_DELETE".equals(intent.getAction())) {
            int id = intent.getIntExtra("extra_click_download_ids", 0);
            AbsDownloadEngine engine = DownloadComponents2.getFileStore();
            if (id != 0 && engine != null) {
                engine.cancelTask(id, true);
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
