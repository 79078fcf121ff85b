package app.core;

/**
 * One chat message: who sent it (fromType "client" or "agent"), its kind (type, contentType),
 * its text or media, and its state.
 */
public class BlockInfo {
    private long id;
    private String type;
    private String contentType;
    private String content;
    private String mediaUrl;
    private String extra;
    private String fromType;
    private String action;
    private String status;
    private String avatar;
    private String trackId;
    private String agentNickname;
    private long agentId;
    private long conversationId;
    private long enterpriseId;
    private long createdOn;
    private int readState;
    private boolean read;
    private boolean evaluated;

    public BlockInfo() {
        this("text");
    }

    public BlockInfo(String contentType) {
        this.contentType = contentType;
        this.type = "message";
        this.createdOn = System.currentTimeMillis();
        this.status = "sending";
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getContentType() { return contentType; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getMediaUrl() { return mediaUrl; }
    public void setMediaUrl(String mediaUrl) { this.mediaUrl = mediaUrl; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public String getFromType() { return fromType; }
    public void setFromType(String fromType) { this.fromType = fromType; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getTrackId() { return trackId; }
    public void setTrackId(String trackId) { this.trackId = trackId; }
    public String getAgentNickname() { return agentNickname; }
    public void setAgentNickname(String agentNickname) { this.agentNickname = agentNickname; }
    public long getAgentId() { return agentId; }
    public void setAgentId(long agentId) { this.agentId = agentId; }
    public long getConversationId() { return conversationId; }
    public void setConversationId(long conversationId) { this.conversationId = conversationId; }
    public long getEnterpriseId() { return enterpriseId; }
    public void setEnterpriseId(long enterpriseId) { this.enterpriseId = enterpriseId; }
    public long getCreatedOn() { return createdOn; }
    public void setCreatedOn(long createdOn) { this.createdOn = createdOn; }

    /**
     * Messages are put in order by when they were made.
     */
    public long getPosition() { return createdOn; }
    public int getReadState() { return readState; }
    public boolean isRead() { return read; }
    public void setRead(boolean read) { this.read = read; }
    public boolean isEvaluated() { return evaluated; }
    public void setEvaluated(boolean evaluated) { this.evaluated = evaluated; }
}
