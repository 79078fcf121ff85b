/*
 * ConsentProvider that answers OAID requests through VivoIdProvider on Android P and newer. Below
 * P it reports unsupported and passes a ShellExecutor instead of itself. Anything thrown while
 * requesting is logged.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public final class OaidProvider implements ConsentProvider {

    public Context context;

    public OaidProvider(Context c) {
        this.context = c;
    }

    @Override
    public final void requestOaid(ResultCallback callback) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                callback.onResult(false, new ShellExecutor());
                return;
            }

            if (null != callback) {
                callback.onResult(this.isSupported(), this);
            }
        } catch (Throwable ignored) {
            SdkConfig.logError(ignored);
        }
    }

    @Override
    public final boolean isLimited() {
        // Always reports not limited.
        return false;
    }


    public final void logMessage(String msg) {
    }


    @Override
    public final String getOaid() {
        String id = VivoIdProvider.getInstance(context).getOaid();
        // getOaid never returns null: a null or empty id becomes an empty string.
        if (TextUtils.isEmpty(id)) {
            id = "";
        }
        return id;
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean isSupported() {
        return VivoIdProvider.getInstance(context).isSupported();
    }


}
