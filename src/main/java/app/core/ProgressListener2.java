/*
 * Callback that receives progress as downloaded and total byte counts.
 */
package app.core;

public interface ProgressListener2 {
    void onProgress(int downloadedBytes, int totalBytes);
}
