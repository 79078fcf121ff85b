package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.downloader.IndependentProcessDownloadService;

/**
 * Binds the download process's service (IndependentProcessDownloadService). Tasks added before
 * it is bound wait here and are handed to it once it is.
 */
public class TaskSchedulerImpl implements TaskScheduler2<IndependentProcessDownloadService>, ServiceConnection {

    public ServiceListener listener;
    public IBinder binder;
    public boolean binding;
    public final SparseArray<DownloadTaskBuilder> waitingTasks = new SparseArray<>();

    @Override
    public void register(ServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void addListener(DownloadTaskBuilder task) {
        if (task == null) {
            return;
        }
        synchronized (waitingTasks) {
            if (binder == null) {
                waitingTasks.put(task.getDownloadId(), task);
                bind();
                return;
            }
        }
        AbsDownloadEngine engine = DownloadComponents2.getFileStore();
        if (engine != null) {
            engine.tryDownload(task, true);
        }
    }

    @Override
    public void removeListener(DownloadTaskBuilder task) {
        if (task != null) {
            synchronized (waitingTasks) {
                waitingTasks.remove(task.getDownloadId());
            }
        }
    }

    @Override
    public void stopTask(int id) {
        synchronized (waitingTasks) {
            waitingTasks.remove(id);
        }
        AbsDownloadEngine engine = DownloadComponents2.getFileStore();
        if (engine != null) {
            engine.pauseTask(id);
        }
    }

    @Override
    public void stop() {
        Context context = DownloadComponents2.getAppContext();
        if (context != null && (binder != null || binding)) {
            context.unbindService(this);
        }
        binder = null;
        binding = false;
    }

    public final void bind() {
        Context context = DownloadComponents2.getAppContext();
        if (context == null || binding || binder != null) {
            return;
        }
        binding = true;
        context.bindService(new Intent(context, IndependentProcessDownloadService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binding = false;
        if (service == null) {
            return;
        }
        synchronized (waitingTasks) {
            binder = service;
        }
        if (listener != null) {
            listener.onServiceConnected(service);
        }
        SparseArray<DownloadTaskBuilder> tasks;
        synchronized (waitingTasks) {
            tasks = waitingTasks.clone();
            waitingTasks.clear();
        }
        for (int i = 0; i < tasks.size(); i++) {
            addListener(tasks.valueAt(i));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
        if (listener != null) {
            listener.onServiceDisconnected();
        }
    }
}
