package app.core;

import android.os.IBinder;

/**
 * Told when the download process's service is bound or lost.
 */
public interface ServiceListener {

    void onServiceConnected(IBinder service);

    void onServiceDisconnected();
}
