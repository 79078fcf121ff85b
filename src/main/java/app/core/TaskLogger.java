package app.core;

import android.util.Log;

public final class TaskLogger {
    public static void log(String message) {
        Log.d("npth", message);
    }
}
