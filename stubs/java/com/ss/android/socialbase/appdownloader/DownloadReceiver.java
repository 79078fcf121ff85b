// Stand-in for the receiver of the app download library (com.ss.android.socialbase.appdownloader),
// which no registry serves.
package com.ss.android.socialbase.appdownloader;

/**
 * The app downloads' receiver: on a network change the failed downloads start again.
 */
public class DownloadReceiver extends com.ss.android.socialbase.downloader.downloader.DownloadReceiver {
}
