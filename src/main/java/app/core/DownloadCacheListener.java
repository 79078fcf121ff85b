package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.b;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Told the records a store restored: the downloads and their chunks by id.
 */
public interface DownloadCacheListener extends IInterface {

    default void onRestored(HashMap<Integer, DownloadInfo> infos, HashMap<Integer, List<b>> chunks) throws RemoteException {
        onDataLoaded(infos, chunks);
    }

    void onDataLoaded(Map infos, Map chunks);

    /**
     * The listener as a binder of this process.
     */
    abstract class DownloadCacheDataCallback extends Binder implements DownloadCacheListener {

        public static final String DESCRIPTOR = "app.core.DownloadCacheListener";

        public DownloadCacheDataCallback() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DownloadCacheListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof DownloadCacheListener ? (DownloadCacheListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
