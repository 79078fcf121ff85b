/*
 * Sends launch timing and playback diagnostics as analytics events through EventTracker2. Every
 * method builds a fresh string map. All but reportPlayerError post it under b_launcher_time, told
 * apart by page_type: 0 application init, 1 welcome page, 2 home page, 3 ad init, 4 video info and
 * 6 load error. Player errors go to u_player_error with no page type.
 */
package app.core;

import com.appbox.retrofithttp.exception.ApiException;

import java.util.HashMap;

public class LauncherTimeReport {


    /**
     * Numbers become strings by concatenation, so a time of 1500 is sent as "1500" with no unit
     * attached.
     */
    public static void reportApplicationInitTime(long time) {
        AppLog2.logDebug("LauncherTimeReportUtils", "reporApplicationInitTime" + ":" + time);
        HashMap<String, String> params = new HashMap<>();
        params.put("launch_time", time + "");
        params.put("page_type", "0");
        EventTracker2.trackEvent("b_launcher_time", params);
    }

    public static void reportHomePageLaunchTime(long time) {
        AppLog2.logDebug("LauncherTimeReportUtils", "reporHomePageLaunerTime" + ":" + time);
        HashMap<String, String> params = new HashMap<>();
        params.put("launch_time", time + "");
        params.put("page_type", "2");
        EventTracker2.trackEvent("b_launcher_time", params);
    }

    public static void reportAdInitTime(long time) {
        AppLog2.logDebug("LauncherTimeReportUtils", "reportAdInitTime" + ":" + time);
        HashMap<String, String> params = new HashMap<>();
        params.put("launch_time", time + "");
        params.put("page_type", "3");
        EventTracker2.trackEvent("b_launcher_time", params);
    }


    /**
     * A null exception is reported as the text error instead of its message. This page_type 6
     * entry carries no launch_time.
     */
    public static void reportLoadError(ApiException e) {
        HashMap<String, String> params = new HashMap<>();
        params.put("load_error_info", e == null ? "error" : e.getMessage());
        params.put("page_type", "6");
        EventTracker2.trackEvent("b_launcher_time", params);
    }

    public static void reportPlayerError(int what, int extra) {
        HashMap<String, String> params = new HashMap<>();
        params.put("what", "" + what);
        params.put("extra", "" + extra);
        EventTracker2.trackEvent("u_player_error", params);
    }

    /**
     * Sends the what and extra codes as strings under page_type 4, the same pair that
     * reportPlayerError sends to a different event.
     */
    public static void reportVideoInfo(int what, int extra) {
        AppLog2.logDebug("LauncherTimeReportUtils", "reportVideoInfo:what=" + what + "extra=" + extra);
        HashMap<String, String> params = new HashMap<>();
        params.put("what", "" + what);
        params.put("extra", "" + extra);
        params.put("page_type", "4");
        EventTracker2.trackEvent("b_launcher_time", params);
    }

    public static void reportWelcomePageLaunchTime(long time) {
        AppLog2.logDebug("LauncherTimeReportUtils", "reportWelcomePageLaunerTime" + ":" + time);
        HashMap<String, String> params = new HashMap<>();
        params.put("launch_time", time + "");
        params.put("page_type", "1");
        EventTracker2.trackEvent("b_launcher_time", params);
    }

}
