/*
 * Routes the logger's two levels to Android logcat: a as error, b as debug.
 */
package app.core;

import android.util.Log;

public class LogcatLogger implements com.bytedance.sdk.adnet.d.d.Logger {
    @Override
    public void a(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
