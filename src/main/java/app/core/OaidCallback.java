/*
 * Receives the OAID lookup result, stores a non-empty id in Settings2.oaid and releases OaHelper's
 * latch. Afterwards it releases the provider and saves the id to OaidCache.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

public final class OaidCallback implements ResultCallback {

    public Context context;

    public OaidCallback(Settings2 settings, Context context) {
        this.context = context;
    }

    @Override
    public final void onResult(boolean isSupported, ConsentProvider provider) {
        try {
            // The lookup is skipped when no provider was given. An
            // unsupported provider is still asked for its id.
            if (provider == null) {
                SdkConfig.logDebug("not support OAID");
            } else {
                String oaid = provider.getOaid();
                SdkConfig.logDebug("get OAID " + oaid);
                if (!TextUtils.isEmpty(oaid)) {
                    // An empty id leaves any earlier Settings2.oaid in place, and that earlier
                    // value is what gets cached below.
                    Settings2.oaid = oaid;
                }
            }
            OaHelper.getInstance().releaseLatch();
        } catch (Throwable e) {
            SdkConfig.logError(e);
        } finally {
            try {
                if (provider != null) {
                    provider.release();
                }
                // This runs in finally, so it caches any non-empty Settings2.oaid not starting
                // with "KWE", even one set earlier, and ignores errors raised while caching.
                if(!TextUtils.isEmpty(Settings2.oaid)
                        && !Settings2.oaid.startsWith("KWE")) {//如果是有效的oaid，将其缓存到本地
                    new OaidCache(context).save(Settings2.oaid);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
