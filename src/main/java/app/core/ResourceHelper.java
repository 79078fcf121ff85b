package app.core;

import android.content.Context;

/**
 * Looks up the app download library's resources by name.
 */
public class ResourceHelper {

    public static int getStringResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
