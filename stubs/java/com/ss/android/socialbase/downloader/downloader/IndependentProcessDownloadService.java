// Stand-in for the download process's service of the download library (com.ss.android.socialbase),
// which no registry serves.
package com.ss.android.socialbase.downloader.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.core.DownloadComponents2;
import app.core.DownloadServiceStub;

/**
 * The service the download process binds: its binder runs the tasks in that process's engine.
 */
public class IndependentProcessDownloadService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        DownloadComponents2.initContext(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadServiceStub();
    }
}
