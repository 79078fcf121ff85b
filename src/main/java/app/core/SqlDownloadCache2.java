/*
 * Persists downloads in three SQLite tables: one row per download in "downloader", chunk rows in
 * "downloadChunk", and one JSON array of segments per download in "segments". The static database
 * is opened lazily by openDatabase, which most entry points call first and which also builds the
 * prepared-statement holders for the three tables. Reads and a few writes run on the calling
 * thread. Most writes, including the many query-named methods that only set status columns and
 * return null, are queued through DownloadComponents2.executeOnFixed and return before the row
 * changes. restoreAll runs on the database executor: it scans every download row, fixes or drops
 * rows, commits the changes in one transaction through persistBatch, fills the caller's sparse
 * arrays, and then reports through the callback and the registered listener. Shared prepared
 * statements are locked while they are bound and executed, so concurrent tasks do not mix
 * bindings.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements CacheStore on the SqlDownloadCache stub. Several inherited query names are reused for
 * writes: they queue a status change on the downloader row and always return null, so callers must
 * not read a result from them.
 */
public class SqlDownloadCache2 extends SqlDownloadCache.SqlDownloadCacheStub implements CacheStore {

    /**
     * Starts false. The creating constructor sets it to false again. restoreAll sets it to true
     * only when a callback was supplied, and only after that callback's onComplete has returned.
     * isEmpty reports this flag.
     */
    public volatile boolean ready;
    /**
     * The single receiver of restored data. registerCallback replaces it, and when it is null,
     * notifyListener converts the arrays but reports nothing.
     */
    public DownloadCacheListener listener = null;

    /**
     * Shared by every instance and published once by the double-checked lock in openDatabase. It
     * is volatile so threads that skip the lock still see the assigned database.
     */
    public static volatile SQLiteDatabase database;

    /**
     * Statement holders for the three tables, built in openDatabase right after the database is
     * assigned. They are null until then, which is why many methods check them before use.
     */
    public TableStatements downloadTable;
    public TableStatements chunkTable;
    public TableStatements segmentTable;

    /**
     * With create false nothing runs. With true it calls clearAll, which queues a restore scan
     * with no output arrays and no callback, so ready stays false after that scan.
     */
    public SqlDownloadCache2(boolean create) {
        if (!create) return;
        ready = false;
        clearAll();
    }

    public SqlDownloadCache2() {
        this(false);
    }

    /**
     * Returns the ready flag, which is true only after a restore with a callback has finished.
     */
    @Override
    public boolean isEmpty() {
        return ready;
    }

    @Override
    public DownloadInfo findByKey(int downloadId, long size, String etag, String filename) {
        ContentValues values = new ContentValues();
        values.put("status", 3);
        values.put("totalBytes", size);
        values.put("eTag", etag);
        if (!TextUtils.isEmpty(filename)) {
            values.put("name", filename);
        }
        updateRowAsync(downloadId, values);
        return null;
    }

