/*
 * Lazily loads a per-install identifier stored under "cdid" in SharedPreferences, creating and
 * saving a random UUID when none exists, then serves the cached value on later calls.
 */
package app.core;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CdidProvider {

    public static final AtomicBoolean initialized = new AtomicBoolean(false); // init flag
    public static String cdid = ""; // cached cdid

    public static synchronized String getOrCreateCdid(SharedPreferences preferences) {
        // only init once
        if (initialized.compareAndSet(false, true)) {
            cdid = preferences.getString("cdid", "");
            if (TextUtils.isEmpty(cdid)) {
                cdid = UUID.randomUUID().toString();
                // apply() writes in the background; the new value is returned immediately from
                // memory.
                preferences.edit().putString("cdid", cdid).apply();
            }
        }
        return cdid;
    }
}
