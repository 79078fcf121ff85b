// Stand-in for the signal that a download has to start over of the download library (com.ss.android.socialbase), which no registry serves.
package com.ss.android.socialbase.downloader.exception;

public class h extends Exception {

    public h(String message) {
        super(message);
    }
}
