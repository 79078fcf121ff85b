// Stand-in for the database service of the download library (com.ss.android.socialbase), which no
// registry serves.
package com.ss.android.socialbase.downloader.downloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.core.DownloadComponents2;
import app.core.SqlDownloadCache2;

/**
 * Holds the downloads' database for the other processes; they reach it through its binder.
 */
public class SqlDownloadCacheService extends Service {

    public SqlDownloadCache2 cache;

    /**
     * Binds the service for the connection.
     */
    public static void bind(Context context, ServiceConnection connection) {
        if (context != null) {
            context.bindService(new Intent(context, SqlDownloadCacheService.class), connection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DownloadComponents2.initContext(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (cache == null) {
            cache = new SqlDownloadCache2();
        }
        return cache;
    }
}
