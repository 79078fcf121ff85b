package app.core;

import android.util.Log;

public final class CrashLog {
    public static void logError(Throwable t) {
        Log.e("npth", "crash reporting failed", t);
    }
}
