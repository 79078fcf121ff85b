/*
 * Fetches the device's OAID advertising identifier once per instance on a background thread,
 * stores it, and serves it as a string map. getOaid starts the query if needed, then waits up to
 * the given timeout on a latch that initOaid releases when it finishes. Under the lock, initOaid
 * first publishes any stored model, then queries the provider and, when an id comes back, saves a
 * new model that reuses the stored device id and raises the count. The static oaid and observer
 * are shared by all instances. Observers are told the result after each query, and at once on
 * setObserver if an id is already known.
 */
package app.core;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.embedapplog.IOaidObserver;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public final class OaidManager2 {


    public static final String tagPrefix = OaidManager2.class.getSimpleName() + "#";
    public static final String logTag = tagPrefix;
    public static String oaid;
    @Nullable
    public static IOaidObserver observer;
    public final Context context;
    public Map<String, String> oaidMap;
    public Long extraId;
    public boolean enabled;

    public final ReentrantLock lock = new ReentrantLock();
    private final CountDownLatch queryDone = new CountDownLatch(1);
    public AtomicBoolean queryStarted = new AtomicBoolean(false);
    public OaidStore store;
    public OaidProvider3 provider;

    public OaidManager2(Context context) {
        this.context = context;
        this.provider = SenderFactory.createSender(context);
        // When this is false, getOaid returns null without ever starting a query.
        this.enabled = this.provider != null && this.provider.isSupported(context);
        this.store = new OaidStore(context);
    }

    public static void putIfValid(JSONObject config, String key, Object value) {
        // An empty key or a null value is skipped. A JSONException is printed, not thrown.
        if (!TextUtils.isEmpty(key) && value != null) {
            try {
                config.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void notifyObserver(@Nullable IOaidObserver.Oaid oaid) {
        if (oaid != null) {
            // The observer is copied to a local once, so a concurrent setObserver(null) cannot
            // clear it between the check and the call.
            IOaidObserver current = observer;
            if (current != null) {
                current.onOaidLoaded(oaid);
            }
        }
    }

    public static void runQuery(OaidManager2 m) {
        m.initOaid();
    }

    @AnyThread
    public static void setObserver(@Nullable IOaidObserver observer) {
        OaidManager2.observer = observer;
        // An observer registered after a query finished still receives the id already loaded.
        if (oaid != null) {
            notifyObserver(new IOaidObserver.Oaid(oaid));
        }
    }


    public static void runAsync(Runnable runnable) {
        TrackerUtils.runInNamedThread(logTag + "-query", runnable);
    }

    public static <K, V> void putIfNotNull(Map<K, V> config, K key, V value) {
        if (key != null && value != null)
            config.put(key, value);
    }

    @NonNull
    @WorkerThread
    public final Pair<String, Boolean> fetchOaid(Context context) {
        // With no provider or no result, both parts of the pair are null. extraId changes only for
        // extended results, so a plain result keeps the earlier value.
        OaidProvider3.OaidResult result = provider == null ? null : provider.query(context);
        String oaid = null;
        Boolean limit_tracking = null;
        if (result != null) {
            oaid = result.oaid;
            limit_tracking = result.limitTracking;

            if (result instanceof OaidSource2.ExtendedOaidResult)
                extraId = ((OaidSource2.ExtendedOaidResult) result).extraId;
        }
        return new Pair<String, Boolean>(oaid, limit_tracking);
    }


    @Nullable
    @WorkerThread
    public Map<String, String> getOaid(long timeoutMills) {
        if (!enabled) return null;
        // The query is started before any waiting, so the latch is sure to be released by the
        // background run.
        startQuery();

        OaidLogger.debug(logTag, "Oaid#getOaid timeoutMills=" + timeoutMills);

        // An already loaded map is returned at once without waiting.
        if (oaidMap == null) {
            long s = SystemClock.elapsedRealtime();
            boolean locked = false;
            try {
                try {
                    // locked is true only if the query finished within the timeout and the lock
                    // was free. On timeout or interruption, whatever oaidMap holds, possibly null,
                    // is returned.
                    locked = queryDone.await(timeoutMills, TimeUnit.MILLISECONDS) && lock.tryLock();
                    OaidLogger.info(logTag, "Oaid#getOaid locked=" + locked + ", took " + (SystemClock.elapsedRealtime() - s) + " ms");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } finally {
                if (locked)
                    lock.unlock();
            }
        }

        OaidLogger.debug(logTag, "Oaid#getOaid return apiMap=" + oaidMap);
        return oaidMap;
    }

    public void startQuery() {
        // compareAndSet lets just one background query run per instance, however many callers
        // arrive.
        if (queryStarted.compareAndSet(false, true)) {
            runAsync(new Runnable() {
                @Override
                public void run() {
                    OaidManager2.runQuery(OaidManager2.this);
                }
            });
        }
    }

    public final void initOaid() {
        OaidLogger.info(logTag, "Oaid#initOaid");
        OaidModel model = null;
        try {
            lock.lock();
            OaidLogger.info(logTag, "Oaid#initOaid exec");


            OaidModel fetch = store.load();
            OaidLogger.info(logTag, "Oaid#initOaid fetch=" + fetch);

            // The stored value is published first, so it is served even if the fresh query returns
            // no id.
            if (fetch != null) {
                oaid = fetch.oaid;
                oaidMap = fetch.toMap();
            }

            long t = SystemClock.elapsedRealtime();
            Pair<String, Boolean> oaid2 = fetchOaid(context);
            long took = SystemClock.elapsedRealtime() - t;

            if (oaid2.first != null) {
                String deviceId = null;
                int version = -1;
                // The version is the stored count plus one, so a stored count of 3 gives 4. With
                // no stored model it starts at -1 and is raised to 1 below.
                if (fetch != null) {
                    deviceId = fetch.deviceId;
                    version = fetch.count;
                    version++;
                }
                // The stored device id is reused. A random UUID is made when there is none or it
                // is empty.
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = UUID.randomUUID().toString();
                }
                if (version <= 0) {
                    version = 1;
                }
                model = new OaidModel(
                        oaid2.first, deviceId, oaid2.second, took, System.currentTimeMillis(), version,
                        extraId);
                store.save(model);
            }
            // model is set only when the provider returned an id, so a failed query leaves the
            // stored values in place.
            if (model != null) {
                oaid = model.oaid;
                oaidMap = model.toMap();
            }
            OaidLogger.info(logTag, "Oaid#initOaid oaidModel=" + model);
        } finally {
            // The finally block runs even on exceptions, so waiters are always released. The Oaid
            // wrapper passed on is never null, so observers are called even when oaid is still
            // null.
            lock.unlock();
            queryDone.countDown();
            notifyObserver(new IOaidObserver.Oaid(oaid));
        }

    }


}