    @Override
    public DownloadInfo findByKeys(int downloadId, int total) {
        // Runs on the calling thread rather than the fixed executor, and only the chunkCount
        // column changes.
        openDatabase();
        if (database == null) return null;
        try {
            // retries counts down from 10 and the loop breaks once it goes below zero. The thread
            // therefore sleeps at most ten times, about 50 ms in total, before it updates anyway.
            int retries = 10;
            while (database.isDbLockedByCurrentThread()) {
                if (--retries < 0) break;
                try {
                    Thread.sleep(5);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            ContentValues values = new ContentValues();
            values.put("chunkCount", total);
            database.update("downloader", values, "_id = ? ", new String[]{Integer.toString(downloadId)});
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean saveInfo(DownloadInfo info) {
        openDatabase();
        if (info == null || database == null) return false;
        DownloadComponents2.executeOnFixed(new Runnable() {
            @Override
            public void run() {
                saveDownloadInfo(info);
            }
        });
        return true;
    }

    @Override
    public boolean updateSegments(int downloadId, Map<Long, Segment> segments) {
        long start = System.currentTimeMillis();
        openDatabase();
        if (database == null) return false;
        JSONArray infoArray = new JSONArray();
        try {
            // An exception while building the array stops the loop, and the segments added so far
            // are still written.
            Iterator<Long> iterator = segments.keySet().iterator();
            while (iterator.hasNext()) {
                long key = iterator.next();
                Segment segment = segments.get(key);
                infoArray.put(segment.toJson());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        Log.d("SqlDownloadCache", "json=" + infoArray);
        SQLiteStatement statement = segmentTable.updateSegmentsStatement();
        // The lock keeps clearBindings, both binds and execute together, because the statement
        // object is shared by all callers.
        synchronized (statement) {
            statement.clearBindings();
            statement.bindLong(1, downloadId);
            statement.bindString(2, infoArray.toString());
            statement.execute();
        }
        DownloaderLogger.debug("SqlDownloadCache", "updateSegments cost=" + DeviceUtils.elapsedSince(start));
        return false;
    }

    @Override
    public void deleteSegments(int downloadId) {
        openDatabase();
        if (database == null) return;
        try {
            SQLiteStatement statement = segmentTable.deleteStatement();
            deleteRowById(downloadId, statement);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public List<Segment> getSegmentList(int id) {
        return getSegments2(id);
    }

    @Override
    public void updateInfo(DownloadInfo info) {
    }

    @Override
    public List<DownloadInfo> queryByUrl(String url) {
        openDatabase();
        List<DownloadInfo> list = new ArrayList<>();
        if (database != null) {
            Cursor cursor = null;
            try {
                cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE %s = ?", "downloader", "url"), new String[]{url});
                // Every matching row is read. The list is empty when nothing matches or no
                // database is open.
                while (cursor.moveToNext()) {
                    list.add(new DownloadInfo(cursor));
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                DeviceUtils.closeQuietly(cursor);
            }
        }
        return list;
    }

    @Override
    public DownloadInfo queryByGroup(int id) {
        ContentValues values = new ContentValues();
        values.put("status", 5);
        values.put("isFirstDownload", 0);
        updateRowAsync(id, values);
        return null;
    }

    @Override
    public DownloadInfo queryByIdAndSize(int id, long size) {
        ContentValues values = new ContentValues();
        values.put("status", -3);
        values.put("curBytes", size);
        values.put("isFirstDownload", 0);
        values.put("isFirstSuccess", 0);
        updateRowAsync(id, values);
        return null;
    }

    @Override
    public DownloadInfo queryInfo(int id) {
        openDatabase();
        DownloadInfo info = null;
        if (database != null) {
            Cursor cursor = null;
            try {
                cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE %s = ?", "downloader", "_id"), new String[]{Integer.toString(id)});
                if (cursor.moveToNext()) {
                    info = new DownloadInfo(cursor);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                DeviceUtils.closeQuietly(cursor);
            }
        }
        return info;
    }

    @Override
    public DownloadInfo queryById(int id) {
        return null;
    }

    @Override
    public List<DownloadInfo> queryByPath(String path) {
        return null;
    }

    @Override
    public DownloadInfo queryByIdAndOffset(int id, long offset) {
        ContentValues values = new ContentValues();
        values.put("status", -1);
        values.put("curBytes", offset);
        if (offset > 0) {
            values.put("isFirstDownload", 0);
        }
        updateRowAsync(id, values);
        return null;
    }

    @Override
    public DownloadInfo queryByStatus(int id) {
        ContentValues values = new ContentValues();
        values.put("status", 1);
        updateRowAsync(id, values);
        return null;
    }

    @Override
    public DownloadInfo queryByTask(int id) {
        ContentValues values = new ContentValues();
        values.put("status", -7);
        updateRowAsync(id, values);
        return null;
    }

    @Override
    public DownloadInfo queryByIdAndPart(int id, long part) {
        ContentValues values = new ContentValues();
        values.put("status", -2);
        values.put("curBytes", part);
        updateRowAsync(id, values);
        return null;
    }

    @Override
    public DownloadInfo updateStoppedBytes(int id, long bytes) {
        ContentValues values = new ContentValues();
        values.put("status", -4);
        values.put("curBytes", bytes);
        updateRowAsync(id, values);
        return null;
    }

    @Override
    public DownloadInfo updateProgressBytes(int id, long bytes) {
        ContentValues values = new ContentValues();
        values.put("status", 4);
        values.put("curBytes", bytes);
        updateRowAsync(id, values);
        return null;
    }

    @Override
    public List<DownloadInfo> queryByTag(String tag) {
        return null;
    }

    @Override
    public List<DownloadInfo> queryByName(String name) {
        return null;
    }

    @Override
    public void updateTime(int id, int segIndex, long time) {
        openDatabase();
        if (id == 0 || segIndex < 0 || time < 0) return;
        if (database == null || chunkTable == null) return;
        DownloadComponents2.executeOnFixed(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteStatement statement = chunkTable.updateStatement();
                    setChunkOffset(id, segIndex, time, statement);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updateProgress(int id, int segIndex, int hostIndex, long progress) {
        openDatabase();
        if (id == 0 || segIndex < 0 || hostIndex < 0 || progress < 0) return;
        if (database == null || chunkTable == null) return;
        DownloadComponents2.executeOnFixed(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteStatement statement = chunkTable.updateStatement();
                    setHostChunkOffset(id, segIndex, hostIndex, progress, statement);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updateStatus(int id, int segIndex, int hostIndex, int status) {
        openDatabase();
        if (id == 0 || hostIndex < 0 || status == segIndex || status < 0) return;
        if (database == null || chunkTable == null) return;
        DownloadComponents2.executeOnFixed(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteStatement statement = chunkTable.updateStatement();
                    setChunkIndex(id, segIndex, hostIndex, status, statement);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    @Override
    public void registerCallback(DownloadCacheListener listener) {
        this.listener = listener;
    }

    /**
     * The list follows HashMap value order, not start-offset order. It is null, not empty, when
     * loadSegments finds no row, fails, or parses an empty array.
     */
    public ArrayList<Segment> getSegments2(int downloadId) {
        Map<Long, Segment> segments = loadSegments(downloadId);
        return (segments != null && !segments.isEmpty()) ? new ArrayList<>(segments.values()) : null;
    }

    @Override
    public void insertSegments(int downloadId, List<com.ss.android.socialbase.downloader.model.b> segments) {
        try {
            removeTask(downloadId);
            if (segments == null) return;
            for (com.ss.android.socialbase.downloader.model.b segment : segments) {
                if (segment == null) continue;
                insertSegment(segment);
                // When hasChildren() is true, the child segments from getChildren() are stored as their
                // own rows right after their parent.
                if (segment.hasChildren()) {
                    for (com.ss.android.socialbase.downloader.model.b childSegment : segment.getChildren()) {
                        insertSegment(childSegment);
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void replaceSegments(int downloadId, List<com.ss.android.socialbase.downloader.model.b> segments) {

    }

    @Override
    public void insertSegment(final com.ss.android.socialbase.downloader.model.b segment) {
        openDatabase();
        if (database == null || chunkTable == null) return;
        DownloadComponents2.executeOnFixed(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteStatement statement = chunkTable.insertStatement();
                    insertChunkRow(segment, statement);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updateSegment(com.ss.android.socialbase.downloader.model.b segment) {
        insertSegment(segment);
    }

    @Override
    public List<com.ss.android.socialbase.downloader.model.b> getSegments(int downloadId) {
        List<com.ss.android.socialbase.downloader.model.b> segments = new ArrayList<>();
        openDatabase();
        if (database != null) {
            Cursor cursor = null;
            try {
                cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE %s = ?", "downloadChunk", "_id"), new String[]{Integer.toString(downloadId)});
                while (cursor.moveToNext()) {
                    segments.add(new com.ss.android.socialbase.downloader.model.b(cursor));
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                DeviceUtils.closeQuietly(cursor);
            }
        }
        return segments;
    }

    @Override
    public void restoreAll(final SparseArray<DownloadInfo> infos, final SparseArray<List<com.ss.android.socialbase.downloader.model.b>> chunks, final CompletionCallback callback) {
        try {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    Cursor cursor = null;
                    openDatabase();
                    if (database == null) return;
                    // Null outputs are replaced by fresh arrays so later steps need no null
                    // checks. When the caller passes arrays, they are filled in place.
                    SparseArray<DownloadInfo> validInfos = (infos == null) ? new SparseArray<DownloadInfo>() : infos;
                    SparseArray<List<com.ss.android.socialbase.downloader.model.b>> validChunks = (chunks == null) ? new SparseArray<List<com.ss.android.socialbase.downloader.model.b>>() : chunks;
                    HostIpProvider provider = DownloadComponents2.getHostIpProvider();
                    // Maps the id of a row to rewrite to the info to store there. It gets running
                    // rows whose status changed to -5 (key equals id) and rows whose id the
                    // provider changed (key is the old id).
                    SparseArray<DownloadInfo> updateInfos = new SparseArray<>();
                    List<Integer> toRemoveIds = new ArrayList<>();
                    List<DownloadInfo> toRemoveInfos = new ArrayList<>();
                    try {
                        cursor = database.rawQuery("SELECT * FROM downloader", null);
                        boolean shouldRemove;
                        while (cursor.moveToNext()) {
                            DownloadInfo info = new DownloadInfo(cursor);
                            // Saves the status as stored before any of the changes below touch it.
                            info.setStatusAtDbInit(info.getStatus());
                            // The in-memory status becomes -5. It reaches the database only when
                            // the setting "status_not_update_to_db" is true, which is its default
                            // here.
                            if (info.isRunningStatus()) {
                                info.setStatus(-5);
                                if (DownloadSettings.getEmpty().getBoolean("status_not_update_to_db", true)) {
                                    updateInfos.put(info.getId(), info);
                                }
                            }
                            // A row without a save path or a name is always dropped.
                            if (!TextUtils.isEmpty(info.getSavePath()) && !TextUtils.isEmpty(info.getName())) {
                                // Status 1 with no bytes is dropped. For example, status 1 with
                                // curBytes 0 is removed, while status 1 with curBytes 500 is kept
                                // and has clearDownloading called, because it is not -3, not 11
                                // and not redirected.
                                if (info.getStatus() == 1 && info.getCurBytes() <= 0) {
                                    shouldRemove = true;
                                } else {
                                    if (info.getStatus() != -3 && info.getStatus() != 11 && !info.isSavePathRedirected()) {
                                        info.clearDownloading();
                                    }
                                    shouldRemove = false;
                                }
                                // Runs after the clearDownloading check, so a status-11 row skips
                                // clearDownloading but ends up as -5.
                                if (info.getStatus() == 11) {
                                    info.setStatus(-5);
                                }
                                // Feature flag 33554432 picks the outcome for a row in an invalid
                                // state: drop it, or keep it after resetBytes().
                                if (DeviceUtils.isInvalidState(info.getStatus(), info.getSavePath(), info.getName())) {
                                    if (!FeatureFlags.isEnabled(33554432)) {
                                        info.resetBytes();
                                    } else {
                                        shouldRemove = true;
                                    }
                                }
                            } else {
                                shouldRemove = true;
                            }
                            // The two lists are filled together and stay index-aligned.
                            // persistBatch pairs removeIds entry j with removeInfos position j.
                            if (shouldRemove) {
                                toRemoveIds.add(info.getId());
                                toRemoveInfos.add(info);
                            } else {
                                int ip = info.getId();
                                // With no provider the current id is kept. A changed id is stored
                                // in updateInfos under the old id, so persistBatch can delete the
                                // old row and insert the new one.
                                int resolvedIp = (provider != null) ? provider.resolveState(info.getUrl(), info.getSavePath()) : ip;
                                if (resolvedIp != ip) {
                                    info.setId(resolvedIp);
                                    updateInfos.put(ip, info);
                                }
                                if (validInfos != null) {
                                    // The lock guards the caller's array, which other threads may
                                    // be reading while the scan fills it.
                                    synchronized (validInfos) {
                                        validInfos.put(info.getId(), info);
                                    }
                                }
                            }
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    } finally {
                        // These steps sit in finally, so they still run when the scan throws
                        // partway. Rows read before the failure are still deleted, rewritten and
                        // reported.
                        DeviceUtils.closeQuietly(cursor);
                        // Files are deleted before the database batch, and deleteFiles ignores
                        // rows that are not fully downloaded.
                        deleteFiles(toRemoveInfos);
                        persistBatch(toRemoveInfos, toRemoveIds, updateInfos, validInfos, validChunks);
                        if (validInfos != null) {
                            try {
                                synchronized (validInfos) {
                                    // Ids are collected first and removed after the loop, because
                                    // removing from a SparseArray while walking it by position
                                    // would shift the later entries and skip some. Key 0 is never
                                    // examined.
                                    List<Integer> idsToRemove = new ArrayList<>();
                                    for (int i = 0; i < validInfos.size(); i++) {
                                        int idx = validInfos.keyAt(i);
                                        if (idx != 0) {
                                            DownloadInfo info2 = validInfos.get(idx);
                                            // Flag 8192 also keeps entries whose status is -3 even
                                            // when isSavePathRedirected() is false. Without the flag, every such
                                            // entry is dropped along with its chunks.
                                            if (FeatureFlags.isEnabled(8192)) {
                                                if (info2 != null && !info2.isSavePathRedirected() && info2.getStatus() != -3) {
                                                    idsToRemove.add(info2.getId());
                                                    validChunks.remove(info2.getId());
                                                }
                                            } else if (info2 != null && !info2.isSavePathRedirected()) {
                                                idsToRemove.add(info2.getId());
                                                validChunks.remove(info2.getId());
                                            }
                                        }
                                    }
                                    for (Integer id : idsToRemove) {
                                        validInfos.remove(id);
                                    }
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                        // ready becomes true only when a callback exists, and only after
                        // onComplete has returned.
                        if (callback != null) {
                            callback.onComplete();
                            ready = true;
                        }
                        // The listener is told whether or not a callback was given, and it
                        // receives HashMap copies of both arrays.
                        notifyListener(validInfos, validChunks);
                    }
                }
            };
            // When there is no executor, nothing is queued and nothing is reported.
            Executor executor = DownloadComponents2.getDbExecutor();
            if (executor != null) {
                executor.execute(task);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void clearAll() {
        restoreAll(null, null, null);
    }

    @Override
    public void compact() {
        openDatabase();
        if (database == null) return;
        DownloadComponents2.executeOnFixed(new Runnable() {
            @Override
            public void run() {
                clearTables();
            }
        });
    }

    @Override
    public boolean hasTask(int id) {
        try {
            DownloadInfo info = queryInfo(id);
            return info != null;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isPending(int id) {
        DownloadComponents2.executeOnFixed(new Runnable() {
            @Override
            public void run() {
                isCompleted(id);
                removeTask(id);
                deleteSegments(id);
            }
        });
        return true;
    }

    @Override
    public boolean isCompleted(int id) {
        openDatabase();
        if (database == null) return false;
        if (downloadTable == null) return false;
        try {
            SQLiteStatement statement = downloadTable.deleteStatement();
            deleteRowById(id, statement);
            return true;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    @Override
    public void removeTask(final int id) {
        openDatabase();
        if (database != null && chunkTable != null) {
            DownloadComponents2.executeOnFixed(new Runnable() {
                @Override
                public void run() {
                    try {
                        SQLiteStatement statement = chunkTable.deleteStatement();
                        deleteRowById(id, statement);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * Double-checked locking on the class lets only one thread create the database. If
     * getWritableDatabase throws, database stays null and the next call tries again.
     */
    public final void openDatabase() {
        if (database == null) {
            synchronized (SqlDownloadCache2.class) {
                if (database == null) {
                    try {
                        database = DatabaseHelper.getInstance().getWritableDatabase();
                        downloadTable = new TableStatements(database, "downloader", CacheSchema.downloaderColumns, CacheSchema.downloaderSchema);
                        chunkTable = new TableStatements(database, "downloadChunk", CacheSchema.chunkColumns, CacheSchema.chunkSchema);
                        segmentTable = new TableStatements(database, "segments", CacheSchema.segmentColumns, CacheSchema.segmentSchema);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * No null check here: callers must have opened the database. clearTables calls it inside a
     * try, and persistBatch checks for null before calling it.
     */
    public final void beginTransaction() {
        database.beginTransaction();
    }

    /**
     * Ends only an active transaction. Under the SQLiteDatabase rules, changes commit only when
     * setTransactionSuccessful was called before this, and are rolled back otherwise.
     */
    public final void endTransaction() {
        try {
            if (database != null && database.inTransaction()) {
                database.endTransaction();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public Map<Long, Segment> loadSegments(int downloadId) {
        openDatabase();
        if (database != null) {
            Cursor cursor = null;
            try {
                cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE %s = ?", "segments", "_id"), new String[]{Integer.toString(downloadId)});
                if (cursor.moveToNext()) {
                    int idx = cursor.getColumnIndex("info");
                    String jsonStr = (idx >= 0) ? cursor.getString(idx) : null;
                    Map<Long, Segment> segments = new HashMap<>();
                    JSONArray segmentArray = new JSONArray(jsonStr);
                    for (int i = 0; i < segmentArray.length(); i++) {
                        JSONObject segmentJson = segmentArray.getJSONObject(i);
                        Segment segment = new Segment(segmentJson);
                        segments.put(segment.getStartOffset(), segment);
                    }
                    return segments;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                DeviceUtils.closeQuietly(cursor);
            }
        }
        return null;
    }

    /**
     * Both deletes run in one transaction, so they commit together or not at all. The segments
     * table is not touched.
     */
    public final synchronized void clearTables() {
        try {
            beginTransaction();
            database.delete("downloader", null, null);
            database.delete("downloadChunk", null, null);
            database.setTransactionSuccessful();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            endTransaction();
        }
    }

    /**
     * The lock holds the shared insert statement across the segment's binds and the insert, so a
     * concurrent insert cannot overwrite bindings midway.
     */
    public final void insertChunkRow(com.ss.android.socialbase.downloader.model.b segment, SQLiteStatement statement) {
        if (segment == null || statement == null) return;
        try {
            synchronized (statement) {
                segment.bindColumns(statement);
                statement.executeInsert();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Only rows where isDownloaded() is true have their files deleted.
     */
    public final void deleteFiles(List<DownloadInfo> infos) {
        if (infos == null) return;
        try {
            for (DownloadInfo info : infos) {
                // Files are deleted only for rows where isDownloaded() is true. Any exception stops
                // the loop silently.
                if (info != null && info.isDownloaded()) {
                    DeviceUtils.deleteFile(info);
                }
            }
        } catch (Throwable t) {
            // no-op
        }
    }

    /**
     * The whole batch runs in one transaction while holding the database's lock. Any exception
     * skips setTransactionSuccessful, so every delete and rewrite in the batch is rolled back
     * together.
     */
    public final void persistBatch(List<DownloadInfo> removeInfos, List<Integer> removeIds, SparseArray<DownloadInfo> updateInfos, SparseArray<DownloadInfo> validInfos, SparseArray<List<com.ss.android.socialbase.downloader.model.b>> validChunks) {
        int size = updateInfos.size();
        if (size < 0) return;
        if (database == null) return;
        synchronized (database) {
            try {
                beginTransaction();
                if (!removeInfos.isEmpty()) {
                    // The setting chooses between matching ids as text (CAST) and matching them as
                    // plain _id values. Both paths delete from downloader and downloadChunk.
                    boolean deleteAll = DownloadSettings.getEmpty().getBoolean("clear_invalid_task_error");
                    if (deleteAll) {
                        String[] params = new String[removeInfos.size()];
                        for (int j = 0; j < removeInfos.size(); j++) {
                            params[j] = String.valueOf(removeIds.get(j));
                        }
                        // The placeholder list is made from removeInfos.size() - 1 NUL characters,
                        // each turned into "?,", followed by a final "?". For example, 3 ids give
                        // "?,?,?". The list is non-empty here, so the count is never negative.
                        String whereClause = "CAST(_id AS TEXT) IN (" + new String(new char[removeInfos.size() - 1]).replace("\0", "?,") + "?)";
                        database.delete("downloader", whereClause, params);
                        database.delete("downloadChunk", whereClause, params);
                    } else {
                        String[] ids = new String[removeIds.size()];
                        for (int j = 0; j < ids.length; j++) {
                            ids[j] = String.valueOf(removeIds.get(j));
                        }
                        // The same construction with "?, " separators. For example, 2 ids give "?,
                        // ?".
                        String idClause = "_id IN (" + new String(new char[ids.length - 1]).replace("\0", "?, ") + "?)";
                        database.delete("downloader", idClause, ids);
                        database.delete("downloadChunk", idClause, ids);
                    }
                }
                // Each entry is deleted under its key and inserted with its current values. For
                // example, key 7 holding an info whose id is now 12 removes row 7, inserts row 12,
                // and re-tags the chunk rows from 7 to 12. When the key equals the id, the row is
                // simply rewritten.
                for (int i = 0; i < size; i++) {
                    int row = updateInfos.keyAt(i);
                    DownloadInfo info = updateInfos.get(row);
                    database.delete("downloader", "_id = ?", new String[]{String.valueOf(row)});
                    database.insert("downloader", null, info.toContentValues());
                    // Chunk rows are moved only when getChunkCount() is above 1. They are read under the
                    // old id, re-tagged with the new id, and reinserted.
                    if (info.getChunkCount() > 1) {
                        List<com.ss.android.socialbase.downloader.model.b> chunkList = getSegments(row);
                        if (chunkList.size() > 0) {
                            database.delete("downloadChunk", "_id = ?", new String[]{String.valueOf(row)});
                            for (com.ss.android.socialbase.downloader.model.b c : chunkList) {
                                c.setId(info.getId());
                                database.insert("downloadChunk", null, c.toContentValues());
                            }
                        }
                    }
                }
                // Refills validChunks from the database for every kept download. This read happens
                // inside the transaction, so it sees the ids rewritten above. Empty or null copies
                // are not stored.
                if (validInfos != null && validChunks != null) {
                    synchronized (validInfos) {
                        for (int i = 0; i < validInfos.size(); i++) {
                            int rid = validInfos.valueAt(i).getId();
                            List<com.ss.android.socialbase.downloader.model.b> chunks = getSegments(rid);
                            List<com.ss.android.socialbase.downloader.model.b> copied = DeviceUtils.copyOrNull(chunks);
                            if (copied != null && copied.size() > 0) {
                                validChunks.put(rid, copied);
                            }
                        }
                    }
                }
                database.setTransactionSuccessful();
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                endTransaction();
            }
        }
    }

    /**
     * Converts both sparse arrays to HashMaps before calling the listener. Any exception,
     * including one thrown by the listener, is swallowed.
     */
    public void notifyListener(SparseArray<DownloadInfo> infos, SparseArray<List<com.ss.android.socialbase.downloader.model.b>> chunks) {
        try {
            HashMap<Integer, DownloadInfo> infoMap = DeviceUtils.toHashMap(infos);
            HashMap<Integer, List<com.ss.android.socialbase.downloader.model.b>> chunkMap = DeviceUtils.toHashMap(chunks);
            if (listener != null) {
                listener.onRestored(infoMap, chunkMap);
            }
        } catch (Throwable t) {
            // no-op
        }
    }

    /**
     * Synchronized on the instance, and reached from saveInfo's queued task. The existence check
     * reads on this thread. An existing row is updated here, while a new row's insert is queued as
     * a further task.
     */
    public final synchronized void saveDownloadInfo(DownloadInfo info) {
        if (info == null) return;
        try {
            boolean isNew = !hasTask(info.getId());
            if (isNew) {
                insertDownloadInfo(info);
            } else {
                if (downloadTable == null) return;
                try {
                    SQLiteStatement statement = downloadTable.updateStatement();
                    updateInfoRow(info, statement);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Queues the insert rather than running it. insertInfoRow binds the info's own columns.
     */
    public final void insertDownloadInfo(final DownloadInfo info) {
        openDatabase();
        if (database == null || downloadTable == null) return;
        DownloadComponents2.executeOnFixed(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteStatement statement = downloadTable.insertStatement();
                    insertInfoRow(info, statement);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * The lock keeps the info's binds and the insert together on the shared insert statement.
     */
    public final void insertInfoRow(DownloadInfo info, SQLiteStatement statement) {
        if (info == null || statement == null) return;
        try {
            synchronized (statement) {
                info.bindColumns(statement);
                statement.executeInsert();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * All status-writing query methods pass through here. The database check happens now, and the
     * update itself runs later on the fixed executor.
     */
    public final void updateRowAsync(final int id, final ContentValues values) {
        openDatabase();
        if (database == null) return;
        DownloadComponents2.executeOnFixed(new Runnable() {
            @Override
            public void run() {
                updateRow(id, values);
            }
        });
    }

    /**
     * Relies on updateRowAsync having opened the database. It waits in the same way as findByKeys:
     * at most ten sleeps of 5 ms while the database is locked by this thread, then it updates
     * anyway.
     */
    public final void updateRow(int id, ContentValues values) {
        try {
            int retries = 10;
            while (database.isDbLockedByCurrentThread()) {
                if (--retries < 0) break;
                try {
                    Thread.sleep(5);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            try {
                database.update("downloader", values, "_id = ? ", new String[]{String.valueOf(id)});
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The update statement is expected to have the info's columns first and one last parameter for
     * the _id in its WHERE clause.
     */
    public final void updateInfoRow(DownloadInfo info, SQLiteStatement statement) {
        if (info == null || statement == null) return;
        try {
            synchronized (statement) {
                info.bindColumns(statement);
                int idIndex = info.getColumnCount();
                // The id goes into the slot after the index returned by getColumnCount. For example, 20
                // binds the id at position 21.
                statement.bindLong(idIndex + 1, info.getId());
                statement.execute();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Binds the id to parameter 1, which the delete statements of all three tables use as their
     * only parameter. That is how downloader, chunk and segments rows are removed by id.
     */
    public final void deleteRowById(int id, SQLiteStatement statement) {
        if (statement == null) return;
        try {
            synchronized (statement) {
                statement.bindLong(1, id);
                statement.execute();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The statement serves only as a lock, and the write goes through database.update. Every chunk
     * row with this id and chunkIndex gets the same curOffset.
     */
    public final void setChunkOffset(int downloadId, int chunkIndex, long offset, SQLiteStatement statement) {
        try {
            synchronized (statement) {
                ContentValues values = new ContentValues();
                values.put("curOffset", offset);
                database.update("downloadChunk", values, "_id = ? AND chunkIndex = ?", new String[]{Integer.toString(downloadId), Integer.toString(chunkIndex)});
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * oldIndex is matched against chunkIndex, newIndex against hostChunkIndex, and row is written
     * into chunkIndex. For example, updateStatus(9, 2, 0, 5) moves rows with _id 9, chunkIndex 2
     * and hostChunkIndex 0 to chunkIndex 5.
     */
    public final void setChunkIndex(int downloadId, int oldIndex, int newIndex, int row, SQLiteStatement statement) {
        try {
            synchronized (statement) {
                ContentValues values = new ContentValues();
                values.put("chunkIndex", row);
                database.update("downloadChunk", values, "_id = ? AND chunkIndex = ? AND hostChunkIndex = ?", new String[]{Integer.toString(downloadId), Integer.toString(oldIndex), Integer.toString(newIndex)});
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Like setChunkOffset, but the match also requires hostChunkIndex, so a single host chunk row
     * gets the offset.
     */
    public final void setHostChunkOffset(int downloadId, int chunkIndex, int hostIndex, long offset, SQLiteStatement statement) {
        try {
            synchronized (statement) {
                ContentValues values = new ContentValues();
                values.put("curOffset", offset);
                database.update("downloadChunk", values, "_id = ? AND chunkIndex = ? AND hostChunkIndex = ?", new String[]{Integer.toString(downloadId), Integer.toString(chunkIndex), Integer.toString(hostIndex)});
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public DownloadInfo queryByIdAndTime(int id, long time) {
        return queryInfo(id);
    }

    @Override
    public DownloadInfo queryByIdAndFlag(int id, long flag) {
        return queryInfo(id);
    }

    @Override
    public List<DownloadInfo> queryByMime(String mimeType) {
        List<DownloadInfo> infos = new ArrayList<>();
        openDatabase();
        if (database == null) {
            return infos;
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM downloader WHERE mimeType = ?", new String[]{mimeType});
            while (cursor.moveToNext()) {
                infos.add(new DownloadInfo(cursor));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            DeviceUtils.closeQuietly(cursor);
        }
        return infos;
    }
}
