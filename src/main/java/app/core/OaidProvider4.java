/*
 * Obtains a device OAID from two sources. On Android N and later it first reads a system global
 * setting and, if that is non-empty, reports success at once. It then always connects to a device
 * service through OaidConnector, whose callbacks arrive in onServiceConnected or onConnectFailed.
 * The callback can therefore fire more than once, first from the setting and again if the service
 * returns a different value. The oaid and supported fields carry what was found between these
 * steps, and release disconnects the connector.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.provider.Settings;
import android.text.TextUtils;

public final class OaidProvider4 implements ConsentProvider, BinderListener {
    /**
     * Starts empty, with supported false, until either source yields a non-empty value.
     */
    public String oaid = "";
    public boolean supported = false;
    public ResultCallback callback;
    public OaidConnector connector;
    public Context context;

    public OaidProvider4(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
        this.connector = new OaidConnector(context);
    }

    @Override
    public void init(ResultCallback cb) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                String oaidFromSystem = Settings.Global.getString(context.getContentResolver(), "pps_oaid");
                Settings.Global.getString(context.getContentResolver(), "pps_track_limit");
                if (!TextUtils.isEmpty(oaidFromSystem)) {
                    oaid = oaidFromSystem;
                    supported = true;
                    if (callback != null) {
                        callback.onResult(true, this);
                    }
                }
            } catch (Throwable e) {
            }
        }
        // Runs even when the setting already gave an OAID, so the service can still replace it.
        connector.connect(this);
    }

    @Override
    public boolean isLimitEnabled() {
        return false;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public String getOaid() {
        return oaid;
    }

    @Override
    public boolean isSupported() {
        return supported;
    }

    @Override
    public void release() {
        if (connector != null) {
            connector.disconnect();
        }
    }

    @Override
    public void onConnectFailed() {
        if (callback != null) {
            callback.onResult(false, this);
        }
    }

    @Override
    public void onServiceConnected(IInterface service) {
        try {
            // A service that is not an OpenDeviceService makes this cast throw, which lands in the
            // catch below.
            OpenDeviceService openDeviceService = (OpenDeviceService) service;
            String existingOaid = openDeviceService.getOaid();
            // Does nothing when the service returns the same non-empty value already taken from
            // the setting, so an identical OAID is not reported twice.
            // An empty value from the service leaves an OAID already taken from the setting as it is.
            if (!TextUtils.isEmpty(existingOaid) ? !existingOaid.equals(oaid) : !supported) {
                oaid = openDeviceService.getOaid();
                if (!TextUtils.isEmpty(oaid)) {
                    supported = true;
                    if (callback != null) {
                        callback.onResult(true, this);
                    }
                    return;
                }
                if (callback != null) {
                    // An empty service value reports failure with a null provider, unlike the
                    // other failure paths, which pass this.
                    callback.onResult(false, null);
                }
            }
        } catch (Throwable t) {
            SdkConfig.logError(t);
            // Failure is reported only if no source has yielded an OAID yet, so an error after a
            // setting hit does not override it.
            if (!supported && callback != null) {
                callback.onResult(false, this);
            }
        }
    }
}
