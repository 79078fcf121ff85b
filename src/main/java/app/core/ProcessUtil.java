/*
 * Determines the current process name and classifies it as the main or a push process. A non-empty
 * cached name is returned at once. Otherwise the name is taken from ActivityManager's entry for
 * the current pid, or failing that from /proc/<pid>/cmdline. Whatever is found, including null, is
 * stored in the static cache. A null or empty value triggers a fresh lookup on the next call.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ProcessUtil {
    public static String cachedProcessName;

    public static boolean isPushProcess(Context context) {
        String processName = getProcessName(context);
        if (processName != null) {
            // Matches by suffix, e.g. "com.example:push" or "com.example:pushservice".
            return processName.endsWith(":push") || processName.endsWith(":pushservice");
        }
        return false;
    }

    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        if (processName == null) {
            return false;
        }
        // Secondary process names carry a ":" suffix, so any colon rules out the main process
        // before the package-name comparison.
        if (processName.contains(":")) {
            return false;
        }
        return processName.equals(context.getPackageName());
    }

    public static String readCmdline() {
        BufferedReader reader = null;
        String cmdline;
        try {
            // iso-8859-1 maps each byte to one char. Reading stops at the first NUL or at end of
            // stream, so only the text before the first argument separator is kept.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            StringBuilder sb = new StringBuilder();
            while (true) {
                int read = reader.read();
                if (read <= 0) {
                    break;
                }
                sb.append((char) read);
            }
            cmdline = sb.toString();
        } catch (Throwable e) {
            return null;
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
                // ignore
            }
        }
        return cmdline;
    }

    public static String getProcessName(Context context) {
        String processName = cachedProcessName;
        if (!TextUtils.isEmpty(processName)) return processName;

        try {
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo next : ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses()) {
                if (next.pid == myPid) {
                    cachedProcessName = next.processName;
                    return  cachedProcessName ;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cachedProcessName = readCmdline();
        return cachedProcessName;
    }
}
