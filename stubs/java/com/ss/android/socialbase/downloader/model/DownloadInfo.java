// Stand-in for the download record of the download library (com.ss.android.socialbase), which no
// registry serves. Its members are named after the fields they read or set. Some keep the library's
// scrambled names, as their callers do not agree on what they hold: o00O0O(), and those setters of
// the Builder that DownloadTaskBuilder calls with values other than the fields they set (Ooooooo,
// o00Ooo, oo000o).
package com.ss.android.socialbase.downloader.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.constants.a;
import com.ss.android.socialbase.downloader.constants.f;
import com.ss.android.socialbase.downloader.constants.h;
import com.ss.android.socialbase.downloader.exception.BaseException;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One download: where it comes from and goes to, its status and bytes, and its options. It is
 * parcelled between processes and stored as a row of the "downloader" table (columns in
 * {@link #COLUMNS}).
 */
public class DownloadInfo implements Parcelable {

    /**
     * The columns bound by bindColumns(SQLiteStatement), in order, and read by the Cursor constructor.
     */
    public static final String[] COLUMNS = {"_id", "url", "savePath", "name", "title", "mimeType", "packageName",
            "extra", "status", "curBytes", "totalBytes", "chunkCount", "eTag", "onlyWifi", "retryCount",
            "statusAtDbInit", "md5", "headers"};

    public int id;
    public String url;
    public String name;
    public String title;
    public String savePath;
    public String mimeType;
    public String packageName;
    public String extra;
    public String md5;
    public String eTag;
    public String referer;
    public String settingString;
    public List<String> backupUrls;
    public List<c> headers = new ArrayList<>();
    public JSONObject extraJson;
    public int status;
    public int statusAtDbInit;
    public long curBytes;
    public long totalBytes;
    public long expectedSize;
    public long speedLimit;
    public int chunkCount = 1;
    public int retryCount;
    public int curRetryTime;
    public int retryDelay;
    public int threadCount = 1;
    public int priority;
    public int writeBufferSize;
    public int[] retryStatusCodes;
    public boolean onlyWifi;
    public boolean showNotification;
    public boolean needNotify;
    public boolean autoResume;
    public boolean allowResume;
    public boolean forceRedownload;
    public boolean ignoreDataVerify;
    public boolean saveWithSaver;
    public boolean postProgress = true;
    public boolean downloading;
    public boolean pauseReserveOnWifi;
    public boolean addListenerToSameTask;
    public boolean independentProcess;
    public boolean autoResumed;
    public boolean supportPartial;
    public boolean silent;
    public boolean ignoreSize;
    public boolean savePathRedirected;
    public boolean firstDownload = true;
    public boolean firstSuccess = true;
    public boolean resumedByUrl;
    public boolean forceRetry;
    public boolean allowOverwrite;
    public boolean autoDeleteFailed;
    public boolean allowRetry = true;
    public boolean keepPartial;
    public boolean needMd5Check;
    public boolean directRead;
    public boolean realtimeSpeed;
    public boolean skipNetworkCheck;
    public boolean forceReplace;
    public a asyncHandleStatus = a.ASYNC_HANDLE_NONE;
    public com.ss.android.socialbase.downloader.constants.b byteInvalidRetryStatus =
            com.ss.android.socialbase.downloader.constants.b.BYTE_INVALID_RETRY_STATUS_NONE;
    public h retryDelayStatus = h.DELAY_RETRY_NONE;
    public f enqueueType = f.ENQUEUE_NONE;
    public BaseException failedException;

    public DownloadInfo() {
    }

    public DownloadInfo(Cursor cursor) {
        id = cursor.getInt(cursor.getColumnIndex("_id"));
        url = string(cursor, "url");
        savePath = string(cursor, "savePath");
        name = string(cursor, "name");
        title = string(cursor, "title");
        mimeType = string(cursor, "mimeType");
        packageName = string(cursor, "packageName");
        extra = string(cursor, "extra");
        status = cursor.getInt(cursor.getColumnIndex("status"));
        curBytes = cursor.getLong(cursor.getColumnIndex("curBytes"));
        totalBytes = cursor.getLong(cursor.getColumnIndex("totalBytes"));
        chunkCount = cursor.getInt(cursor.getColumnIndex("chunkCount"));
        eTag = string(cursor, "eTag");
        onlyWifi = cursor.getInt(cursor.getColumnIndex("onlyWifi")) != 0;
        retryCount = cursor.getInt(cursor.getColumnIndex("retryCount"));
        statusAtDbInit = cursor.getInt(cursor.getColumnIndex("statusAtDbInit"));
        md5 = string(cursor, "md5");
        headers = parseHeaders(string(cursor, "headers"));
    }

    public DownloadInfo(Parcel in) {
        id = in.readInt();
        url = in.readString();
        name = in.readString();
        title = in.readString();
        savePath = in.readString();
        mimeType = in.readString();
        packageName = in.readString();
        extra = in.readString();
        md5 = in.readString();
        eTag = in.readString();
        status = in.readInt();
        statusAtDbInit = in.readInt();
        curBytes = in.readLong();
        totalBytes = in.readLong();
        chunkCount = in.readInt();
        retryCount = in.readInt();
        priority = in.readInt();
        onlyWifi = in.readInt() != 0;
        showNotification = in.readInt() != 0;
        needNotify = in.readInt() != 0;
        forceRedownload = in.readInt() != 0;
        ignoreDataVerify = in.readInt() != 0;
        postProgress = in.readInt() != 0;
        addListenerToSameTask = in.readInt() != 0;
        independentProcess = in.readInt() != 0;
        backupUrls = in.createStringArrayList();
        headers = parseHeaders(in.readString());
        asyncHandleStatus = a.values()[in.readInt()];
        byteInvalidRetryStatus = com.ss.android.socialbase.downloader.constants.b.values()[in.readInt()];
        retryDelayStatus = h.values()[in.readInt()];
        enqueueType = f.values()[in.readInt()];
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(url);
        out.writeString(name);
        out.writeString(title);
        out.writeString(savePath);
        out.writeString(mimeType);
        out.writeString(packageName);
        out.writeString(extra);
        out.writeString(md5);
        out.writeString(eTag);
        out.writeInt(status);
        out.writeInt(statusAtDbInit);
        out.writeLong(curBytes);
        out.writeLong(totalBytes);
        out.writeInt(chunkCount);
        out.writeInt(retryCount);
        out.writeInt(priority);
        out.writeInt(onlyWifi ? 1 : 0);
        out.writeInt(showNotification ? 1 : 0);
        out.writeInt(needNotify ? 1 : 0);
        out.writeInt(forceRedownload ? 1 : 0);
        out.writeInt(ignoreDataVerify ? 1 : 0);
        out.writeInt(postProgress ? 1 : 0);
        out.writeInt(addListenerToSameTask ? 1 : 0);
        out.writeInt(independentProcess ? 1 : 0);
        out.writeStringList(backupUrls);
        out.writeString(headersString());
        out.writeInt(asyncHandleStatus.ordinal());
        out.writeInt(byteInvalidRetryStatus.ordinal());
        out.writeInt(retryDelayStatus.ordinal());
        out.writeInt(enqueueType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    public static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    public final String headersString() {
        StringBuilder text = new StringBuilder();
        if (headers != null) {
            for (c header : headers) {
                text.append(header.getName()).append('\n').append(header.getValue()).append('\n');
            }
        }
        return text.toString();
    }

    public static List<c> parseHeaders(String text) {
        List<c> list = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            String[] parts = text.split("\n", -1);
            for (int i = 0; i + 1 < parts.length; i += 2) {
                list.add(new c(parts[i], parts[i + 1]));
            }
        }
        return list;
    }

    /**
     * Binds the columns of {@link #COLUMNS} in order; getColumnCount() says how many.
     */
    public void bindColumns(SQLiteStatement statement) {
        statement.clearBindings();
        statement.bindLong(1, id);
        bind(statement, 2, url);
        bind(statement, 3, savePath);
        bind(statement, 4, name);
        bind(statement, 5, title);
        bind(statement, 6, mimeType);
        bind(statement, 7, packageName);
        bind(statement, 8, extra);
        statement.bindLong(9, status);
        statement.bindLong(10, curBytes);
        statement.bindLong(11, totalBytes);
        statement.bindLong(12, chunkCount);
        bind(statement, 13, eTag);
        statement.bindLong(14, onlyWifi ? 1 : 0);
        statement.bindLong(15, retryCount);
        statement.bindLong(16, statusAtDbInit);
        bind(statement, 17, md5);
        bind(statement, 18, headersString());
    }

    public static void bind(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * The number of columns bindColumns binds.
     */
    public int getColumnCount() {
        return COLUMNS.length;
    }

    /**
     * The row as column values.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("url", url);
        values.put("savePath", savePath);
        values.put("name", name);
        values.put("title", title);
        values.put("mimeType", mimeType);
        values.put("packageName", packageName);
        values.put("extra", extra);
        values.put("status", status);
        values.put("curBytes", curBytes);
        values.put("totalBytes", totalBytes);
        values.put("chunkCount", chunkCount);
        values.put("eTag", eTag);
        values.put("onlyWifi", onlyWifi ? 1 : 0);
        values.put("retryCount", retryCount);
        values.put("statusAtDbInit", statusAtDbInit);
        values.put("md5", md5);
        values.put("headers", headersString());
        return values;
    }

    // The id.

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    // Where it comes from and goes to.

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    /**
     * The name that tasks are looked up by.
     */
    public String o00O0O() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * The bytes are written under the save path, to the temp name, until the download completes.
     */
    public String getTempPath() {
        return savePath;
    }

    public String getTempName() {
        return name == null ? null : name + ".tp";
    }

    public String getTargetFilePath() {
        return savePath == null || name == null ? null : new File(savePath, name).getAbsolutePath();
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getExtra() {
        return extra;
    }

    public String getDownloadSettingString() {
        return settingString;
    }

    public void setDownloadSetting(JSONObject setting) {
        settingString = setting == null ? null : setting.toString();
    }

    /**
     * A line for the log about the bytes.
     */
    public String getBytesLog() {
        return "id=" + id + " name=" + name + " curBytes=" + curBytes + " totalBytes=" + totalBytes + " status=" + status;
    }

    // Status.

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusAtDbInit() {
        return statusAtDbInit;
    }

    public void setStatusAtDbInit(int statusAtDbInit) {
        this.statusAtDbInit = statusAtDbInit;
    }

    /**
     * Whether the stored status says the download was still running when the app stopped.
     */
    public boolean isRunningStatus() {
        return status >= 1 && status <= 8;
    }

    /**
     * Whether it completed and its file is still there.
     */
    public boolean isDownloaded() {
        String target = getTargetFilePath();
        return status == -3 && target != null && new File(target).exists();
    }

    /**
     * Whether it lacks what a download needs: url, save path or name.
     */
    public boolean isMissingUrlOrPath() {
        return TextUtils.isEmpty(url) || TextUtils.isEmpty(savePath) || TextUtils.isEmpty(name);
    }

    public void setFailedException(BaseException failedException) {
        this.failedException = failedException;
    }

    // Bytes.

    public long getCurBytes() {
        return curBytes;
    }

    public void increaseCurBytes(long increase) {
        curBytes += increase;
    }

    public void setCurBytes(long curBytes) {
        this.curBytes = curBytes;
    }

    public void setCurBytes(long curBytes, boolean ignoreCheck) {
        this.curBytes = curBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    /**
     * Forgets the bytes written so far; the download starts again from 0.
     */
    public void resetBytes() {
        curBytes = 0;
        eTag = null;
        chunkCount = 1;
    }

    /**
     * Progress is posted after at least this many new bytes (1% of the total, 8 KB at least).
     */
    public long getUpdateThreshold(long totalBytes) {
        return Math.max(totalBytes / 100, 8192);
    }

    /**
     * ...or after this many milliseconds.
     */
    public int getMinUpdateInterval() {
        return 100;
    }

    public int getChunkCount() {
        return chunkCount;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void increaseCurRetryTime() {
        curRetryTime++;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    // States.

    public a getAsyncHandleStatus() {
        return asyncHandleStatus;
    }

    public void setAsyncHandleStatus(a asyncHandleStatus) {
        this.asyncHandleStatus = asyncHandleStatus;
    }

    /**
     * Whether a download that finished while handled elsewhere may be started again.
     */
    public boolean isAsyncHandleDownloaded() {
        return asyncHandleStatus == a.ASYNC_HANDLE_DOWNLOADED;
    }

    /**
     * Whether it waits to be started again.
     */
    public boolean isAsyncHandleWaiting() {
        return asyncHandleStatus == a.ASYNC_HANDLE_WAITING;
    }

    public com.ss.android.socialbase.downloader.constants.b getByteInvalidRetryStatus() {
        return byteInvalidRetryStatus;
    }

    public void setByteInvalidRetryStatus(com.ss.android.socialbase.downloader.constants.b byteInvalidRetryStatus) {
        this.byteInvalidRetryStatus = byteInvalidRetryStatus;
    }

    public h getRetryDelayStatus() {
        return retryDelayStatus;
    }

    public void setRetryDelayStatus(h retryDelayStatus) {
        this.retryDelayStatus = retryDelayStatus;
    }

    public f getEnqueueType() {
        return enqueueType;
    }

    // Flags.

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isPauseReserveOnWifi() {
        return pauseReserveOnWifi;
    }

    public void clearPauseReserveOnWifi() {
        pauseReserveOnWifi = false;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public boolean isAddListenerToSameTask() {
        return addListenerToSameTask;
    }

    public boolean isPostProgress() {
        return postProgress;
    }

    public boolean isIndependentProcess() {
        return independentProcess;
    }

    public boolean isIgnoreDataVerify() {
        return ignoreDataVerify;
    }

    public boolean isSaveWithSaver() {
        return saveWithSaver;
    }

    public boolean isOnlyWifi() {
        return onlyWifi;
    }

    /**
     * Whether it waits for Wi-Fi now.
     */
    public boolean isWaitingWifi() {
        return onlyWifi && pauseReserveOnWifi;
    }

    public boolean isFirstDownload() {
        return firstDownload;
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isFirstSuccess() {
        return firstSuccess;
    }

    public boolean isSavePathRedirected() {
        return savePathRedirected;
    }

    /**
     * Ends the running mark of a download found unfinished at start.
     */
    public void clearDownloading() {
        downloading = false;
    }

    public void setAutoResumed(boolean autoResumed) {
        this.autoResumed = autoResumed;
    }

    public void setResumedByUrl(boolean resumedByUrl) {
        this.resumedByUrl = resumedByUrl;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public void setForceRetry(boolean forceRetry) {
        this.forceRetry = forceRetry;
    }

    public void setSavePathRedirected(boolean savePathRedirected) {
        this.savePathRedirected = savePathRedirected;
    }

    public void setIgnoreSize(boolean ignoreSize) {
        this.ignoreSize = ignoreSize;
    }

    public void setFirstDownload(boolean firstDownload) {
        this.firstDownload = firstDownload;
    }

    public void setFirstSuccess(boolean firstSuccess) {
        this.firstSuccess = firstSuccess;
    }

    /**
     * Builds a DownloadInfo from the settings of a task.
     */
    public static class Builder {

        public final DownloadInfo info = new DownloadInfo();

        public Builder() {
        }

        public Builder(String url) {
            info.url = url;
        }

        public DownloadInfo build() {
            return info;
        }

        public Builder url(String url) {
            info.url = url;
            return this;
        }

        public Builder name(String name) {
            info.name = name;
            return this;
        }

        public Builder title(String title) {
            info.title = title;
            return this;
        }

        public Builder savePath(String savePath) {
            info.savePath = savePath;
            return this;
        }

        public Builder extra(String extra) {
            info.extra = extra;
            return this;
        }

        public Builder mimeType(String mimeType) {
            info.mimeType = mimeType;
            return this;
        }

        public Builder packageName(String packageName) {
            info.packageName = packageName;
            return this;
        }

        public Builder referer(String referer) {
            info.referer = referer;
            return this;
        }

        public Builder Ooooooo(String md5) {
            info.md5 = md5;
            return this;
        }

        public Builder eTag(String eTag) {
            info.eTag = eTag;
            return this;
        }

        public Builder o00Ooo(String settingString) {
            info.settingString = settingString;
            return this;
        }

        public Builder backupUrls(List<String> backupUrls) {
            info.backupUrls = backupUrls;
            return this;
        }

        public Builder headers(List<c> headers) {
            info.headers = headers == null ? new ArrayList<c>() : headers;
            return this;
        }

        public Builder extraJson(JSONObject extraJson) {
            info.extraJson = extraJson;
            if (extraJson != null && info.extra == null) {
                info.extra = extraJson.toString();
            }
            return this;
        }

        public Builder enqueueType(f enqueueType) {
            info.enqueueType = enqueueType;
            return this;
        }

        public Builder expectedSize(long expectedSize) {
            info.expectedSize = expectedSize;
            return this;
        }

        public Builder speedLimit(long speedLimit) {
            info.speedLimit = speedLimit;
            return this;
        }

        public Builder retryStatusCodes(int[] retryStatusCodes) {
            info.retryStatusCodes = retryStatusCodes;
            return this;
        }

        public Builder writeBufferSize(int writeBufferSize) {
            info.writeBufferSize = writeBufferSize;
            return this;
        }

        public Builder retryCount(int retryCount) {
            info.retryCount = retryCount;
            return this;
        }

        public Builder threadCount(int threadCount) {
            info.threadCount = threadCount;
            return this;
        }

        public Builder retryDelay(int retryDelay) {
            info.retryDelay = retryDelay;
            return this;
        }

        public Builder chunkCount(int chunkCount) {
            info.chunkCount = chunkCount;
            return this;
        }

        public Builder directRead(boolean directRead) {
            info.directRead = directRead;
            return this;
        }

        public Builder allowResume(boolean allowResume) {
            info.allowResume = allowResume;
            return this;
        }

        public Builder silent(boolean silent) {
            info.silent = silent;
            return this;
        }

        public Builder skipNetworkCheck(boolean skipNetworkCheck) {
            info.skipNetworkCheck = skipNetworkCheck;
            return this;
        }

        public Builder autoResume(boolean autoResume) {
            info.autoResume = autoResume;
            return this;
        }

        public Builder realtimeSpeed(boolean realtimeSpeed) {
            info.realtimeSpeed = realtimeSpeed;
            return this;
        }

        public Builder supportPartial(boolean supportPartial) {
            info.supportPartial = supportPartial;
            return this;
        }

        public Builder allowOverwrite(boolean allowOverwrite) {
            info.allowOverwrite = allowOverwrite;
            return this;
        }

        public Builder keepPartial(boolean keepPartial) {
            info.keepPartial = keepPartial;
            return this;
        }

        public Builder needMd5Check(boolean needMd5Check) {
            info.needMd5Check = needMd5Check;
            return this;
        }

        public Builder autoDeleteFailed(boolean autoDeleteFailed) {
            info.autoDeleteFailed = autoDeleteFailed;
            return this;
        }

        public Builder allowRetry(boolean allowRetry) {
            info.allowRetry = allowRetry;
            return this;
        }

        public Builder forceReplace(boolean forceReplace) {
            info.forceReplace = forceReplace;
            return this;
        }

        public Builder oo000o(boolean ignoreDataVerify) {
            info.ignoreDataVerify = ignoreDataVerify;
            return this;
        }
    }
}
