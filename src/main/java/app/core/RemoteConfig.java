package app.core;

import org.json.JSONObject;

/**
 * The settings of an app download: its own JSON over the engine's.
 */
public class RemoteConfig {

    public static DownloadSettings getSettings(DownloadRequest request) {
        return DownloadSettings.getForJson(request == null ? null : request.getExtraJson());
    }

    public static DownloadSettings forRequest(DownloadRequest request) {
        return getSettings(request);
    }

    public static JSONObject buildExtraJson(DownloadRequest request) {
        return request == null || request.getExtraJson() == null ? new JSONObject() : request.getExtraJson();
    }

    /**
     * 0 starts the download without asking for the storage permission.
     */
    public static int getFlag(DownloadRequest request) {
        return getSettings(request).getInt("need_storage_permission", 0);
    }

    /**
     * 0: the app's external files folder, 1: the public download folder.
     */
    public static int getStorageMode(DownloadSettings settings) {
        return settings == null ? 0 : settings.getInt("download_dir_mode", 0);
    }
}
