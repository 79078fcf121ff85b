package app.core;

import android.content.Context;

/**
 * The app's context, as the app download controller reads it.
 */
public class DownloaderContext {

    public static Context getAppContext() {
        return AppContextHolder.getContext();
    }
}
