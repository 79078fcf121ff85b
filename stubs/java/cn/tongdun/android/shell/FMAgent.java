// Stand-in for the Tongdun risk SDK's agent (cn.tongdun.android.shell.FMAgent), which no registry serves.
// No device fingerprint is collected: the black box is the device's ANDROID_ID.
package cn.tongdun.android.shell;

import android.content.Context;
import android.provider.Settings;

import cn.tongdun.android.shell.inter.FMCallback;

public class FMAgent {
    public static final String ENV_PRODUCTION = "production";

    public static void initWithCallback(Context context, String env, FMCallback callback) {
        String blackBox = onEvent(context);
        if (callback != null) {
            callback.onEvent(blackBox);
        }
    }

    public static String onEvent(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }
}
