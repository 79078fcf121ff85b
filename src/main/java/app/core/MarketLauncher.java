package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a download's app in the store instead of downloading it.
 */
public class MarketLauncher {

    /**
     * Opens the app itself when it is installed.
     */
    public static boolean launchDirect(TaskConfig config) {
        Context context = AppContextHolder.getContext();
        if (context == null || config == null || config.request == null || TextUtils.isEmpty(config.request.getPackageName())) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(config.request.getPackageName());
        if (intent == null) {
            return false;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    public static boolean launchMarket(TaskConfig config, int linkMode) {
        Context context = AppContextHolder.getContext();
        if (context == null || config == null || config.request == null || TextUtils.isEmpty(config.request.getPackageName())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + config.request.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!JsonUtils2.canHandleIntent(context, intent)) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
