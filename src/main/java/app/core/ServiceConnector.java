package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the download service and keeps its interface while connected; the callback binder is
 * registered on it so that its messages come back. Connect changes are published on EventBus2.
 */
public abstract class ServiceConnector<CALLBACK extends Binder, INTERFACE extends IInterface>
        implements IDownloadService, ServiceConnection {

    public final CALLBACK callback;
    public volatile INTERFACE iface;
    public final Class<?> serviceClass;
    public boolean foregroundRequested = false;
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    public ServiceConnector(Class<?> serviceClass) {
        this.serviceClass = serviceClass;
        this.callback = createMessageCallback();
    }

    public abstract CALLBACK createMessageCallback();

    public abstract INTERFACE toInterface(IBinder iBinder);

    public abstract void registerCallback(INTERFACE anInterface, CALLBACK callback) throws RemoteException;

    public abstract void unregisterCallback(INTERFACE anInterface, CALLBACK callback) throws RemoteException;

    public abstract boolean isDownloading(int id);

    public INTERFACE getIface() {
        return iface;
    }

    @Override
    public boolean isRunning(int downloadId) {
        return isDownloading(downloadId);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        INTERFACE connected = toInterface(binder);
        if (connected == null) {
            DownloadLog.warn(this, "the service %s gave no binder", serviceClass.getSimpleName());
            return;
        }
        iface = connected;
        try {
            registerCallback(connected, callback);
        } catch (RemoteException e) {
            DownloadLog.errorWithThrowable(this, e, "register callback failed");
        }
        List<Runnable> runnables;
        synchronized (pendingTasks) {
            runnables = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
        }
        for (Runnable runnable : runnables) {
            runnable.run();
        }
        EventBus2.getInstance().asyncPublishInNewThread(new DownloadServiceConnectChangedEvent(
                DownloadServiceConnectChangedEvent.ConnectStatus.connected, serviceClass));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        iface = null;
        EventBus2.getInstance().asyncPublishInNewThread(new DownloadServiceConnectChangedEvent(
                DownloadServiceConnectChangedEvent.ConnectStatus.lost, serviceClass));
    }

    @Override
    public void startService(Context context) {
        bindStartByContext(context, null);
    }

    public void bindStartByContext(Context context, Runnable connectedRunnable) {
        if (connectedRunnable != null) {
            synchronized (pendingTasks) {
                if (!pendingTasks.contains(connectedRunnable)) {
                    pendingTasks.add(connectedRunnable);
                }
            }
        }
        Intent intent = new Intent(context, serviceClass);
        foregroundRequested = MessageFormatter.needMakeServiceForeground(context);
        intent.putExtra("is_foreground", foregroundRequested);
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        if (foregroundRequested && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public boolean isForeground() {
        return foregroundRequested;
    }

    @Override
    public boolean isConnected() {
        return iface != null;
    }
}
