package app.core;

import android.content.Context;

/**
 * The app's context for the ad download library.
 */
public class GlobalContext {

    public static Context get() {
        return AppContextHolder.getContext();
    }
}
