package app.core;

import android.util.Log;

import com.meiqia.core.MeiQiaService;

import okhttp3.Request;

public class NetLog {
    public static void logError(String tag) {
        // Messages are dropped unless this static flag is true.
        if (MeiQiaService.OooOOo) {
            Log.e("meiqia_log", tag);
        }
    }

    public static void logDebug(String tag) {
        if (MeiQiaService.OooOOo) {
            Log.d("meiqia_log", tag);
        }
    }

    public static void logRequest(Request request) {
    }
}
