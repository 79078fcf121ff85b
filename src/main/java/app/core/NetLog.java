/*
 * Static helpers that send error and debug messages to the Android log under one fixed tag, only
 * while the static logEnabled flag is set.
 */
package app.core;

import android.util.Log;

import com.meiqia.core.MeiQiaService;

import okhttp3.Request;

public class NetLog {
    public static void logError(String message) {
        if (MeiQiaService.logEnabled) {
            Log.e("meiqia_log", message);
        }
    }

    public static void logDebug(String message) {
        if (MeiQiaService.logEnabled) {
            Log.d("meiqia_log", message);
        }
    }

    public static void logRequest(Request request) {
    }
}
