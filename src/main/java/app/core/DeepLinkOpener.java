/*
 * Tries to launch an installed app through a VIEW deep link whose URL template and extra key come
 * from a JSON config, and returns whether an activity was started. tryOpenApp builds the intent,
 * then calls buildInfoA and buildInfoB, which each return a new object only when the package named
 * under config key "ar", or the one under "as", is installed. If either returns null the launch is
 * abandoned, and every failure, including a thrown exception, reports false.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONObject;

public class DeepLinkOpener {
    /**
     * Returns null when neither configured package is installed; the "ar" package is checked
     * before the "as" one.
     */
    public static com.ss.android.downloadlib.a.a.e buildInfoA(@NonNull JSONObject config, String tag) {
        String packageName = ConfigJson.getString(config, "ar", tag);
        String altPackageName = ConfigJson.getString(config, "as", tag);
        if(JsonUtils2.isAppInstalled(GlobalContext.get(), packageName)) {
            return new com.ss.android.downloadlib.a.a.e();
        }
        if(JsonUtils2.isAppInstalled(GlobalContext.get(), altPackageName)) {
            return new com.ss.android.downloadlib.a.a.e();
        }
        return null;
    }

    public static com.ss.android.downloadlib.a.a.f buildInfoB(String downUrl, @NonNull JSONObject config, String tag) {
        String packageName = ConfigJson.getString(config, "ar", tag);
        String altPackageName = ConfigJson.getString(config, "as", tag);
        if(JsonUtils2.isAppInstalled(GlobalContext.get(), packageName)) {
            ConfigJson.getString(config, "at", tag);
            return new com.ss.android.downloadlib.a.a.f();
        }
        if(JsonUtils2.isAppInstalled(GlobalContext.get(), altPackageName)) {
            ConfigJson.getString(config, "au", tag);
            return new com.ss.android.downloadlib.a.a.f();
        }
        return null;
    }

    public static boolean tryOpenApp(Context context, String downUrl, String pkgName, @NonNull JSONObject config, String tag) {
        try {
            LaunchHelper.init();
            String openUrl = ConfigJson.getString(config, "ap", tag);
            // The config value is a format template with the package name substituted; a template
            // without a format specifier is used unchanged.
            openUrl = String.format(openUrl, pkgName);
            Intent intent = new com.ss.android.downloadlib.a.a.d("android.intent.action.VIEW", Uri.parse(openUrl));
            String pkgName2 = BuildChecker.getTargetPackage();
            // Pins the intent to the target package only when it is installed; otherwise any app
            // that handles the URL may receive it.
            if (JsonUtils2.isAppInstalled(GlobalContext.get(), pkgName2)) {
                intent.setPackage(pkgName2);
            }

            ArrayList infoList = new ArrayList<>();
            com.ss.android.downloadlib.a.a.g entry = new com.ss.android.downloadlib.a.a.g<>();
            com.ss.android.downloadlib.a.a.e infoA = buildInfoA(config, tag);
            com.ss.android.downloadlib.a.a.f infoB = buildInfoB(downUrl, config, tag);
            if(infoA == null || infoB == null) {
                return false;
            }

            ConfigJson.getString(config, "aq", tag);
            infoList.add(entry);
            intent.putParcelableArrayListExtra(ConfigJson.getString(config, "av", tag), infoList);
            // NEW_TASK is required to start an activity from a non-activity context, and
            // CLEAR_TASK clears any existing task of the launched app first.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("start_only_for_android", true);
            // Checking for a handler first avoids the ActivityNotFoundException that startActivity
            // would otherwise throw.
            if (!JsonUtils2.canHandleIntent(context, intent)) {
                return false;
            } else {
                context.startActivity(intent);
                return true;
            }
        }catch (Throwable e) {}
        return false;
    }
}
