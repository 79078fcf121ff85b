package app.core;

/**
 * Told when a chat request has gone through, as DownloadCallback6 is.
 */
public interface BaseListener2 extends DownloadCallback6 {
}
