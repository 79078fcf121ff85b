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
        JsonUtils2.safePut(json, "download_id", info.Ooooo0o());
        JsonUtils2.safePut(json, "name", info.o00ooo());
        JsonUtils2.safePut(json, "url", info.o0000O0());
        JsonUtils2.safePut(json, "status", info.o00000O0());
        JsonUtils2.safePut(json, "cur_bytes", info.OooOooo());
        JsonUtils2.safePut(json, "total_bytes", info.o0000O00());
    }
}
