package app.core;

import android.annotation.SuppressLint;
import android.telephony.TelephonyManager;

public final class DeviceIdReader {
    /** The phone's IMEI, or null where the app may not read it. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String readDeviceId(TelephonyManager telephonyManager) {
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
