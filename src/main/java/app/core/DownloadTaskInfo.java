package app.core;

import org.json.JSONObject;

/**
 * The record the app download library keeps of a started download.
 */
public class DownloadTaskInfo {

    public long id;
    public int downloadId;
    public String downloadKey;
    public String tag;
    public String fileName;
    public long modelId;
    public long status;
    public long updateTime;
    public long downloadedBytes;
    public DownloadRequest request;
    public StatusCallback observer;
    public SettingsStore strategy;

    public DownloadTaskInfo() {
    }

    public DownloadTaskInfo(DownloadRequest request, StatusCallback observer, SettingsStore strategy, int downloadId) {
        this.request = request;
        this.observer = observer;
        this.strategy = strategy;
        this.downloadId = downloadId;
        if (request != null) {
            id = request.getId();
            modelId = request.getId();
            downloadKey = request.getDownloadKey();
            tag = request.getTag();
            fileName = request.getFileName();
        }
        updateTime = System.currentTimeMillis();
    }

    public long getId() {
        return id;
    }

    public long getKey() {
        return id;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public String getDownloadKey() {
        return downloadKey;
    }

    public long getModelId() {
        return modelId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The bytes the download had when its record was last updated.
     */
    public void setFileName(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public JSONObject getExtra() {
        return request == null ? null : request.getExtraJson();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils2.safePut(json, "id", id);
        JsonUtils2.safePut(json, "downloadId", downloadId);
        JsonUtils2.safePut(json, "downloadKey", downloadKey);
        JsonUtils2.safePut(json, "tag", tag);
        JsonUtils2.safePut(json, "fileName", fileName);
        JsonUtils2.safePut(json, "modelId", modelId);
        JsonUtils2.safePut(json, "status", status);
        JsonUtils2.safePut(json, "updateTime", updateTime);
        return json;
    }

    public static DownloadTaskInfo fromJson(JSONObject json) {
        DownloadTaskInfo info = new DownloadTaskInfo();
        info.id = json.optLong("id");
        info.downloadId = json.optInt("downloadId");
        info.downloadKey = json.optString("downloadKey", null);
        info.tag = json.optString("tag", null);
        info.fileName = json.optString("fileName", null);
        info.modelId = json.optLong("modelId");
        info.status = json.optLong("status");
        info.updateTime = json.optLong("updateTime");
        return info;
    }
}
