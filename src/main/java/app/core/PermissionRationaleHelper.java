package app.core;

import android.Manifest;
import android.app.Activity;

import java.util.HashMap;

/**
 * The storage and phone-state permissions that saving pictures and cash-out need: whether they are
 * granted, asking for them on the screen in front, and reporting a refusal.
 */
public class PermissionRationaleHelper {
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean hasStoragePermission() {
        for (String permission : STORAGE) {
            if (!PermissionUtils.hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission() {
        for (String permission : PERMISSIONS) {
            if (!PermissionUtils.hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    /** Asks the activity in front for the permissions that hasPermission checks. */
    public static void requestPermission() {
        Activity activity = ActivityHolder.getInstance().getActivity();
        if (activity != null) {
            PermissionRequest.with(activity).setPermissions(PERMISSIONS).request();
        }
    }

    /** Reports that the user refused permissions, for good when neverAsk. */
    public static void reportDenied(boolean neverAsk, String[] permissions) {
        HashMap<String, String> params = new HashMap<>();
        params.put("never_ask", neverAsk ? "1" : "0");
        params.put("permissions", permissions == null ? "" : String.join(",", permissions));
        EventTracker2.trackEvent("e_permission_denied", params);
    }
}
