package app.core;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONObject;

/**
 * Adds a download's facts to an event's data.
 */
public class DownloadInfoHelper {

    public static void fillDownloadInfo(JSONObject json, DownloadInfo info) {
        if (json == null || info == null) {
            return;
        }
        JsonUtils2.safePut(json, "download_id", info.getId());
        JsonUtils2.safePut(json, "name", info.getName());
        JsonUtils2.safePut(json, "url", info.getUrl());
        JsonUtils2.safePut(json, "status", info.getStatus());
        JsonUtils2.safePut(json, "cur_bytes", info.getCurBytes());
        JsonUtils2.safePut(json, "total_bytes", info.getTotalBytes());
    }
}
