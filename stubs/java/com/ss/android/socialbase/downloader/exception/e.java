// Stand-in for the error that pauses a download until Wi-Fi is back of the download library (com.ss.android.socialbase), which no registry serves.
package com.ss.android.socialbase.downloader.exception;

public class e extends BaseException {

    public e(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
