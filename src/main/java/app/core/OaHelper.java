package app.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts identifier loading at most once on a background OaidWorker thread and relays its outcome.
 * init claims the static initialized flag, so only the first caller on any instance starts a
 * worker. On Android Q and above it also creates a latch that awaitIdResult waits on for up to
 * 2000 ms and releaseLatch opens. onResult forwards to the callback field set through setCallback,
 * not to the callback passed to init, which goes to the worker.
 */
public final class OaHelper implements ResultCallback {
    public ResultCallback callback;
    public static AtomicBoolean initialized = new AtomicBoolean(false);
    public CountDownLatch latch = null;
    public ConsentProvider idResult = null;

    public OaHelper() {
        // empty
    }

    public static final OaHelper getInstance() {
        return OaHelperHolder.getInstance();
    }

    public final void init(Context context, ResultCallback callback) {
        try {
            // compareAndSet lets exactly one concurrent caller through, and nothing in this class
            // clears the flag, so later calls return here.
            if (!initialized.compareAndSet(false, true)) {
                SdkConfig.logDebug("OaHelper has been initialized,return");
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                latch = new CountDownLatch(1);
            }

            OaidWorker worker = new OaidWorker(this, callback, context);
            new Thread(worker).start();
        } catch (Throwable e) {
            SdkConfig.logError(e);
            // On failure the flag stays set, and failure is reported with a null result.
            onResult(false, null);
        }
    }

    public final void awaitIdResult() {
        try {
            // A latch that is already released skips waiting, and the timed await's result is
            // ignored, so returning does not mean a result arrived.
            if (latch != null && latch.getCount() > 0) {
                SdkConfig.logDebug("awaitCdOaid");
                latch.await(2000, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            SdkConfig.logError(e);
        }
    }

    public final void releaseLatch() {
        if (latch != null) {
            latch.countDown();
        }
    }

    @Override
    public final void onResult(boolean success, ConsentProvider result) {
        // Callback exceptions are logged instead of propagating to the caller.
        try {
            if (callback != null) {
                callback.onResult(success, result);
            }
        } catch (Throwable e) {
            SdkConfig.logError(e);
        }
    }

    public static String getManufacturer(OaHelper oaHelper) {
        String manufacturer = Build.MANUFACTURER;
        return !TextUtils.isEmpty(manufacturer) ? manufacturer.toLowerCase() : "";
    }

    public static ResultCallback setCallback(OaHelper oaHelper, ResultCallback callback) {
        oaHelper.callback = callback;
        return callback;
    }

    public static ConsentProvider setIdResult(OaHelper oaHelper, ConsentProvider result) {
        oaHelper.idResult = result;
        return result;
    }

    public static ConsentProvider getIdResult(OaHelper oaHelper) {
        return oaHelper.idResult;
    }
}
