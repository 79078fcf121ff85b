package app.core;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * An app download as the app describes it: what to fetch, where to, and how.
 */
public interface DownloadRequest {

    /**
     * Opens the download in a quick app instead of downloading it.
     */
    interface QuickAppConfig {
        void open();
    }

    /**
     * The record this request is linked to, told the request's id.
     */
    interface LinkedInfo {
        void setId(long id);

        void setExtraValue(long value);
    }

    long getId();

    String getUrl();

    String getDownloadUrl();

    String getDownloadKey();

    String getDownloadDir();

    void setDir(String dir);

    String getFileName();

    String getPackageName();

    String getMimeType();

    String getMimeTypeDefault();

    String getTag();

    String getGroup();

    String getSource();

    String getDescription();

    String getReferer();

    String getCacheKey();

    String getProvider();

    int getType();

    int getPriority();

    int getTimeout();

    int getPolicyMode();

    long getTotalSize();

    long getExtraValue();

    boolean isDirectOnly();

    boolean isChunkedDownload();

    boolean isAutoResume();

    boolean isForceRedownload();

    boolean isMarket();

    List<String> getBackupUrls();

    Map<String, String> getHeaders();

    JSONObject getExtraJson();

    JSONObject getSetting();

    ConnectionFactory getConnectionFactory();

    QuickAppConfig getQuickAppConfig();

    LinkedInfo getLinkedInfo();
}
