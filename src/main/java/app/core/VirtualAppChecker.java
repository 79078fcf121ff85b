package app.core;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks for a second copy of the app, an emulator and root.
 */
public class VirtualAppChecker {
    public static final String[] EMULATOR_FILES = {"/dev/qemu_pipe", "/dev/socket/qemud", "/system/lib/libc_malloc_debug_qemu.so", "/system/bin/qemu-props"};
    public static final String[] ROOT_APP_FILES = {"/system/app/Superuser.apk", "/system/app/SuperSU.apk", "/system/priv-app/Superuser.apk", "/data/adb/magisk"};

    /**
     * Two copies of the app (one in a cloning or virtual-app container) cannot both hold the local
     * socket named after the package; the callback is told when it is held already.
     */
    public static boolean checkDuplicateInstance(String packageName, Callback2 callback) {
        return LocalSocketGuard.getInstance().tryBind(packageName, callback);
    }

    /**
     * Emulator signs in the build and in the device files; the callback gets the signs found,
     * comma-separated, empty when none.
     */
    public static boolean isEmulator(Context context, StringCallback callback) {
        List<String> found = new ArrayList<>();
        if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")) {
            found.add("fingerprint");
        }
        if (Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")) {
            found.add("model");
        }
        if (Build.MANUFACTURER.contains("Genymotion")) {
            found.add("manufacturer");
        }
        if (Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu") || Build.HARDWARE.contains("vbox")) {
            found.add("hardware");
        }
        for (String path : EMULATOR_FILES) {
            if (new File(path).exists()) {
                found.add(path);
            }
        }
        if (callback != null) {
            callback.onResult(String.join(",", found));
        }
        return !found.isEmpty();
    }

    /**
     * A root manager app installed in the system image or Magisk's data.
     */
    public static boolean isRooted() {
        for (String path : ROOT_APP_FILES) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
