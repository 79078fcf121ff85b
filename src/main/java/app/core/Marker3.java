package app.core;

import com.liulishuo.filedownloader.message.IFlowDirectly;

/**
 * Marks a snapshot that DownloadMessageRouter hands to its primary listener at once, without the
 * ordered flow.
 */
public interface Marker3 extends IFlowDirectly {
}
