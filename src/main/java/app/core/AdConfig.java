package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * The video ad SDK's state of this run: the activity that loads ads, the advertising ids and the
 * consent flags sent with each request (no GDPR consent, no age restriction).
 */
public class AdConfig {
    public static final AdConfig INSTANCE = new AdConfig();
    public WeakReference<Activity> contextRef = new WeakReference<>(null);
    public String advertisingId = "";
    public String aaid = "";
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public int getGdpr() {
        return 0;
    }

    public int getAgeRestricted() {
        return 0;
    }

    /**
     * Runs the task on the main thread.
     */
    public void post(Runnable task) {
        handler.post(task);
    }
}
