package app.core;

/**
 * Hears whether a permission request was granted or denied.
 */
public interface PermissionCallback2 {
    void onGranted();

    void onDenied();
}
