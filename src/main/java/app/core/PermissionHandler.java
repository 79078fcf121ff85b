/*
 * Contract for checking and requesting runtime permissions, with results routed back through
 * onRequestPermissionsResult to the given PermissionCallback.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

public interface PermissionHandler {
    void onRequestPermissionsResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, PermissionCallback permissionCallback);

    boolean hasPermission(@NonNull Context context, @NonNull String permission);
}
