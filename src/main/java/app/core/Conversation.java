package app.core;

import java.util.List;

/**
 * One chat between the visitor and an agent, with its messages.
 */
public class Conversation {
    private long id;
    private long agentId;
    private long enterpriseId;
    private List<BlockInfo> messages;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getAgentId() { return agentId; }
    public void setAgentId(long agentId) { this.agentId = agentId; }
    public long getEnterpriseId() { return enterpriseId; }
    public void setEnterpriseId(long enterpriseId) { this.enterpriseId = enterpriseId; }
    public List<BlockInfo> getMessages() { return messages; }
    public void setMessages(List<BlockInfo> messages) { this.messages = messages; }
}
