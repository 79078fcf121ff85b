package app.core;

/**
 * Hears whether a permission request was granted, or which permission was denied.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(String permission);
}
