package app.core;

import android.app.Activity;

public class StatusBarUtils {

    public static int getStatusBarHeight(Activity activity) {
        return StatusBarHelper.getStatusBarHeight(activity);
    }
}
