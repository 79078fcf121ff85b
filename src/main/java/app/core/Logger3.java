/*
 * Small logging abstraction with error, verbose and debug levels, each taking a tag, a message and
 * an optional throwable. The nested AndroidLogger implements it by passing each call directly to
 * android.util.Log.
 */
package app.core;

import android.util.Log;

import androidx.annotation.Nullable;

public interface Logger3 {
    void error(String tag, String msg, @Nullable Throwable tr);

    void verbose(String tag, String msg, @Nullable Throwable tr);

    void debug(String tag, String msg, @Nullable Throwable tr);

    /**
     * Passes each call to the matching android.util.Log method with the same tag, message and
     * throwable.
     */
    class AndroidLogger implements Logger3 {

        @Override
        public void error(String tag, String msg, Throwable tr) {
            Log.e(tag, msg, tr);
        }

        @Override
        public void verbose(String tag, String msg, Throwable tr) {
            Log.v(tag, msg, tr);
        }

        @Override
        public void debug(String tag, String msg, Throwable tr) {
            Log.d(tag, msg, tr);
        }
    }
}
