/*
 * Runs work on a new named thread and checks whether a package is installed. runInNamedThread
 * wraps each task in NamedThreadRunnable, which records the submitting thread's stack trace when
 * it is built. If the task later throws, that trace is logged with the exception, showing where
 * the work was started.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

public final class TrackerUtils {
    /**
     * A null runnable is ignored. A null or empty name becomes "TrackerDr" and names both the
     * thread and the wrapper.
     */
    public static void runInNamedThread(@Nullable String threadName, Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (TextUtils.isEmpty(threadName)) {
            threadName = "TrackerDr";
        }
        new Thread(new NamedThreadRunnable(runnable, threadName), threadName).start();
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        PackageManager pm = context.getPackageManager();
        boolean isInstalled = false;
        try {
            // Any failure, including a package that is not found, reports not installed.
            PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_META_DATA);
            if (info != null) isInstalled = true;
        } catch (Throwable t) {
            // ignore
        }
        return isInstalled;
    }

    public static class NamedThreadRunnable implements Runnable {
        public final Runnable task;
        public final String threadName;
        public final String originStack;

        public NamedThreadRunnable(Runnable r, String name) {
            task = r;
            threadName = name;
            // The constructor runs on the caller's thread, so this trace records the submission
            // point, not the worker.
            originStack = Log.getStackTraceString(new RuntimeException("origin stacktrace"));
        }

        @Override
        public void run() {
            // Only Exception is caught and logged with the thread name and origin trace; an Error
            // still ends the thread.
            try {
                task.run();
            } catch (Exception e) {
                e.printStackTrace();
                OaidLogger.error("TrackerDr", "Thread:" + threadName +
                        " exception\n" + originStack, e);
            }
        }
    }
}
