// Stand-in for the byte-invalid retry states of the download library (com.ss.android.socialbase), which no registry serves.
package com.ss.android.socialbase.downloader.constants;

public enum b {
    BYTE_INVALID_RETRY_STATUS_NONE, BYTE_INVALID_RETRY_STATUS_DOWNLOADING, BYTE_INVALID_RETRY_STATUS_DOWNLOADED
}
