/*
 * Polls for a device id and stores it once a usable value appears; otherwise it reschedules itself
 * using the task's own interval.
 */
package app.core;

import android.os.Handler;
import android.text.TextUtils;

public class DeviceIdTask extends HandlerTask {

    public DeviceIdTask(Handler handler, long delay, long period) {
        super(handler, delay, period);
    }

    @Override
    public void run() {
        String deviceId = AppInfoProvider.getDeviceSource().getDeviceId();
        // An empty id and the literal "0" both count as missing, so either one leads to another
        // scheduled check instead of a save.
        if (!TextUtils.isEmpty(deviceId) && !"0".equals(deviceId)) {
            AppInfoProvider.getDeviceStore().saveDeviceId(deviceId);
            TaskLogger.log("[DeviceIdTask] did is " + deviceId);
            return;
        }
        // No usable id yet, check again later
        schedule(getInterval());
        TaskLogger.log("[DeviceIdTask] did is null, continue check.");
    }
}
