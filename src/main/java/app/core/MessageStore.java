package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat messages and visitors of this run, by id.
 */
public class MessageStore {
    public final Map<Long, BlockInfo> messages = new LinkedHashMap<>();
    public final List<VisitorSession> sessions = new ArrayList<>();

    public synchronized BlockInfo getMessage(long id) {
        return messages.get(id);
    }

    public synchronized void updateMessage(BlockInfo message) {
        messages.put(message.getId(), message);
    }

    public synchronized void updateMessageId(BlockInfo message, long id) {
        messages.remove(message.getId());
        message.setId(id);
        messages.put(id, message);
    }

    public synchronized void saveMessages(List<BlockInfo> list) {
        if (list != null) {
            for (BlockInfo message : list) {
                updateMessage(message);
            }
        }
    }

    public void insertMessages(List<BlockInfo> list) {
        saveMessages(list);
    }

    public synchronized void markMessageRead(long conversationId) {
        for (BlockInfo message : messages.values()) {
            if (message.getConversationId() == conversationId) {
                message.setRead(true);
            }
        }
    }

    public synchronized void saveSession(VisitorSession session) {
        sessions.remove(getSessionByTrackId(session.getTrackId()));
        sessions.add(session);
    }

    public synchronized VisitorSession getSessionByTrackId(String trackId) {
        for (VisitorSession session : sessions) {
            if (session.getTrackId() != null && session.getTrackId().equals(trackId)) {
                return session;
            }
        }
        return null;
    }

    public synchronized VisitorSession getSessionByCustomizedId(String customizedId) {
        for (VisitorSession session : sessions) {
            if (session.getCustomizedId() != null && session.getCustomizedId().equals(customizedId)) {
                return session;
            }
        }
        return null;
    }
}
