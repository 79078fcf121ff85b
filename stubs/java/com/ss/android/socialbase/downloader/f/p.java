// Stand-in for the error thrown when a chunk buffer pool is closed while a reader or writer waits of the download library (com.ss.android.socialbase), which no registry serves.
package com.ss.android.socialbase.downloader.f;

public class p extends Exception {

    public p(String message) {
        super(message);
    }
}
