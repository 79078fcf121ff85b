package app.core;

import android.content.Context;

/**
 * Binds a download to the view that shows it: its task, listeners, settings and clicks.
 */
public interface DownloadBinder {

    DownloadBinder bindContext(Context context);

    DownloadBinder addListener(int id, DownloadConfig2 listener);

    DownloadBinder setDownloadTask(DownloadRequest task);

    DownloadBinder setDownloadId(long downloadId);

    DownloadBinder setDownloadSetting(StatusCallback setting);

    DownloadBinder setDialogListenerAlias(SettingsStore settings);

    DownloadBinder setClickListener(RetryCallback listener);

    DownloadBinder setButtonClickListener(ExtraCallback listener);

    void onBind();

    boolean onUnbind(int id);

    void unbind();

    boolean isBound();

    long getUnbindTime();

    void handleAction(boolean fromNotification);

    void handleDownload(int actionType);
}
