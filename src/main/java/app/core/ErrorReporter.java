package app.core;

import com.ss.android.socialbase.downloader.exception.BaseException;

/**
 * Reports an app download's error.
 */
public class ErrorReporter {

    public static void report(long id, BaseException error) {
        EventReporter2.getInstance().reportError(id, error);
    }
}
