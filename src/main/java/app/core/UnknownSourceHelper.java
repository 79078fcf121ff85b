package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;

import org.json.JSONObject;

/**
 * Sends the user to the setting that allows installing packages from this app, and starts the
 * install afterwards.
 */
public class UnknownSourceHelper {

    /**
     * False when the setting cannot be opened (before Android 8, or without such a screen).
     */
    public static boolean jumpToUnknownSourceSettings(Activity activity, Intent installIntent, int requestId, JSONObject config) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        Intent settings = new UnknownSourcesIntent(activity).createSettingsIntent();
        if (!JsonUtils2.canHandleIntent(activity, settings)) {
            return false;
        }
        activity.startActivity(settings);
        return true;
    }

    public static boolean startInstallIntent(Activity activity, Intent installIntent, boolean newTask) {
        if (installIntent == null) {
            return false;
        }
        if (newTask) {
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivity(installIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void reportJumpSuccess(int requestId, JSONObject config) {
        EventReporter2.getInstance().send(requestId, "guide_auth_jump_success", config);
    }

    public static void reportConfirmClick(int requestId, JSONObject config) {
        EventReporter2.getInstance().send(requestId, "guide_auth_dialog_confirm", config);
    }

    public static void reportCancel(int requestId, JSONObject config) {
        EventReporter2.getInstance().send(requestId, "guide_auth_dialog_cancel", config);
    }
}
