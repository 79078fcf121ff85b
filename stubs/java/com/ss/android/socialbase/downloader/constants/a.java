// Stand-in for the async handle states of the download library (com.ss.android.socialbase), which no registry serves.
package com.ss.android.socialbase.downloader.constants;

public enum a {
    ASYNC_HANDLE_NONE, ASYNC_HANDLE_WAITING, ASYNC_HANDLE_RESTART, ASYNC_HANDLE_DOWNLOADING, ASYNC_HANDLE_DOWNLOADED
}
