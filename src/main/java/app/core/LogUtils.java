package app.core;

import android.util.Log;

import java.util.Locale;

public final class LogUtils {
    public static final String TAG = "adnet";

    public static void e(String format, Object... args) {
        Log.e(TAG, String.format(Locale.US, format, args));
    }
}
