/*
 * Collects device and locale values as strings. Each method catches any Throwable, and most turn a
 * missing result into an empty, trimmed string. Device id, subscriber id and signal come from the
 * DeviceIdProvider returned by com.pgl.sys.ces.b.e(), and the Android ID comes from secure
 * settings. Battery capacity is read by reflection and kept in a static field that later calls
 * reuse.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {
    /**
     * -1 means not read yet. Any value at or above zero, including the 0 left by a failed read, is
     * reused by getBatteryCapacity without retrying.
     */
    public static double cachedBatteryCapacity = -1;

    /**
     * 时区
     */
    public static String getTimeZone() {
        String timeZone = null;
        try {
            TimeZone tz = TimeZone.getDefault();
            // false asks for the standard-time name, so the result does not change when daylight
            // saving starts or ends.
            timeZone = tz.getDisplayName(false, TimeZone.SHORT);
        } catch (Throwable e) {
        }
        if (timeZone == null) {
            timeZone = "";
        }
        return timeZone.trim();
    }

    /**
     * 设备id
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        String result = "";
        // A null provider or a throwing call leaves result as an empty string, and the check below
        // catches a null returned by the provider.
        DeviceIdProvider provider = com.pgl.sys.ces.b.e();
        if (provider != null) {
            try {
                result = provider.a() ;
            } catch (Throwable ignored) {
            }
        }
        if (result == null) {
            result = "";
        }
        return result.trim();
    }

    public static String getDeviceSignal() {
        String result = "";
        try {
            DeviceIdProvider provider = com.pgl.sys.ces.b.e() ;
            if (provider != null) {
                result = provider.e() ;
            }
        } catch (Throwable e) {
        }
        // Concatenating with an empty string turns a null from the provider into the text "null"
        // rather than returning null.
        return result + "";
    }

    @SuppressLint("MissingPermission")
    public static String getSubscriberId(Context context) {
        String result = null;
        DeviceIdProvider provider = com.pgl.sys.ces.b.e();
        if (provider != null) {
            try {
                result = provider.b() ;
            } catch (Throwable e) {
            }
        }
        if (result == null) {
            result = "";
        }

        return result.trim();
    }

    /**
     * android Id
     */
    public static String getAndroidId(Context context) {
        String result = null;
        try {
            result = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
        }
        if (result == null) {
            result = "";
        }

        return result.trim();
    }

    /**
     * 区域，格式 语言_国家
     */
    public static String getLocale(Context context) {
        String result = null;
        try {
            // Builds language_country: "en" and "US" give "en_US", and a locale with no country
            // gives "en_".
            result = context.getResources().getConfiguration().locale.getLanguage() + "_"
                    + context.getResources().getConfiguration().locale.getCountry();
        } catch (Throwable e) {
        }
        if (result == null) {
            result = "";
        }

        return result.trim();
    }

    /**
     * 电池容量
     */
    public static String getBatteryCapacity(Context context) {
        double result = 0;
        // A cached value from an earlier call, including 0 after a failure, skips the reflection.
        if (cachedBatteryCapacity >= 0) {
            result = cachedBatteryCapacity;
        } else {
            try {
                // Any failure here, such as a missing class, a missing method or an access error,
                // is caught and leaves result at 0.
                Class<?> powerProfile = Class.forName("com.android.internal.os.PowerProfile");
                Constructor<?> constructor = powerProfile.getConstructor(Context.class);
                Object object = constructor.newInstance(context);
                Method method = powerProfile.getDeclaredMethod("getAveragePower", String.class);
                method.setAccessible(true);
                Object value = method.invoke(object, "battery.capacity");
                // Unboxing requires getAveragePower to return a Double. Any other type throws a
                // ClassCastException, which the catch below swallows.
                result = (Double) value;
            } catch (Throwable e) {
            }
            // The value is stored even when the read failed, so later calls return it instead of
            // repeating the reflection.
            cachedBatteryCapacity = result;
        }
        // The cast truncates toward zero, so 3000.7 becomes "3000".
        return Integer.toString((int) result);
    }

}
