/*
 * Requests Android runtime permissions and reports the outcome by reflectively calling methods on
 * the requesting Activity or Fragment that carry an annotation matching the request code. A caller
 * builds a request with with, setRequestCode and setPermissions, then calls request. If nothing is
 * missing, the granted handler runs at once; otherwise the platform dialog is shown. The
 * platform's result must then be passed to onRequestPermissionsResult, which chooses between the
 * granted, denied and rationale handlers.
 */
package app.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {
    public String[] permissions;
    public int requestCode;
    public Object target;

    public PermissionRequest(Object target) {
        this.target = target;
    }

    public static void invokeRationale(Object target, int requestCode) {
        // Each of these three helpers looks up the method carrying the given annotation for this
        // request code. If none is found, invokeMethodWithArgs receives null and does nothing.
        invokeMethod(target, PermissionUtils.findAnnotatedMethod(target.getClass(), MethodCode.class, requestCode));
    }

    public static void invokeDenied(Object target, int requestCode) {
        invokeMethod(target, PermissionUtils.findAnnotatedMethod(target.getClass(), MethodTag.class, requestCode));
    }

    public static void invokeGranted(Object target, int requestCode) {
        invokeMethod(target, PermissionUtils.findAnnotatedMethod(target.getClass(), OnPermissionGranted.class, requestCode));
    }

    public static void invokeMethodWithArgs(Object target, Method method, Object... args) {
        if (method != null) {
            try {
                AppLog2.logDebug("permlog","executeMethodWithParam:" + method.getName() + "activity=" + target.getClass().getName());
                // Making the method accessible lets handlers be private.
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                // Reflection failures and exceptions thrown inside the handler are only printed,
                // so they never reach the caller.
                method.invoke(target, args);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public static void invokeMethod(Object target, Method method) {
        // Handlers are called with no arguments, so they must declare no parameters.
        invokeMethodWithArgs(target, method, new Object[0]);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Any exception during result handling is logged and swallowed, so it never propagates
            // out of the permission callback.
            handlePermissionResult(activity, requestCode, permissions, grantResults);
        } catch (Exception e) {
            AppLog2.logDebug("permlog","onRequestPermissionsResult error:" + e.getMessage());
        }
    }

    @TargetApi(23)
    public static void requestPermissions2(Object target, int requestCode, String[] permissions) {
        AppLog2.logDebug("permlog","Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
        // When PermissionUtils reports that no runtime check is needed, the granted handler runs
        // directly and nothing is requested.
        if (!PermissionUtils.isRuntimePermissionRequired()) {
            invokeGranted(target, requestCode);
            return;
        }
        List<String> deniedPermissions = PermissionUtils.findDeniedPermissions(PermissionUtils.getActivity(target), permissions);
        AppLog2.logDebug("permlog","deniedPermissionsT:" + deniedPermissions.size());
        // Only permissions not yet granted are requested, so the later result covers just that
        // subset.
        if (deniedPermissions.size() > 0) {
            if (target instanceof Activity) {
                ((Activity) target).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
            } else if (target instanceof Fragment) {
                ((Fragment) target).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
            } else {
                // Only Activity and androidx Fragment targets can issue the request; any other
                // target type throws.
                throw new IllegalArgumentException(target.getClass().getName() + " is not supported");
            }
        } else {
            invokeGranted(target, requestCode);
        }
    }

    public static void handlePermissionResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        List deniedPermissions = new ArrayList();
        // Results are paired with permissions by index, so permissions must be at least as long as
        // grantResults. For permissions {A, B} and results {granted, denied}, the denied list is
        // [B].
        for (int i = 0; i < grantResults.length; i++) {
            // Any result other than PERMISSION_GRANTED counts as denied. Empty results count
            // as all granted.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        AppLog2.logDebug("permlog","deniedPermissions.size()=" + deniedPermissions.size());
        if (deniedPermissions.size() > 0) {
            // If PermissionUtils reports any of the denied permissions as permanently denied, the
            // MethodTag handler runs; otherwise invokeRationale calls the MethodCode handler.
            if (PermissionUtils.hasPermanentlyDenied(PermissionUtils.getActivity(target), deniedPermissions)) {
                invokeDenied(target, requestCode);
            } else {
                invokeRationale(target, requestCode);
            }
        } else {
            invokeGranted(target, requestCode);
        }
    }

    /**
     * Fluent entry point: setRequestCode and setPermissions return the same instance, and request
     * uses whatever values they set.
     */
    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    @TargetApi(23)
    public void request() {
        requestPermissions2(this.target, this.requestCode, this.permissions);
    }

    public PermissionRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequest setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }
}
