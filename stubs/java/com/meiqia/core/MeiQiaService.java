// Stand-in for the Meiqia SDK's socket service (com.meiqia.core.MeiQiaService), which no registry serves.
// There is no Meiqia server to hold a socket to, so a start does nothing; the statics are the settings and
// state the code reads and writes.
package com.meiqia.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MeiQiaService extends Service {
    /** Whether Meiqia logs are written. */
    public static boolean logEnabled;
    /** Whether the socket is open. */
    public static boolean socketOpen;
    /** The current conversation id, 0 for none. */
    public static long conversationId;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
