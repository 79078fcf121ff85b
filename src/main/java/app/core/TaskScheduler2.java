package app.core;

import android.app.Service;

/**
 * Runs the tasks handed to a download service: it starts the service with the first task and
 * tells the registered listener when the service is bound.
 */
public interface TaskScheduler2<T extends Service> {

    void register(ServiceListener listener);

    void addListener(DownloadTaskBuilder task);

    void removeListener(DownloadTaskBuilder task);

    void stopTask(int id);

    void stop();
}
