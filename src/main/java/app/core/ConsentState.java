/*
 * Adapts an OAID provider to the consent interface. The consent id is the provider's OAID, or ""
 * when it has none. Consent counts as given exactly when the provider reports support. Reset does
 * nothing, and tracking is never reported as limited.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

public final class ConsentState implements ConsentProvider {
    public Context context;

    public ConsentState(Context context) {
        this.context = context;
    }

    @Override
    public final void reset() {

    }

    @Override
    public final boolean isTrackingLimited() {
        return false;
    }

    @Override
    public final String getConsentId() {
        String oaid = OaidProvider2.getInstance(context).getOaid();
        return TextUtils.isEmpty(oaid) ? "" : oaid;
    }

    @Override
    public final boolean isConsentGiven() {
        return OaidProvider2.getInstance(context).isSupported();
    }

    @Override
    public final void notifyListener(ResultCallback resultCallback) {
        if (resultCallback != null) {
            // Any throwable from the callback is caught and logged, so it never reaches the
            // caller.
            try {
                resultCallback.onResult(isConsentGiven(), this);
            } catch (Throwable th) {
                SdkConfig.logError(th);
            }
        }
    }
}
