// Stand-in for the chunk sync states of the download library (com.ss.android.socialbase), which no registry serves.
package com.ss.android.socialbase.downloader.constants;

public enum d {
    SYNC_NONE, SYNC_START, SYNC_SUCCESS
}
