/*
 * Maps a download's total size to a level from 1 to 5 and ignores the id, url and path. Each
 * threshold is an exclusive upper bound, so 10 MB gives 3 and exactly 1 MB gives 2.
 */
package app.core;

public class FileSizeLevelProvider implements DownloadComponents.ConnectionCountAdapter {

    @Override
    public int getLevel(int id, String url, String path, long totalBytes) {
        int level;
        if (totalBytes < 1 * 1024 * 1024) {
            level = 1;
        } else if (totalBytes < 5 * 1024 * 1024) {
            level = 2;
        } else if (totalBytes < 50 * 1024 * 1024) {
            level = 3;
        } else if (totalBytes < 100 * 1024 * 1024) {
            level = 4;
        } else {
            level = 5;
        }
        return level;
    }
}
