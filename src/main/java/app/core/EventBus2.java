package app.core;

import com.liulishuo.filedownloader.event.DownloadEventPoolImpl;

/**
 * The download manager's event pool: connection listeners register here and the service
 * connections publish their connect-changed events.
 */
public class EventBus2 extends DownloadEventPoolImpl {

    public static final EventBus2 instance = new EventBus2();

    public static EventBus2 getInstance() {
        return instance;
    }
}
