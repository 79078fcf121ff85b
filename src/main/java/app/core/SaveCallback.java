package app.core;

import com.ss.android.socialbase.downloader.exception.BaseException;

/**
 * The end of moving a finished download to its target name.
 */
public interface SaveCallback {

    void onFailed(BaseException error);

    void onSuccess();
}
