package app.core;

import android.util.Log;

import com.meiqia.core.MeiQiaService;

import okhttp3.Request;

public class NetLog {
    public static void logError(String tag) {
        // Messages are dropped unless this static flag is true.
        if (MeiQiaService.logEnabled) {
            Log.e("meiqia_log", tag);
        }
    }

    public static void logDebug(String tag) {
        if (MeiQiaService.logEnabled) {
            Log.d("meiqia_log", tag);
        }
    }

    public static void logRequest(Request request) {
    }
}
