/*
 * Implements CacheStore mostly by forwarding each call over a binder to a remote SqlDownloadCache,
 * reached by binding SqlDownloadCacheService from the constructor. Until onServiceConnected stores
 * the proxy, and after onServiceDisconnected clears it, forwarding methods skip the call and
 * return null or false; a RemoteException is printed and swallowed the same way. A listener set
 * before connection waits in pendingCallback. A CPU-executor task registers it once connected and
 * then releases bindLatch, which restoreAll waits on for up to 5 s. On binder death, the static
 * connected flag is cleared, followed by either a rate-limited rebind or a delayed bind-failure
 * report.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.ss.android.socialbase.downloader.downloader.SqlDownloadCacheService;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SqlDownloadCacheAidlWrapper implements ServiceConnection, CacheStore {

    private static final String TAG = "SqlDownloadCacheAidlWra";
    @Nullable
    private SqlDownloadCache remoteService;
    private BindFailedCallback bindFailedCallback;
    /**
     * Future of the registration task submitted in onServiceConnected. restoreAll cancels it when
     * the latch wait times out.
     */
    private Future<?> connectTask;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by this object's monitor. Holds the listener to register once a proxy exists; a
     * later parked listener replaces an earlier one.
     */
    private DownloadCacheListener pendingCallback = null;
    /**
     * Posted 2 s after binder death when no rebind was scheduled. It re-checks connected when it
     * runs, so a reconnection in between suppresses the failure report; onServiceConnected also
     * removes it.
     */
    private Runnable bindTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!isConnected() && bindFailedCallback != null) {
                bindFailedCallback.onBindFailed();
            }
        }
    };
    /**
     * Static and only ever incremented here, so every instance shares the rebind budget.
     * bindMainProcess proceeds while it is 0 through 5, which allows at most six rebinds.
     */
    private static int bindCount = 0;
    /**
     * Starting at 0 makes now minus lastBindTime far above 15000 ms, so the first rebind passes
     * the interval check.
     */
    private static long lastBindTime = 0;
    /**
     * Static, so one instance's connection or binder death changes what isConnected reports for
     * all instances.
     */
    private static boolean connected = false;
    /**
     * A one-shot latch counted down after the first registration attempt. Once released, it stays
     * open, so later restoreAll calls do not wait.
     */
    private CountDownLatch bindLatch = new CountDownLatch(1);

    public interface BindFailedCallback {
        void onBindFailed();
    }

    public SqlDownloadCacheAidlWrapper() {
        // The wrapper itself is the ServiceConnection, so onServiceConnected fires on this
        // instance once the bind succeeds.
        SqlDownloadCacheService.bind(DownloadComponents2.getAppContext(), this);
    }

    public static boolean isConnected() {
        return connected;
    }

    @Override
    public void updateInfo(DownloadInfo info) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                service.updateInfo(info);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public DownloadInfo queryById(int id) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.queryById(id);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo queryByGroup(int status) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.queryByGroup(status);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo queryByStatus(int status) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.queryByStatus(status);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void updateProgress(int id, int chunkIndex, int subIndex, long offset) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                service.updateProgress(id, chunkIndex, subIndex, offset);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void replaceSegments(int id, List<com.ss.android.socialbase.downloader.model.b> segments) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                service.replaceSegments(id, segments);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public DownloadInfo queryByTask(int id) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.queryByTask(id);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void insertSegments(int id, List<com.ss.android.socialbase.downloader.model.b> segments) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                service.insertSegments(id, segments);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertSegment(com.ss.android.socialbase.downloader.model.b segment) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                service.insertSegment(segment);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void unbindRemoteCallbacks() {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                // clearAll is invoked on the remote side. restoreAll calls this after its wait,
                // whether or not the wait timed out.
                service.clearAll();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Segment> getDownloadInfoList(int id) {
        return null;
    }

    @Override
    public Map<Long, Segment> getSegmentMap(int id) {
        return null;
    }

    @Override
    public boolean saveSegments(int id, Map<Long, Segment> segments) {
        return false;
    }

    @Override
    public List listSegments(int id) {
        return getDownloadInfoList(id);
    }

    public void setPendingCallback(DownloadCacheListener callback) {
        // Locking on this serializes with the registration task in onServiceConnected, so a
        // listener is either registered directly or parked, not lost between the two. When
        // connected, a null argument is forwarded to registerCallback as is.
        synchronized (this) {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                try {
                    service.registerCallback(callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                this.pendingCallback = callback;
            }
        }
    }

    public void setBindFailedCallback(BindFailedCallback callback) {
        this.bindFailedCallback = callback;
    }

    @Override
    public DownloadInfo queryByIdAndPart(int id, long part) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.queryByIdAndPart(id, part);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true only when a rebind was scheduled. It refuses on API 26 and later, while
     * connected, after six attempts, or within 15 s of the last attempt. Example: a death 10 s
     * after a bind gives 10000 < 15000, so it returns false and the caller falls back to
     * bindTimeoutTask.
     */
    private boolean bindMainProcess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return false;
        }
        if (connected) {
            return false;
        }
        if (bindCount > 5) {
            DownloaderLogger.warn(TAG, "bindMainProcess: bind too many times!!! ");
            return false;
        }
        long now = System.currentTimeMillis();
        long timeDiff = now - lastBindTime;
        if (timeDiff < 15000L) {
            DownloaderLogger.warn(TAG, "bindMainProcess: time too short since last bind!!! ");
            return false;
        }
        bindCount++;
        lastBindTime = now;
        // The rebind runs on the main looper after a 1 s delay rather than from the binder death
        // thread.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SqlDownloadCacheService.bind(DownloadComponents2.getAppContext(), SqlDownloadCacheAidlWrapper.this);
            }
        }, 1000L);
        return true;
    }

    @Override
    public void updateSegment(com.ss.android.socialbase.downloader.model.b segment) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                service.updateSegment(segment);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void restoreAll(SparseArray<DownloadInfo> infos, SparseArray<List<com.ss.android.socialbase.downloader.model.b>> segmentArray,
            final CompletionCallback callback) {
        // The work runs on the CPU executor because it blocks for up to 5 s on bindLatch. The
        // finished flag lets either data arrival or the timeout path, not both, call onComplete.
        DownloadComponents2.getCpuExecutor().submit(new Runnable() {
            @Override
            public void run() {
                final AtomicBoolean finished = new AtomicBoolean(false);
                setPendingCallback(new DownloadCacheListener.DownloadCacheDataCallback() {
                    @Override
                    public void onDataLoaded(Map infoMap, Map segmentMap) {
                        synchronized (SqlDownloadCacheAidlWrapper.this) {
                            // Clears the slot only if it still holds this listener, so a newer
                            // parked listener is kept.
                            if (pendingCallback == this) {
                                pendingCallback = null;
                            }
                        }
                        // Whichever path first flips finished from false to true completes the
                        // restore; the other returns without touching the arrays or the callback.
                        if (!finished.compareAndSet(false, true)) {
                            return;
                        }
                        // The caller's arrays are filled from the delivered maps before
                        // onComplete, so they are populated when the callback runs.
                        DeviceUtils.fillMap(infos, infoMap);
                        DeviceUtils.fillMap(segmentArray, segmentMap);
                        callback.onComplete();
                        setPendingCallback(null);
                    }
                });

                boolean timeout = false;
                try {
                    // Waits for the registration task to release the latch. An interrupt is caught
                    // and leaves timeout false, so the cancel and timeout completion below are
                    // skipped.
                    timeout = !bindLatch.await(5000, TimeUnit.MILLISECONDS);
                } catch (Throwable e) { e.printStackTrace(); }

                if (timeout) {
                    Future task = connectTask;
                    if (task != null) {
                        // Cancels with interruption, because the registration task may still be
                        // blocked on the remote call.
                        task.cancel(true);
                    }
                }

                unbindRemoteCallbacks();

                // On timeout with no data delivered, completes with the caller's arrays left as
                // they were. Without a timeout, completion comes only from onDataLoaded.
                if (timeout && finished.compareAndSet(false, true)) {
                    CompletionCallback cb = callback;
                    if (cb != null) {
                        cb.onComplete();
                    }
                }
            }
        });
    }

    @Override
    public List<DownloadInfo> queryByUrl(String url) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.queryByUrl(url);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo queryInfo(int id) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.queryInfo(id);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<DownloadInfo> queryByMime(String mimeType) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.queryByMime(mimeType);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<DownloadInfo> queryByPath(String path) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.queryByPath(path);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isCompleted(int id) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.isCompleted(id);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isPending(int id) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.isPending(id);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onServiceConnected(ComponentName name, final IBinder service) {
        // The flag is set and any pending failure report removed first, so bindTimeoutTask cannot
        // report failure for a binder that just connected.
        connected = true;
        mainHandler.removeCallbacks(bindTimeoutTask);
        
        try {
            // If asInterface throws, remoteService keeps its previous value and the registration
            // task below still runs.
            remoteService = SqlDownloadCache.SqlDownloadCacheStub.asInterface(service);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        connectTask = DownloadComponents2.getCpuExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // Holding the same monitor as setPendingCallback keeps a listener from being
                // parked after this check and then never registered.
                synchronized (SqlDownloadCacheAidlWrapper.this) {
                    try {
                        if (pendingCallback != null && remoteService != null) {
                            // pendingCallback is not cleared here; restoreAll's listener removes
                            // itself from the slot when its data arrives.
                            remoteService.registerCallback(pendingCallback);
                        }
                    } catch (Throwable e) {
                        DownloaderLogger.errorWithCause(TAG, "onServiceConnected fail", e);
                        if (bindFailedCallback != null) {
                            // Any throwable from registration, not only a RemoteException, is
                            // reported as a bind failure.
                            bindFailedCallback.onBindFailed();
                        }
                    } finally {
                        // Released in finally so restoreAll stops waiting whether registration
                        // succeeded or failed.
                        bindLatch.countDown();
                        try {
                            // On remote death, try to rebind; otherwise report the failure later
                            service.linkToDeath(new IBinder.DeathRecipient() {
                                @Override
                                public void binderDied() {
                                    connected = false;
                                    if (!bindMainProcess() && bindFailedCallback != null) {
                                        // Scheduled only when no rebind was arranged.
                                        // bindTimeoutTask reports the failure only if still
                                        // disconnected after the 2 s delay.
                                        mainHandler.postDelayed(bindTimeoutTask, 2000L);
                                    }
                                }
                            }, 0);
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // With the proxy cleared, forwarding methods return their defaults and isConnected reports
        // false. No rebind is attempted from here.
        remoteService = null;
        connected = false;
    }

    @Override
    public void updateTime(int id, int chunkIndex, long time) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                service.updateTime(id, chunkIndex, time);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<DownloadInfo> queryByTag(String tag) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.queryByTag(tag);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<com.ss.android.socialbase.downloader.model.b> getSegments(int id) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.getSegments(id);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void removeTask(int id) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                service.removeTask(id);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateStatus(int id, int chunkIndex, int subIndex, int status) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                service.updateStatus(id, chunkIndex, subIndex, status);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void compact() {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                service.compact();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearSegments(int id) {
    }

    @Override
    public DownloadInfo queryByIdAndSize(int id, long size) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.queryByIdAndSize(id, size);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isReady() {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                // false comes back both without a connection and on RemoteException,
                // indistinguishable from a remote false. isCompleted, isPending, isEmpty and
                // saveInfo behave the same way.
                return service.isReady();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public DownloadInfo findByKeys(int id, int total) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.findByKeys(id, total);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo queryByIdAndOffset(int id, long offset) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.queryByIdAndOffset(id, offset);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.isEmpty();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean saveInfo(DownloadInfo info) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.saveInfo(info);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public DownloadInfo findByKey(int id, long totalBytes, String eTag, String name) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                // All four lookup keys are passed unchanged to the remote store. null covers no
                // match, no connection and a RemoteException alike.
                return service.findByKey(id, totalBytes, eTag, name);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo queryByIdAndTime(int id, long time) {
        try {
            SqlDownloadCache service = remoteService;
            if (service != null) {
                return service.queryByIdAndTime(id, time);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
}
