package app.core;

import android.content.Context;
import android.os.Handler;

/**
 * What runs after the pending crash data is handled: the wait for a device id to send reports
 * with ({@link DeviceIdTask}).
 */
public class FollowUpScheduler {
    public static final long DEVICE_ID_CHECK_MS = 30000L;

    public final Handler handler;
    public final Context context;

    public FollowUpScheduler(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    public static FollowUpScheduler of(Handler handler, Context context) {
        return new FollowUpScheduler(handler, context);
    }

    public void start() {
        new DeviceIdTask(handler, 0, DEVICE_ID_CHECK_MS).start();
    }
}
