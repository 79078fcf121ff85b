package app.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Which vendor's system the phone runs, from its build and system properties.
 */
public class RomUtils {
    public static boolean is(String name) {
        return Build.MANUFACTURER.equalsIgnoreCase(name) || Build.BRAND.equalsIgnoreCase(name);
    }

    public static boolean hasProperty(String name) {
        return !TextUtils.isEmpty(VivoIdProvider.getSystemProperty(name, ""));
    }

    public static boolean isHuawei(Context context) {
        return is("huawei") || is("honor") || TrackerUtils.isPackageInstalled(context, "com.huawei.hwid");
    }

    public static boolean isMiui() {
        return hasProperty("ro.miui.ui.version.name");
    }

    public static boolean isOppo() {
        return is("oppo") || is("realme") || hasProperty("ro.build.version.opporom");
    }

    public static boolean isVivo() {
        return is("vivo") || hasProperty("ro.vivo.os.version");
    }

    public static boolean isMeizu() {
        return is("meizu") || Build.DISPLAY.toLowerCase().contains("flyme");
    }

    public static boolean isOnePlus() {
        return is("oneplus");
    }

    public static boolean isSamsung() {
        return is("samsung");
    }

    public static boolean isNubia() {
        return is("nubia");
    }

    public static boolean isAsus() {
        return is("asus");
    }
}
