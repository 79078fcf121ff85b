package app.core;

import com.ss.android.socialbase.downloader.model.c;

import java.util.List;

/**
 * A request made ahead of a download, kept so that the download can use its answer.
 */
public interface ReusableTask {

    List<c> getRequestHeaders();

    void awaitReady() throws InterruptedException;

    boolean isSuccessful();

    boolean isValid();

    void release();
}
