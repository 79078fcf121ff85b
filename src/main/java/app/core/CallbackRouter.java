package app.core;

/**
 * Decides which listener group receives a download's callbacks; set through DownloadConfig.
 */
public interface CallbackRouter {
}
