package app.core;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * A DownloadRequest whose values are set field by field.
 */
public class MutableDownloadRequest implements DownloadRequest {

    public long id;
    public long status;
    public String url;
    public String downloadDir;
    public String fileName;
    public String packageName;
    public String mimeType;
    public String mimeTypeDefault;
    public String tag;
    public String group;
    public String source;
    public String description;
    public String referer;
    public String cacheKey;
    public String provider;
    public int type;
    public int priority;
    public int timeout;
    public int policyMode;
    public long totalSize;
    public long extraValue;
    public boolean directOnly;
    public boolean chunkedDownload;
    public boolean autoResume;
    public boolean forceRedownload;
    public boolean market;
    public List<String> backupUrls;
    public Map<String, String> headers;
    public JSONObject extraJson;
    public JSONObject setting;
    public ConnectionFactory connectionFactory;
    public QuickAppConfig quickAppConfig;
    public LinkedInfo linkedInfo;

    public MutableDownloadRequest setStatus(long status) {
        this.status = status;
        return this;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getDownloadUrl() {
        return url;
    }

    @Override
    public String getDownloadKey() {
        return url;
    }

    @Override
    public String getDownloadDir() {
        return downloadDir;
    }

    @Override
    public void setDir(String dir) {
        downloadDir = dir;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public String getMimeTypeDefault() {
        return mimeTypeDefault;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getGroup() {
        return group;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getReferer() {
        return referer;
    }

    @Override
    public String getCacheKey() {
        return cacheKey;
    }

    @Override
    public String getProvider() {
        return provider;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public int getPolicyMode() {
        return policyMode;
    }

    @Override
    public long getTotalSize() {
        return totalSize;
    }

    @Override
    public long getExtraValue() {
        return extraValue;
    }

    @Override
    public boolean isDirectOnly() {
        return directOnly;
    }

    @Override
    public boolean isChunkedDownload() {
        return chunkedDownload;
    }

    @Override
    public boolean isAutoResume() {
        return autoResume;
    }

    @Override
    public boolean isForceRedownload() {
        return forceRedownload;
    }

    @Override
    public boolean isMarket() {
        return market;
    }

    @Override
    public List<String> getBackupUrls() {
        return backupUrls;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public JSONObject getExtraJson() {
        return extraJson;
    }

    @Override
    public JSONObject getSetting() {
        return setting;
    }

    @Override
    public ConnectionFactory getConnectionFactory() {
        return connectionFactory;
    }

    @Override
    public QuickAppConfig getQuickAppConfig() {
        return quickAppConfig;
    }

    @Override
    public LinkedInfo getLinkedInfo() {
        return linkedInfo;
    }
}
