/*
 * Reads device identifiers from a bound binder service and passes them to a ResultCallback.
 * Attaching a listener starts the bind. The AsusDidClient then calls back either onServiceBound or
 * onBindFailed. onServiceBound copies the UDID, OAID, VAID, AAID and support flag into public
 * fields, unbinds and reports the result. onBindFailed reports failure only. Each identifier
 * starts as an empty string and stays that way if its query fails.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

public final class OpenIdClient implements ConsentProvider, BinderListener {
    public AsusDidClient didClient;
    public ResultCallback callback;
    public String udid = "";
    public String oaid = "";
    public String vaid = "";
    public String aaid = "";
    /**
     * Stays false unless the bound service reports support. It is also the success flag passed to
     * the callback.
     */
    public boolean supported = false;

    public OpenIdClient(Context context, ResultCallback resultCallback) {
        this.callback = resultCallback;
        this.didClient = new AsusDidClient(context);
    }

    @Override
    public final void shutdown() {
        AsusDidClient asusDidClient = this.didClient;
        if (asusDidClient != null) {
            asusDidClient.unbind();
        }
    }

    @Override
    public final String getOaid() {
        return this.oaid;
    }

    @Override
    public final boolean isLimited() {
        return false;
    }

    @Override
    public final boolean isSupported() {
        return this.supported;
    }

    @Override
    public final void onBindFailed() {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onResult(false, this);
        }
    }

    @Override
    public final void onServiceBound(IInterface iInterface) {
        IOaidService iOaidService = (IOaidService) iInterface;
        try {
            // Each identifier is queried in its own try block, so one failing call does not stop
            // the others. A failed query keeps the earlier value, and a null result becomes an
            // empty string.
            this.udid = iOaidService.getUdid();
            if (this.udid == null) {
                this.udid = "";
            }
        } catch (Throwable th) {
        }
        try {
            this.oaid = iOaidService.getOaid();
            if (this.oaid == null) {
                this.oaid = "";
            }
        } catch (Throwable th2) {
        }
        try {
            this.vaid = iOaidService.getVaid();
            if (this.vaid == null) {
                this.vaid = "";
            }
        } catch (Throwable th3) {
        }
        try {
            this.aaid = iOaidService.getAaid();
            if (this.aaid == null) {
                this.aaid = "";
            }
        } catch (Throwable th4) {
        }
        // If this query throws, supported keeps its old value, so the callback reports false on a
        // first bind.
        try {
            this.supported = iOaidService.isSupported();
        } catch (Throwable th5) {
        }
        // Unbinds after all values are copied and before notifying, so the connection is released
        // even if the callback throws.
        if (this.didClient != null) {
            this.didClient.unbind();
        }
        if (this.callback != null) {
            this.callback.onResult(this.supported, this);
        }
    }

    @Override
    public final IBinder asBinder() {
        return null;
    }

    @Override
    public final void onListenerAttached(ResultCallback resultCallback) {
        // Passes this object as the BinderListener whose onServiceBound or onBindFailed receives
        // the outcome of the bind.
        this.didClient.bind(this);
    }
}
