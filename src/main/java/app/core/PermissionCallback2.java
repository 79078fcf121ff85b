package app.core;

/**
 * The answer to the notification permission request.
 */
public interface PermissionCallback2 {

    void onGranted();

    void onDenied();
}
