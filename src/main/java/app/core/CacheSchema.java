package app.core;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * The tables of the downloads' database: their columns and their CREATE statements.
 */
public class CacheSchema {

    public static final String[] downloaderColumns = DownloadInfo.COLUMNS;
    public static final String downloaderSchema = "CREATE TABLE IF NOT EXISTS downloader (_id INTEGER PRIMARY KEY, url TEXT, savePath TEXT, name TEXT, title TEXT, mimeType TEXT, packageName TEXT, extra TEXT, status INTEGER, curBytes INTEGER, totalBytes INTEGER, chunkCount INTEGER, eTag TEXT, onlyWifi INTEGER, retryCount INTEGER, statusAtDbInit INTEGER, md5 TEXT, headers TEXT)";
    public static final String[] chunkColumns = {"_id", "chunkIndex", "hostChunkIndex", "startOffset", "curOffset", "endOffset"};
    public static final String chunkSchema = "CREATE TABLE IF NOT EXISTS downloadChunk (_id INTEGER, chunkIndex INTEGER, hostChunkIndex INTEGER, startOffset INTEGER, curOffset INTEGER, endOffset INTEGER)";
    public static final String[] segmentColumns = {"_id", "info"};
    public static final String segmentSchema = "CREATE TABLE IF NOT EXISTS segments (_id INTEGER PRIMARY KEY, info TEXT)";
}
