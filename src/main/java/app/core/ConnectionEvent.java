package app.core;

import com.liulishuo.filedownloader.FileDownloadConnectListener;

/**
 * Told when the download service connects or is lost; ServiceManager registers it on EventBus2
 * under "event.service.connect.changed".
 */
public abstract class ConnectionEvent extends FileDownloadConnectListener {
}
