package app.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Builder for a runtime permission request whose results go to methods of the target that are
 * annotated for the request code.
 */
public class PermissionRequest {
    public String[] permissions;
    public int requestCode;
    public Object target;

    public PermissionRequest(Object obj) {
        this.target = obj;
    }

    public static void invokeRationale(Object obj, int i) {
        invokeMethod(obj, PermissionUtils.findAnnotatedMethod(obj.getClass(), MethodCode.class, i));
    }

    public static void invokeDenied(Object obj, int i) {
        invokeMethod(obj, PermissionUtils.findAnnotatedMethod(obj.getClass(), MethodTag.class, i));
    }

    public static void invokeGranted(Object obj, int i) {
        invokeMethod(obj, PermissionUtils.findAnnotatedMethod(obj.getClass(), OnPermissionGranted.class, i));
    }

    /**
     * A null method is a no-op. Access and handler exceptions are printed, not rethrown.
     */
    public static void invokeMethodWithArgs(Object obj, Method method, Object... args) {
        if (method != null) {
            try {
                AppLog2.logDebug("permlog","executeMethodWithParam:" + method.getName() + "activity=" + obj.getClass().getName());
                // Allows calling private annotated handlers.
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                method.invoke(obj, args);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public static void invokeMethod(Object obj, Method method) {
        invokeMethodWithArgs(obj, method, new Object[0]);
    }

    /**
     * Exceptions during dispatch are logged and swallowed, so the caller always returns normally.
     */
    public static void onRequestPermissionsResult(Activity activity, int i, String[] permissions, int[] grantResults) {
        try {
            handlePermissionResult(activity, i, permissions, grantResults);
        } catch (Exception e) {
            AppLog2.logDebug("permlog","onRequestPermissionsResult error:" + e.getMessage());
        }
    }

    @TargetApi(23)
    public static void requestPermissions2(Object obj, int i, String[] permissions) {
        AppLog2.logDebug("permlog","Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
        // Below runtime-permission levels everything counts as granted, and the granted handler
        // runs at once.
        if (!PermissionUtils.isRuntimePermissionRequired()) {
            invokeGranted(obj, i);
            return;
        }
        // Only permissions not yet held are requested; if all are held, the granted handler runs.
        List<String> deniedPermissions = PermissionUtils.findDeniedPermissions(PermissionUtils.getActivity(obj), permissions);
        AppLog2.logDebug("permlog","deniedPermissionsT:" + deniedPermissions.size());
        if (deniedPermissions.size() > 0) {
            // Only Activity and androidx Fragment targets can request; anything else throws.
            if (obj instanceof Activity) {
                ((Activity) obj).requestPermissions((String[]) deniedPermissions.toArray(new String[deniedPermissions.size()]), i);
            } else if (obj instanceof Fragment) {
                ((Fragment) obj).requestPermissions((String[]) deniedPermissions.toArray(new String[deniedPermissions.size()]), i);
            } else {
                throw new IllegalArgumentException(obj.getClass().getName() + " is not supported");
            }
        } else {
            invokeGranted(obj, i);
        }
    }

    /**
     * Expects permissions and grantResults to be parallel arrays, with permissions at least as
     * long.
     */
    public static void handlePermissionResult(Object obj, int i, String[] permissions, int[] grantResults) {
        List deniedPermissions = new ArrayList();
        for (int i2 = 0; i2 < grantResults.length; i2++) {
            // Any result other than 0, PERMISSION_GRANTED, counts as denied. Empty results count
            // as all granted.
            if (grantResults[i2] != 0) {
                deniedPermissions.add(permissions[i2]);
            }
        }
        AppLog2.logDebug("permlog","deniedPermissions.size()=" + deniedPermissions.size());
        if (deniedPermissions.size() > 0) {
            // A permanent denial goes to the denied handler; otherwise the MethodCode handler
            // runs.
            if (PermissionUtils.hasPermanentlyDenied(PermissionUtils.getActivity(obj), deniedPermissions)) {
                invokeDenied(obj, i);
            } else {
                invokeRationale(obj, i);
            }
        } else {
            invokeGranted(obj, i);
        }
    }

    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    @TargetApi(23)
    public void request() {
        // Uses whatever code and permissions the setters stored.
        requestPermissions2(this.target, this.requestCode, this.permissions);
    }

    public PermissionRequest setRequestCode(int i) {
        this.requestCode = i;
        return this;
    }

    public PermissionRequest setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }
}
