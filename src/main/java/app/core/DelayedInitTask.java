/*
 * Background task that processes pending data from directories resolved for the context and then
 * starts a follow-up scheduler. It is posted to the shared background handler, and only from the
 * process whose name equals the package name.
 */
package app.core;

import android.content.Context;
import android.os.Handler;

public final class DelayedInitTask implements Runnable {

    /**
     * - Application context
     */
    public Context context;

    /**
     * Constructor
     *
     * @param context Application context
     */
    public DelayedInitTask(Context context) {
        this.context = context;
    }

    /**
     * Schedule the task.
     * @param context the context
     */
    public static void start(Context context) {
        DelayedInitTask.startDelayed(context, 0);
    }

    /**
     * Schedule the task.
     */
    public static void startDelayed(Context context, int delay) {
        try {
            // The task is posted only when the process name equals the package name; if the lookup
            // throws, the check is skipped and the task is still posted.
            if (!AppInfoProvider.getInstance().getProcessName().equals(context.getPackageName())) {
                return;
            }
        } catch (Exception ignore) {

        }

        Handler handler = BackgroundThread.getHandler();
        handler.postDelayed(new DelayedInitTask(context), delay);
    }

    @Override
    public void run() {
        try {

            new PendingDataProcessor(context).process(PendingDirs.resolve(context));
        } catch (Throwable e) {
            CrashLog.logError(e);
        } finally {
            // The follow-up scheduler starts in finally, so it runs even when processing throws.
            FollowUpScheduler.of(BackgroundThread.getHandler(), context).start();
        }
    }
}
