package app.core;

import android.content.Context;

import com.lannevel.box.BaseApplication;

/**
 * The start-up work that waits for the user's consent: until the information-protection dialog is
 * accepted (is_first_enter), no SDK is set up.
 */
public class AppInitializer {
    public static boolean isFirstEnter() {
        return SpHelper.getBoolean("file_user_data", "is_first_enter", true);
    }

    /** Sets up the ad SDK, the risk check and the delayed log upload. */
    public static void initApplication() {
        long start = System.currentTimeMillis();
        Context context = BaseApplication.getContext();
        AdManager.getInstance().initAdSdk();
        AdManager.enabled = true;
        LauncherTimeReport.reportAdInitTime(System.currentTimeMillis() - start);
        RiskChecker.initRiskCheck(context, AgreementUrls.getTongdunInfo());
        DelayedInitTask.start(context);
    }
}
