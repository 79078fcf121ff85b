package app.core;

import android.content.Context;
import android.content.Intent;

/**
 * Makes the intent of a settings screen the user is sent to.
 */
public abstract class SettingsIntentProvider {

    public final Context context;
    public final String action;
    public final String packageName;

    public SettingsIntentProvider(Context context, String action, String packageName) {
        this.context = context;
        this.action = action;
        this.packageName = packageName;
    }

    public abstract Intent createSettingsIntent();
}
