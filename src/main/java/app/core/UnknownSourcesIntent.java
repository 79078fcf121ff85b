/*
 * Builds the Android 8.0+ settings intent that opens the "install unknown apps" permission screen
 * for this app's own package.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.O)
public class UnknownSourcesIntent extends SettingsIntentProvider {
    public UnknownSourcesIntent(Context context) {
        super(context, null, null);
    }

    @Override
    public Intent createSettingsIntent() {
        // The "package:" URI limits the screen to this app, e.g. "package:" followed by the value
        // of getPackageName().
        Intent unknownSourcesIntent = new Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + context.getPackageName())
        );
        // NEW_TASK allows starting from a non-activity context; NO_HISTORY and
        // EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and the recents
        // list.
        unknownSourcesIntent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        | Intent.FLAG_ACTIVITY_NEW_TASK
        );
        return unknownSourcesIntent;
    }
}
