package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.appbox.baseutils.GlobalConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks, and requests whose answer comes back to a callback.
 */
public class PermissionUtils {

    public static boolean isRuntimePermissionRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasPermission(String permission) {
        return getDeniedPermissions(GlobalConfig.getInstance().getContext(), permission).isEmpty();
    }

    public static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static List<String> findDeniedPermissions(Activity activity, String... permissions) {
        return getDeniedPermissions(activity, permissions);
    }

    /** True when one of them was denied with "don't ask again", so no prompt will show. */
    public static boolean hasPermanentlyDenied(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** The activity of an Activity or a Fragment, else null. */
    public static Activity getActivity(Object target) {
        if (target instanceof Activity) {
            return (Activity) target;
        }
        return target instanceof Fragment ? ((Fragment) target).getActivity() : null;
    }

    /** The method of the class carrying the annotation with that value, or null. */
    public static Method findAnnotatedMethod(Class<?> cls, Class<? extends Annotation> annotationClass, int value) {
        for (Method method : cls.getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(annotationClass);
            try {
                if (annotation != null && Integer.valueOf(value).equals(annotationClass.getMethod("value").invoke(annotation))) {
                    return method;
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return null;
    }

    public static boolean hasNotificationPermission() {
        return NotificationManagerCompat.from(GlobalConfig.getInstance().getContext()).areNotificationsEnabled();
    }

    /** Granted at once while notifications are on; else asks for POST_NOTIFICATIONS (API 33+). */
    public static void requestNotificationPermission(Activity activity, final PermissionCallback2 callback) {
        if (hasNotificationPermission()) {
            callback.onGranted();
            return;
        }
        requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, new RequestCallback() {
            @Override
            public void onGranted() {
                callback.onGranted();
            }

            @Override
            public void onDenied(String permission) {
                callback.onDenied();
            }
        });
    }

    /** Asks from the activity in front (ActivityHolder). */
    public static void requestPermissions(String[] permissions, RequestCallback callback) {
        requestPermissions(ActivityHolder.getInstance().getActivity(), permissions, callback);
    }

    /**
     * Granted at once when all are held; otherwise asked through a fragment added to the
     * activity, and denied at once when there is no FragmentActivity to ask from.
     */
    public static void requestPermissions(Activity activity, String[] permissions, RequestCallback callback) {
        List<String> denied = getDeniedPermissions(GlobalConfig.getInstance().getContext(), permissions);
        if (denied.isEmpty()) {
            callback.onGranted();
        } else if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = denied.toArray(new String[0]);
            fragment.callback = callback;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
        } else {
            callback.onDenied(denied.get(0));
        }
    }

    public interface RequestCallback extends PermissionCallback {
    }

    /** Asks once it is attached, answers the callback and removes itself. */
    public static class RequestFragment extends Fragment {
        public String[] permissions;
        public RequestCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] results, int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    callback.onDenied(permissions[i]);
                    return;
                }
            }
            callback.onGranted();
        }
    }
}
