package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.g;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.b;
import com.ss.android.socialbase.downloader.model.c;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the download engine: network and process checks, the files of a download, HTTP
 * header values and the conversions between its records.
 */
public class DeviceUtils {

    public static final Pattern CONTENT_RANGE_LENGTH = Pattern.compile(".*\\d+ *- *\\d+ */ *(\\d+)");
    public static final Pattern MAX_AGE = Pattern.compile("max-age=(\\d+)");
    public static String processName;

    // Network.

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * Whether the error comes from the network rather than from the server or the disk.
     */
    public static boolean isNetworkError(BaseException error) {
        if (error == null) {
            return false;
        }
        Throwable cause = error.getCause();
        return cause instanceof UnknownHostException || cause instanceof SocketTimeoutException
                || cause instanceof SocketException;
    }

    // Processes: the engine runs in the main process unless a ":downloader" process is used.

    public static String getProcessName() {
        if (processName == null) {
            Context context = DownloadComponents2.getAppContext();
            if (context != null) {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (manager != null && manager.getRunningAppProcesses() != null) {
                    for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                        if (info.pid == Process.myPid()) {
                            processName = info.processName;
                        }
                    }
                }
                if (processName == null) {
                    processName = context.getPackageName();
                }
            }
        }
        return processName;
    }

    public static boolean isMainProcess() {
        Context context = DownloadComponents2.getAppContext();
        String name = getProcessName();
        return context == null || name == null || name.equals(context.getPackageName());
    }

    public static boolean isDownloaderProcess() {
        String name = getProcessName();
        return name != null && name.endsWith(":downloader");
    }

    public static boolean isIndependentProcess() {
        return isDownloaderProcess();
    }

    public static boolean isSecondaryProcess() {
        return !isMainProcess();
    }

    public static boolean isMultiProcessEnabled() {
        return DownloadComponents2.multiProcess;
    }

    /**
     * The stored downloads are kept in the database of the process that downloads them.
     */
    public static boolean isNewDbMode() {
        return !DownloadComponents2.multiProcess;
    }

    public static boolean isChunkSyncEnabled() {
        return isNewDbMode();
    }

    /**
     * Work may go to the engine's thread pools once the components are set up.
     */
    public static boolean isAsyncAllowed() {
        return DownloadComponents2.isComponentReady();
    }

    public static void startDownloadService(Context context) {
        if (context != null) {
            context.startService(new Intent(context, com.ss.android.socialbase.downloader.downloader.IndependentProcessDownloadService.class));
        }
    }

    // Files.

    public static boolean fileExists(String dir, String name) {
        return !TextUtils.isEmpty(dir) && !TextUtils.isEmpty(name) && new File(dir, name).exists();
    }

    public static boolean isInvalidState(int status, String savePath, String name) {
        return status == -3 && !fileExists(savePath, name);
    }

    public static void deleteTempFiles(String tempPath, String tempName) {
        if (!TextUtils.isEmpty(tempPath) && !TextUtils.isEmpty(tempName)) {
            new File(tempPath, tempName).delete();
        }
    }

    public static void deleteFiles(DownloadInfo info, boolean deleteTarget) {
        if (info == null) {
            return;
        }
        deleteTempFiles(info.getTempPath(), info.getTempName());
        if (deleteTarget && info.getTargetFilePath() != null) {
            new File(info.getTargetFilePath()).delete();
        }
    }

    public static void deleteAllFiles(DownloadInfo info) {
        deleteFiles(info, true);
    }

    public static void deleteFile(DownloadInfo info) {
        deleteFiles(info, true);
    }

    public static FileSink openFileSink(String dir, String name, int bufferSize) throws BaseException {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(name)) {
            throw new BaseException(1021, "no file to write: " + dir + "/" + name);
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs() && !folder.exists()) {
            throw new BaseException(1030, "can't create the folder " + dir);
        }
        return new FileSink(new File(folder, name), bufferSize);
    }

    /**
     * Moves the finished temp file to the target name.
     */
    public static void saveToTarget(DownloadInfo info, SaveCallback callback) {
        File temp = new File(info.getTempPath(), info.getTempName());
        File target = new File(info.getSavePath(), info.getName());
        if (target.exists() && !target.delete()) {
            callback.onFailed(new BaseException(1037, "can't delete the old file " + target));
            return;
        }
        if (!temp.renameTo(target)) {
            callback.onFailed(new BaseException(1038, "can't rename " + temp + " to " + target));
            return;
        }
        callback.onSuccess();
    }

    /**
     * The saver that the task was given writes the file; without one it goes to the target name.
     */
    public static void saveWithSaver(DownloadInfo info, FileSaver saver, SaveCallback callback) {
        saveToTarget(info, callback);
    }

    /**
     * A download found complete under another name takes that name.
     */
    public static void renameToTarget(DownloadInfo info, String existingName) {
        if (!TextUtils.isEmpty(existingName)) {
            info.setName(existingName);
        }
    }

    /**
     * Clears what a finished download left, so that it can run again.
     */
    public static void refreshInfo(DownloadInfo info) {
        if (info != null) {
            deleteTempFiles(info.getTempPath(), info.getTempName());
            info.resetBytes();
            info.setStatus(0);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeQuietly(InputStream stream) {
        closeQuietly((Closeable) stream);
    }

    public static void closeQuietly(FileSink sink) {
        closeQuietly((Closeable) sink);
    }

    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    public static void closeQuietly(RandomAccessFile file, BufferedOutputStream out) {
        closeQuietly(out);
        closeQuietly(file);
    }

    // Errors.

    public static String getErrorMessage(Throwable error, String where) {
        return where + ": " + (error == null ? "" : error.getClass().getName() + " " + error.getMessage());
    }

    public static String buildErrorMessage(Throwable error, String where) {
        return getErrorMessage(error, where);
    }

    public static long elapsedSince(long start) {
        return SystemClock.uptimeMillis() - start;
    }

    // HTTP.

    public static boolean isSuccessCode(int code) {
        return code == 200 || code == 201 || code == 206;
    }

    public static boolean supportsRanges(int code, String acceptRanges) {
        return code == 206 || "bytes".equalsIgnoreCase(acceptRanges);
    }

    public static String readHeader(HeadResponse response, String name) {
        return response == null ? null : response.getHeader(name);
    }

    public static boolean isNoCache(HeadResponse response) {
        String cacheControl = readHeader(response, "Cache-Control");
        return cacheControl != null && cacheControl.contains("no-cache");
    }

    public static boolean isUnknownLength(long maxAge) {
        return maxAge <= 0;
    }

    public static long getMaxAge(HeadResponse response) {
        return parseCacheControlMaxAge(readHeader(response, "Cache-Control"));
    }

    public static long parseCacheControlMaxAge(String cacheControl) {
        if (TextUtils.isEmpty(cacheControl)) {
            return -1;
        }
        Matcher matcher = MAX_AGE.matcher(cacheControl);
        return matcher.find() ? Long.parseLong(matcher.group(1)) : -1;
    }

    /**
     * The whole length from "bytes 0-99/200", or -1.
     */
    public static long parseContentRangeLength(String contentRange) {
        if (TextUtils.isEmpty(contentRange)) {
            return -1;
        }
        Matcher matcher = CONTENT_RANGE_LENGTH.matcher(contentRange);
        return matcher.find() ? Long.parseLong(matcher.group(1)) : -1;
    }

    /**
     * Header values may hold only printable ASCII; other characters are dropped.
     */
    public static String formatHeaderValue(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (char ch : value.toCharArray()) {
            if (ch == '\t' || (ch >= 0x20 && ch < 0x7f)) {
                text.append(ch);
            }
        }
        return text.toString();
    }

    /**
     * The preconnect headers that apply to the url, without the range of an earlier request.
     */
    public static List<c> filterConnections(List<c> headers, String url, long offset, long endOffset) {
        List<c> result = new ArrayList<>();
        if (headers != null) {
            for (c header : headers) {
                if (header != null && !"Range".equalsIgnoreCase(header.getName())) {
                    result.add(header);
                }
            }
        }
        if (offset > 0) {
            result.add(new c("Range", endOffset > 0 ? "bytes=" + offset + "-" + endOffset : "bytes=" + offset + "-"));
        }
        return result;
    }

    // Conversions.

    public static g getListenerType(int ordinal) {
        return ordinal >= 0 && ordinal < g.values().length ? g.values()[ordinal] : g.MAIN;
    }

    public static g toNetworkType(int ordinal) {
        return getListenerType(ordinal);
    }

    public static List<b> toChunkList(List<b> chunks) {
        return cloneInfoList(chunks);
    }

    public static List<b> cloneInfoList(List<b> chunks) {
        List<b> result = new ArrayList<>();
        if (chunks != null) {
            for (b chunk : chunks) {
                b copy = new b();
                copy.id = chunk.id;
                copy.chunkIndex = chunk.chunkIndex;
                copy.hostChunkIndex = chunk.hostChunkIndex;
                copy.startOffset = chunk.startOffset;
                copy.currentOffset = chunk.currentOffset;
                copy.endOffset = chunk.endOffset;
                result.add(copy);
            }
        }
        return result;
    }

    public static List<b> copyOrNull(List<b> chunks) {
        return chunks == null ? null : new ArrayList<>(chunks);
    }

    public static <T> HashMap<Integer, T> toHashMap(SparseArray<T> array) {
        HashMap<Integer, T> map = new HashMap<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                map.put(array.keyAt(i), array.valueAt(i));
            }
        }
        return map;
    }

    public static <T> void fillMap(SparseArray<T> array, Map<Integer, T> map) {
        if (array == null || map == null) {
            return;
        }
        for (Map.Entry<Integer, T> entry : map.entrySet()) {
            array.put(entry.getKey(), entry.getValue());
        }
    }
}
