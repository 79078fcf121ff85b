/*
 * Collects device identifiers and returns them as strings. getIdsJson finds an id in system
 * settings or through Settings2 on external storage, copies it into whichever store lacks it, and
 * returns up to ten entries stored under it as JSON. The Orange fingerprint is cached per process
 * and returned either raw or XOR-masked, Base64-encoded and prefixed with "fuels:". Other methods
 * return the SIM serial and the telephony device id (both need READ_PHONE_STATE), the package name
 * and a UUID from IdStore. Each public method catches Throwable and returns an empty string, false
 * or a fixed default instead of throwing, and this class writes the two cache fields only while
 * holding the class lock.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.yxcorp.kuaishou.addfp.android.Orange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONObject;

public final class DeviceIds {
    /**
     * Holds the first non-empty fingerprint that getOrangeName fetched. While it is empty, each
     * call fetches again.
     */
    public static String cachedName = "";
    /**
     * Holds the masked "fuels:" string built by getFuelsId. It is reset to empty after a failure,
     * so the next call rebuilds it.
     */
    public static String cachedFuelsId = "";

    /**
     * Returns a JSON object string, or "" when no id is found, no entries exist or anything
     * throws. The id is read from system settings first. Only when that is empty is the value read
     * from storage, and a value found there is copied back into settings.
     */
    public static String getIdsJson(Context context) {
        String result = "";
        try {
            String id = getSettingsString(context, "");
            boolean isEmpty = TextUtils.isEmpty(id);
            String aid = "";
            if (isEmpty) {
                boolean hasStorage = false;
                // Either storage permission is enough. Without both, the storage read is skipped
                // and aid stays empty, so only the settings id can lead to entries.
                if (PermissionHelper2.hasAnyPermission(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    hasStorage = true;
                }
                DeviceInfoUtils.isDisabled();
                String key = "";
                if (hasStorage) {
                    aid = Settings2.getInstance(context).readValue(key);
                    if (!TextUtils.isEmpty(aid)) {
                        // Copies the storage value into system settings so the next call finds it
                        // in the first lookup. A failed write only returns false, and its result
                        // is ignored here.
                        putSettingsString(context, key, aid);
                    }
                }
            } else {
                // Here settings already held an id. The storage copy is checked and written only
                // when it is empty, so afterwards both stores carry the id.
                boolean hasStorage = PermissionHelper2.hasAnyPermission(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                DeviceInfoUtils.isDisabled();
                if (hasStorage) {
                    aid = Settings2.getInstance(context).readValue("");
                    if (TextUtils.isEmpty(aid)) {
                        Settings2.writeValue(context, id);
                    }
                }
            }
            // Entries are looked up by the settings id first and, if that gives a null or empty
            // map, by the storage value.
            if (!TextUtils.isEmpty(id) || !TextUtils.isEmpty(aid)) {
                Map<String, String> paths = Settings2.getInstance(context).readEntries(id);
                if (paths == null || paths.size() == 0) {
                    paths = Settings2.getInstance(context).readEntries(aid);
                }
                if (paths != null && paths.size() > 0) {
                    // Walks the entries from last to first, taking at most ten.
                    ListIterator<Map.Entry<String, String>> iterator = new ArrayList<>(paths.entrySet()).listIterator(paths.size());
                    JSONObject obj = new JSONObject();
                    int i = 0;
                    // A put that throws skips the increment, but previous() has already moved, so
                    // the loop still ends when the entries run out. For example, 15 entries yield
                    // the last 10 in map order.
                    while (iterator.hasPrevious() && i < 10) {
                        try {
                            Map.Entry<String, String> entry = iterator.previous();
                            if (entry != null) {
                                obj.put((String) entry.getKey(), entry.getValue());
                            }
                            i++;
                        } catch (Throwable ignored) {
                        }
                    }
                    // An object with no entries falls through and returns "" rather than "{}".
                    if (obj.length() > 0) {
                        return obj.toString();
                    }
                }
            }
            return result;
        } catch (Throwable e) {
            SdkConfig.logError(e);
            return "";
        }
    }

    /**
     * A fetched non-empty fingerprint is cached and returned. An empty fetch returns "KWE_OTHER"
     * without caching it, so a later call tries Orange again. Any throw gives "".
     */
    public static synchronized String getOrangeName() {
        synchronized (DeviceIds.class) {
            try {
                if (TextUtils.isEmpty(cachedName)) {
                    String cachedValue = Orange.getInstance().getFingerprint();
                    SdkConfig.logDebug("nammm :" + cachedValue);
                    if (!TextUtils.isEmpty(cachedValue)) {
                        cachedName = cachedValue;
                        return cachedValue;
                    }
                    return "KWE_OTHER";
                }
                return cachedName;
            } catch (Throwable e) {
                return "";
            }
        }
    }

    /**
     * Returns "" without READ_PHONE_STATE. On Android 10 and later, the serials from
     * DeviceInfoUtils are sorted and the first two slots are checked. Below that, the value from
     * the bridge is tried before TelephonyManager.
     */
    public static String getSimSerial(Context context) {
        String id = "";
        try {
            if (!PermissionHelper2.hasPermission(context, new String[]{"android.permission.READ_PHONE_STATE"})) {
                return id;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String[] idss = DeviceInfoUtils.getSimSerials(context);
                // A null element in the array or fewer than two elements throws here or in the
                // loop, and the outer catch turns that into "".
                Arrays.sort(idss);
                // When both slots pass the check, the second one in sorted order is kept, because
                // it overwrites id.
                for (int i = 0; i < 2; i++) {
                    String s = idss[i];
                    if (!TextUtils.isEmpty(s) && !s.startsWith("")) {
                        id = s;
                    }
                }
                return id;
            }
            try {
                // A failure in the bridge is swallowed and leaves id empty for the
                // TelephonyManager path below.
                id = ServiceManagerProxy.init(context).bridge.getSimSerialNumber();
            } catch (Throwable ignored) {
            }
            if (TextUtils.isEmpty(id) || id.startsWith("")) {
                // "phone" is the name behind Context.TELEPHONY_SERVICE.
                id = ((TelephonyManager) context.getSystemService("phone")).getSimSerialNumber();
            }
            if (TextUtils.isEmpty(id)) {
                return "";
            }
            return id;
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * Settings.System.getString returns null for an unset key. Callers test the result with
     * TextUtils.isEmpty, which treats null as empty.
     */
    public static String getSettingsString(Context context, String key) {
        try {
            return android.provider.Settings.System.getString(context.getContentResolver(), key);
        } catch (Throwable e) {
            SdkConfig.logError(e);
            return "";
        }
    }

    /**
     * Returns the result of the settings provider write, or false when the write throws, for
     * example when the app may not write system settings.
     */
    public static boolean putSettingsString(Context context, String key, String value) {
        try {
            return android.provider.Settings.System.putString(context.getContentResolver(), key, value);
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Returns "" without READ_PHONE_STATE, on Android 10 and later, or on any throw. Otherwise the
     * bridge value is used first, and TelephonyManager is tried as a fallback.
     */
    public static String getDeviceId(Context context) {
        String id = "";
        try {
            if (!PermissionHelper2.hasPermission(context, new String[]{"android.permission.READ_PHONE_STATE"})) {
                return id;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return id;
            }
            try {
                id = ServiceManagerProxy.init(context).bridge.getDeviceId();
            } catch (Throwable ignored) {
            }
            if (TextUtils.isEmpty(id) || id.startsWith("")) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // If TelephonyManager is null, whatever the bridge produced is returned unchanged.
                if (tm != null) {
                    id = tm.getDeviceId();
                    if (TextUtils.isEmpty(id)) {
                        return "";
                    }
                }
                return id;
            }
            return id;
        } catch (Throwable e) {
            SdkConfig.logError(e);
            return "";
        }
    }

    /**
     * Builds the fingerprint once and caches it. An empty fingerprint or a throw resets the cache
     * and returns "", so the next call retries.
     */
    public static synchronized String getFuelsId() {
        String cachedValue;
        synchronized (DeviceIds.class) {
            try {
                if (TextUtils.isEmpty(cachedFuelsId)) {
                    cachedValue = Orange.getInstance().getFingerprint();
                    SdkConfig.logDebug("" + cachedValue);
                    if (!TextUtils.isEmpty(cachedValue)) {
                        // On Android, getBytes uses UTF-8. Each byte is then XORed with 0xa5
                        // (165); for example 'A', which is 0x41, becomes 0xE4.
                        byte[] data = cachedValue.getBytes();
                        int i = 0;
                        // Masks every byte with 0xa5 before encoding.
                        while (true) {
                            if (i >= data.length) {
                                break;
                            }
                            data[i] = (byte) (data[i] ^ 165);
                            i = i + 1;
                        }
                        // Flag 0 is Base64.DEFAULT.
                        cachedFuelsId = "fuels:" + Base64.encodeToString(data, 0).replace("", "").replace("", "");
                    }
                    if (!TextUtils.isEmpty(cachedFuelsId)) {
                        return cachedFuelsId;
                    }
                } else {
                    return cachedFuelsId;
                }
            } catch (Throwable e) {
                SdkConfig.logError(e);
            }
            // Reached only after a throw or when the fingerprint was empty.
            cachedFuelsId = "";
            return "";
        }
    }

    /**
     * Removes every '=' and '&' from the package name, or returns "" if the name cannot be read.
     */
    public static String getPackageNameSafe(Context context) {
        try {
            return context.getPackageName().replace("=", "").replace("&", "");
        } catch (Throwable e) {
            SdkConfig.logError(e);
            return "";
        }
    }

    /**
     * Reads the value stored under the key from Defaults, and maps null or empty to "".
     */
    public static String getUuid(Context context) {
        try {
            String key = Defaults.defaults.getKey();
            String uuid = IdStore.getInstance().read(context, key, false);
            if (!TextUtils.isEmpty(uuid)) {
                return uuid;
            }
            return "";
        } catch (Throwable e) {
            SdkConfig.logError(e);
            return "";
        }
    }
}
