/*
 * Receives the outcome of a download: the source URL, the file path, the file and extra JSON data.
 */
package app.core;

import com.ss.android.socialbase.downloader.exception.BaseException;

import java.io.File;

import org.json.JSONObject;

public interface DownloadResultHandler {
    /**
     * May throw the downloader library's BaseException back to the caller.
     */
    void onResult(String url, String filePath, File file, JSONObject json) throws BaseException;
}
