// Stand-in for the error of a finished download whose bytes do not add up of the download library (com.ss.android.socialbase), which no registry serves.
package com.ss.android.socialbase.downloader.exception;

public class f extends BaseException {

    public f(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
