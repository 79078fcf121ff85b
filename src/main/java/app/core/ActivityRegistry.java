package app.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity of the app download library that is in front, as far as it registered itself.
 */
public class ActivityRegistry {

    public static final ActivityRegistry instance = new ActivityRegistry();
    public WeakReference<Activity> current;

    public static ActivityRegistry getInstance() {
        return instance;
    }

    public void register(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public Activity getCurrent() {
        return current == null ? null : current.get();
    }
}
