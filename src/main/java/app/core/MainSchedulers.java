/*
 * Supplies a scheduler that runs work through a Handler on the Android main looper. The holder
 * class defers building that scheduler until the initializer callback asks for it, and each lookup
 * passes it through RxAndroidHooks.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class MainSchedulers {
    public static final Scheduler MAIN_SCHEDULER = RxAndroidHooks.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainSchedulerHolder.scheduler;
        }
    });

    public static final class MainSchedulerHolder {
        public static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

    public static Scheduler getMainScheduler() {
        return RxAndroidHooks.onMainThreadScheduler(MAIN_SCHEDULER);
    }
}
