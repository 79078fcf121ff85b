/*
 * Detects a screen notch and measures its height for an Activity. On Android P and later it reads
 * the DisplayCutout from the window's root insets. Otherwise it falls back to vendor probes that
 * use reflection, a system property, a framework dimension resource or a package-manager feature.
 * Each probe turns a missing vendor class into false or a zero size.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import java.lang.reflect.InvocationTargetException;

public class NotchUtil {
    public static boolean hasFtFeature(Context context) {
        boolean supported = false;
        try {
            Class<?> cls = context.getClassLoader().loadClass("android.util.FtFeature");
            // The reflected method is static, so the class object passed as receiver is ignored; a
            // missing class or method leaves the result false.
            supported = ((Boolean) cls.getMethod("isFeatureSupport", int.class).invoke(cls, 32)).booleanValue();
        } catch (Exception unused) {
        }
        return supported;

    }

    public static int dipToPx(Context context, int dp) {
        // The cast truncates, e.g. 32 dp at density 2.75 gives 88 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static DisplayCutout getDisplayCutout(Activity activity) {
        // Cutouts need API 28 (P), so older devices and a null activity get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity == null) {
            return null;
        }
        Window window = activity.getWindow();
        // Root insets are null while the decor view is not attached, which also yields null here.
        WindowInsets rootWindowInsets = window != null ? window.getDecorView().getRootWindowInsets() : null;
        if (rootWindowInsets != null) {
            return rootWindowInsets.getDisplayCutout();
        }
        return null;
    }

    public static int[] getHuaweiNotchSize(Context context) {
        int[] spaceForNotch = {0, 0};
        try {
            Class<?> cls = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // getNotchHeight uses the second element of this array as the height; any failure
            // yields {0, 0}.
            return (int[]) cls.getMethod("getNotchSize").invoke(cls, new Object[0]);
        } catch (Exception unused) {
            return spaceForNotch;

        }
    }

    public static int getNotchHeight(Activity activity) {
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(activity);
        int notchResourceHeight = 0;
        DisplayCutout displayCutout = getDisplayCutout(activity);
        // Without a cutout, the vendor probes run in order and a later match overwrites an earlier
        // height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || displayCutout == null) {
            if (hasXiaomiNotch(activity)) {
                notchResourceHeight = getNotchResourceHeight(activity);
            }
            if (hasHuaweiNotch(activity)) {
                notchResourceHeight = getHuaweiNotchSize(activity)[1];
            }
            if (hasFtFeature(activity)) {
                // The height is 32 dp, raised to the status bar height when that is larger.
                notchResourceHeight = dipToPx(activity, 32);
                if (notchResourceHeight < statusBarHeight) {
                    notchResourceHeight = statusBarHeight;
                }
            }
            // An Oppo notch overrides every earlier result with the status bar height, floored at
            // 80: a status bar of 63 gives 80, one of 96 gives 96.
            return hasOppoNotch(activity) ? statusBarHeight < 80 ? 80 : statusBarHeight : notchResourceHeight;
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return displayCutout.getSafeInsetTop();
        } else {
            // A zero left inset makes the right inset the result, so whichever side carries the
            // inset is reported.
            if (displayCutout.getSafeInsetLeft() == 0) {
                return displayCutout.getSafeInsetRight();
            }
            return displayCutout.getSafeInsetLeft();
        }
    }

    public static boolean hasDisplayCutout(Activity activity) {
        return getDisplayCutout(activity) != null;
    }

    public static int getNotchResourceHeight(Context context) {
        int identifier = context.getResources().getIdentifier("notch_height", "dimen", "android");
        // getIdentifier returns 0 when the framework defines no notch_height dimension, and then 0
        // is returned.
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public static boolean hasXiaomiNotch(Context context) {
        int i = 0;
        // Only devices reporting the manufacturer Xiaomi read the ro.miui.notch property through
        // SystemProperties, with a default of 0; a value of 1 means a notch.
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            try {
                Class<?> cls = context.getClassLoader().loadClass("android.os.SystemProperties");
                i = ((Integer) cls.getMethod("getInt", String.class, Integer.TYPE).invoke(cls, "ro.miui.notch", 0)).intValue();
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException unused) {
            }
        }
        return i == 1;
    }

    public static boolean hasHuaweiNotch(Context context) {
        boolean hasNotch = false;
        try {
            Class<?> cls = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            hasNotch = ((Boolean) cls.getMethod("hasNotchInScreen").invoke(cls, new Object[0])).booleanValue();
        } catch (Exception unused) {
        }
        return hasNotch;
    }

    public static boolean hasOppoNotch(Context context) {
        try {
            return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception unused) {
            return false;
        }
    }

    public static boolean hasNotch(Activity activity) {
        // A null activity gives false; otherwise the checks stop at the first one that reports a
        // notch.
        if (activity == null || !(hasXiaomiNotch(activity) || hasHuaweiNotch(activity) || hasOppoNotch(activity) || hasFtFeature(activity) || hasDisplayCutout(activity))) {
            return false;
        }
        return true;
    }

}
