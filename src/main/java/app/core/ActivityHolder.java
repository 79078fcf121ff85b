/*
 * Keeps a process-wide singleton that remembers the current Activity through a weak reference, so
 * the holder never keeps a finished Activity from being garbage-collected.
 */
package app.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityHolder {
    public static ActivityHolder INSTANCE = new ActivityHolder();
    public WeakReference<Activity> activityRef;

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public void onForeground() {
    }

    public void onBackground() {
    }

    /**
     * Returns null before setActivity is first called, and also after the referenced Activity has
     * been collected.
     */
    public Activity getActivity() {
        if (activityRef != null) {
            return (Activity) activityRef.get();
        }
        return null;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
