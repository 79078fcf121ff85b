// Stand-in for the enqueue types of the download library (com.ss.android.socialbase), which no registry serves.
package com.ss.android.socialbase.downloader.constants;

public enum f {
    ENQUEUE_NONE, ENQUEUE_HEAD, ENQUEUE_TAIL
}
