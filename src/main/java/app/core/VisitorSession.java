package app.core;

/**
 * A chat visitor on this device: the company chatted with, the app's own id for the user if any,
 * and the ids the chat server gave.
 */
public class VisitorSession {
    private String enterpriseId;
    private final String customizedId;
    private final String trackId;
    private final String browserId;
    private final String visitId;
    private final String deviceInfo;
    private final String referrer;
    private final String searchQuery;

    public VisitorSession(String enterpriseId, String customizedId, String trackId, String browserId,
                          String visitId, String deviceInfo, String referrer, String searchQuery) {
        this.enterpriseId = enterpriseId;
        this.customizedId = customizedId;
        this.trackId = trackId;
        this.browserId = browserId;
        this.visitId = visitId;
        this.deviceInfo = deviceInfo;
        this.referrer = referrer;
        this.searchQuery = searchQuery;
    }

    public String getEnterpriseId() { return enterpriseId; }
    public void setEnterpriseId(String enterpriseId) { this.enterpriseId = enterpriseId; }
    public String getCustomizedId() { return customizedId; }
    public String getTrackId() { return trackId; }
    public String getBrowserId() { return browserId; }
    public String getVisitId() { return visitId; }
    public String getDeviceInfo() { return deviceInfo; }
    public String getReferrer() { return referrer; }
    public String getSearchQuery() { return searchQuery; }
}
