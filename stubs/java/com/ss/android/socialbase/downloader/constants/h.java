// Stand-in for the delayed retry states of the download library (com.ss.android.socialbase), which no registry serves.
package com.ss.android.socialbase.downloader.constants;

public enum h {
    DELAY_RETRY_NONE, DELAY_RETRY_WAITING, DELAY_RETRY_DOWNLOADING, DELAY_RETRY_DOWNLOADED
}
