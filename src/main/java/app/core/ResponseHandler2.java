package app.core;

import com.ss.android.socialbase.downloader.network.l;

public interface ResponseHandler2 {
    /**
     * Turns a status code and the body argument into an int result.
     */
    int handleStatus(int code, l body);
}
