package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lannevel.box.BaseApplication;

/**
 * Opens this app's page in the phone's app store, where the user can rate it.
 */
public class AppStoreHelper {
    public static void launchAppStore() {
        Context context = BaseApplication.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShortToast(context, "未找到应用市场");
        }
    }
}
