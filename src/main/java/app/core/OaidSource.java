package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Adapts the OaidManager singleton to ConsentProvider and BinderListener. load asks the manager to
 * bind with this object as listener. The outcome arrives through onBindFailed or onServiceBound,
 * which report to the callback given to the constructor rather than the one passed to load.
 * getOaid yields an empty string when the identifier is unsupported or null, tracking is never
 * reported as limited, and asBinder returns null.
 */
public final class OaidSource implements ConsentProvider, BinderListener {
    public Context context;
    public ResultCallback callback;

    public OaidSource(Context context, ResultCallback resultCallback) {
        this.context = context;
        this.callback = resultCallback;
    }

    @Override
    public final String getOaid() {
        if (!OaidManager.getInstance().isSupported()) {
            return "";
        }

        String oaid = OaidManager.getInstance().getOaid();
        return (oaid == null) ? "" : oaid;
    }

    @Override
    public final boolean isSupported() {
        return OaidManager.getInstance().isSupported();
    }

    @Override
    public final boolean isTrackingLimited() {
        return false;
    }

    @Override
    public final void clear() {
        OaidManager.getInstance().unbind(context);
    }

    @Override
    public final void load(ResultCallback resultCallback) {
        OaidManager.getInstance().bind(context, this);
    }

    @Override
    public final void onBindFailed() {
        if (this.callback != null) {
            SdkConfig.logDebug("failed here");
            this.callback.onResult(false, this);
        }
    }

    @Override
    public final void onServiceBound(IInterface iInterface) {
        ResultCallback result = this.callback;
        if (result != null) {
            ResultCallback callback = this.callback;
            boolean isSupported = OaidManager.getInstance().isSupported();
            // Success means the manager reports support at bind time, not merely that binding
            // succeeded.
            callback.onResult(isSupported, this);
        }
    }

    @Override
    public final IBinder asBinder() {
        return null;
    }
}
