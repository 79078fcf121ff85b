/*
 * Holds one eagerly created, process-wide instance that stores the Context given to init and hands
 * it back to later callers.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContextHolder2 {
    @SuppressLint("StaticFieldLeak")
    public static AppContextHolder2 instance;
    public Context appContext;

    static {
        AppContextHolder2 holder = new AppContextHolder2();
        instance = holder;
    }

    public static AppContextHolder2 getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeping the application context rather than the passed one avoids holding an Activity;
        // null input clears it.
        this.appContext = (context != null) ? context.getApplicationContext() : null;
    }

    public Context getAppContext() {
        return this.appContext;
    }
}
