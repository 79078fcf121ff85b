// Stand-in for the Pangle adnet SDK's logger (com.bytedance.sdk.adnet.d.d), which no registry serves:
// debug lines go to logcat.
package com.bytedance.sdk.adnet.d;

import android.util.Log;

public class d {
    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    /** A log sink: a for errors, b for debug lines. */
    public interface Logger {
        void a(String tag, String message);

        void b(String tag, String message);
    }
}
