/*
 * Runs static device-integrity checks for root, emulators, hooking frameworks, cloned or
 * virtual-container installs and USB debugging, and reports the results as analytics events
 * through EventTracker2. The combining methods isHooked, isRooted, isEmulator and isInVirtualApk
 * OR single checks together and stop at the first true one. reportStatusAsync gathers the combined
 * results plus ServiceMonitor counts on a background thread into one event. Two static flags are
 * shared: runningInVirtual turns true only when the callback registered by initVirtualCheck fires,
 * and adbStatusPending lets reportAdbStatusOnce send its event a single time.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;

import com.lannevel.box.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CheatDetector {

    /**
     * File paths whose mere existence isRootedBuild treats as a sign of root; the first one found
     * ends the scan.
     */
    public static final String[] SU_PATHS = {"/su", "/su/bin/su", "/sbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su", "/system/xbin/su", "/system/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/system/bin/cufsdosck", "/system/xbin/cufsdosck", "/system/bin/cufsmgr", "/system/xbin/cufsmgr", "/system/bin/cufaevdd", "/system/xbin/cufaevdd", "/system/bin/conbb", "/system/xbin/conbb"};

    /**
     * Package-name fragments searched for in every line of this process's memory map by
     * hasFrameworkMapping.
     */
    public static List<String> blockedPackages = new ArrayList<>();
    /**
     * Files-directory paths accepted as normal; any other value makes isFilesDirSuspicious report
     * and return true.
     */
    public static List<String> virtualDataDirs = new ArrayList<>();
    /**
     * Set only through setRunningInVirtual, which the callback installed by initVirtualCheck calls
     * on detection.
     */
    public static boolean runningInVirtual = false;
    /**
     * Cleared by the first reportAdbStatusOnce call so that later calls track nothing.
     */
    public static boolean adbStatusPending = true;

    static {
        blockedPackages.add("com.droi.adocker.pro");
        blockedPackages.add("com.bly.dkplat");

        virtualDataDirs.add("/data/data/com.video.lzms/files");
        virtualDataDirs.add("/data/user/0/com.video.lzms/files");

    }

    /**
     * Captures the current call stack by creating an exception and scans its frames; returns true
     * when the zygote entry class appears twice or when any of the listed hooking-framework
     * methods appears once. Any failure yields false.
     */
    public static boolean hasHookFrames() {
        try {
            Exception e = new Exception("findhook");
            int count = 0;
            StackTraceElement[] elements = e.getStackTrace();
            for (StackTraceElement s : elements) {
                if (s.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    count++;
                    if (count == 2) return true;
                }
                if (s.getClassName().equals("com.saurik.substrate.MS$2") && s.getMethodName().equals("invoked")) {
                    return true;
                }
                if (s.getClassName().equals("de.robv.android.xposed.XposedBridge") && s.getMethodName().equals("main")) {
                    return true;
                }
                if (s.getClassName().equals("de.robv.android.xposed.XposedBridge") && s.getMethodName().equals("handleHookedMethod")) {
                    return true;
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }


    public static boolean isRunningInVirtual() {
        return runningInVirtual;
    }

    public static boolean setRunningInVirtual(boolean runningInVirtual) {
        CheatDetector.runningInVirtual = runningInVirtual;
        return runningInVirtual;
    }

    /**
     * Returns true and tracks a "cheating_check_files" event carrying the path when the app's
     * files directory matches neither virtualDataDirs entry; a matching path returns false with no
     * event.
     */
    public static boolean isFilesDirSuspicious() {
        boolean checkDir = false;
        String filesDir = BaseApplication.getContext().getFilesDir().getPath();
        Logger.logDebug("CheatingCheckUtils", "filesDir=" + filesDir);
        if (!virtualDataDirs.contains(filesDir)) {
            checkDir = true;
        }
        if (checkDir) {
            Logger.logDebug("CheatingCheckUtils", "checkDir=" + checkDir);
            HashMap<String, String> map = new HashMap<>();
            map.put("filesDir", filesDir);
            EventTracker2.trackEvent("cheating_check_files", map);
        }
        return checkDir;
    }

    /**
     * Reads this process's memory map line by line and returns true on the first line containing
     * any blockedPackages entry; a read failure prints the stack trace and returns false, and the
     * reader is closed in the finally block.
     */
    public static boolean hasFrameworkMapping() {
        BufferedReader reader = null;
        try {
            File file = new File("/proc/self/maps");
            reader = new BufferedReader(new FileReader(file));
            String readLine = null;
            while ((readLine = reader.readLine()) != null) {
                for (String block : blockedPackages) {
                    if (readLine.contains(block)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != reader) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }
        return false;
    }

    /**
     * 是否运行在app分身环境里
     */
    public static boolean isCloned(Context context) {
        if (context == null) {
            return false;
        } else {
            try {
                String pkg = context.getPackageName();
                List pkgs = context.getPackageManager().getInstalledPackages(0);
                Iterator i = pkgs.iterator();
                // Counts installed packages whose name equals this app's; a normal install yields
                // one match, so two or more return true, while a null context or any
                // package-manager exception returns false.
                int count = 0;

                while (i.hasNext()) {
                    PackageInfo info = (PackageInfo) i.next();
                    if (pkg.equals(info.packageName)) {
                        count++;
                    }
                }

                return count > 1;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Registers a duplicate-instance check whose callback flips runningInVirtual, then initialises
     * ServiceMonitor; exceptions are swallowed so the caller continues. Until that callback fires,
     * isRunningInVirtual stays false.
     */
    public static void initVirtualCheck() {
        try {
            VirtualAppChecker.checkDuplicateInstance(BaseApplication.getContext().getPackageName(), new Callback2() {
                @Override
                public void onDetected() {
                    CheatDetector.setRunningInVirtual(true);
                    Logger.logDebug("checkIsRunningInVirtualApk", "" + isRunningInVirtual());
                }
            });
            ServiceMonitor.getInstance().init(BaseApplication.getContext());
        } catch (Exception e) {

        }
    }

    /**
     * Collects the last space-separated field of every map line ending in ".so" or ".jar" into a
     * set, so each mapped file is tested once, then looks for the two hooking-framework names.
     */
    public static boolean hasSubstrateInMaps() {
        try {
            Set<String> libraries = new HashSet<String>();
            String mapsName = "/proc/" + android.os.Process.myPid() + "/maps";
            BufferedReader reader = new BufferedReader(new FileReader(mapsName));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.endsWith(".so") || line.endsWith(".jar")) {
                    int n = line.lastIndexOf(" ");
                    libraries.add(line.substring(n + 1));
                }
            }
            reader.close();

            for (String library : libraries) {
                if (library.contains("com.saurik.substrate"))
                    return true;
                if (library.contains("XposedBridge.jar"))
                    return true;
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Returns true if either listed hooking-framework package is installed; unlike most checks
     * here, an exception from the package manager is not caught and reaches the caller.
     */
    public static boolean hasXposedInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(PackageManager.GET_META_DATA)) {
            if (info.packageName.equals("de.robv.android.xposed.installer"))
                return true;
            if (info.packageName.equals("com.saurik.substrate"))
                return true;

        }
        return false;
    }

    /**
     * The emulator checker's string result is discarded; a device reporting no light sensor also
     * counts as an emulator.
     */
    public static Boolean isEmulator(Context context) {
        return VirtualAppChecker.isEmulator(context, new StringCallback() {
            @Override
            public void onResult(String s) {

            }
        }) || lacksLightSensor(context);
    }

    public static boolean isHooked(Context context) {
        return hasXposedInstalled(context) || hasSubstrateInMaps() || hasHookFrames();
    }

    /**
     * Reads the ADB_ENABLED secure setting with 0 as the default when absent, so only a positive
     * stored value counts as enabled.
     */
    public static boolean isAdbEnabled() {
        return Settings.Secure.getInt(BaseApplication.getContext().getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0;
    }

    public static boolean isRootedBuild() {
        boolean rooted = false;
        for (String path : SU_PATHS) {
            final File file = new File(path);
            if (file.exists()) {
                rooted = true;
                break;
            }
        }
        // A build whose tags contain "test-keys" counts as rooted even when none of the su paths
        // exist.
        final String tags = Build.TAGS;
        return (tags != null && tags.contains("test-keys")) || rooted;
    }

    public static boolean isRooted() {
        return VirtualAppChecker.isRooted() || isRootedBuild();
    }


    /**
     * Checks run in this order and stop at the first true, so isFilesDirSuspicious and its
     * tracking event run only when the flag, the memory-map scan and the clone count all return
     * false.
     */
    public static boolean isInVirtualApk() {
        return isRunningInVirtual() || hasFrameworkMapping() || isCloned(BaseApplication.getContext()) || isFilesDirSuspicious();
    }


    /**
     * Any exception thrown while querying XposedChecker is treated as false.
     */
    public static boolean isXposedExistAndDisabled() {
        boolean isXposedExistAndDisableIt = false;
        try {
            isXposedExistAndDisableIt = XposedChecker.getInstance().isExistAndDisabled();
        } catch (Exception ignore) {
        }
        return isXposedExistAndDisableIt;
    }

    /**
     * 调试开关打点
     */
    public static void reportAdbStatusOnce() {
        try {
            if (adbStatusPending) {
                adbStatusPending = false;
                EventTracker2.trackEvent("cheating_adb_status", null);
            }
        } catch (Exception e) {

        }
    }


    /**
     * A missing default light sensor returns true; if the sensor service lookup throws, the result
     * is false instead.
     */
    public static Boolean lacksLightSensor(Context context) {
        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (sensor == null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The checks read /proc files and query the package manager, so they run on a new thread; the
     * debug log line calls each check a second time, so every check runs twice per report. Any
     * exception is swallowed and then no event is sent.
     */
    public static void reportStatusAsync() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("isRoot", "" + isRooted());
                        map.put("isEmulator", "" + isEmulator(BaseApplication.getContext()));
                        map.put("isRunningInVirtualApk", "" + CheatDetector.isInVirtualApk());
                        map.put("isXposedExistAndDisableIt", "" + isXposedExistAndDisabled());
                        map.put("isHook", "" + isHooked(BaseApplication.getContext()));
                        map.put("serviceInfo", ServiceMonitor.getInstance().getServiceInfo());
                        map.put("serviceCounts", "" + ServiceMonitor.getInstance().getServiceCount());
                        map.put("isUserUsbDebug", "" + CheatDetector.isAdbEnabled());
                        Logger.logDebug("kestrel", "isRoot=" + isRooted() + " isEmulator" + isEmulator(BaseApplication.getContext()) + " isRunningInVirtualApk=" + CheatDetector.isInVirtualApk() + " isXposedExistAndDisableIt=" + isXposedExistAndDisabled() + " isHook=" + isHooked(BaseApplication.getContext()) + "isUserUsbDebug=" + CheatDetector.isAdbEnabled() + "serviceCounts=" + ServiceMonitor.getInstance().getServiceCount());
                        EventTracker2.trackEvent("cheating_user_status", map);
                    } catch (Exception ignore) {
                    }
                }
            }).start();
        } catch (Exception e) {

        }
    }

}
