package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the chat client keeps between runs, in the app's preferences: the current visitor, and per
 * visitor its conversation, times, agent, avatar, attributes and the company's chat settings.
 */
public class ChatStore {
    public static final String PREFS = "meiqia_chat";
    public final SharedPreferences prefs;

    public ChatStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String key(VisitorSession session, String name) {
        return (session == null ? "" : session.getTrackId()) + "_" + name;
    }

    public String getString(VisitorSession session, String name) {
        return prefs.getString(key(session, name), null);
    }

    public void putString(VisitorSession session, String name, String value) {
        prefs.edit().putString(key(session, name), value).apply();
    }

    public long getLong(VisitorSession session, String name, long fallback) {
        return prefs.getLong(key(session, name), fallback);
    }

    public void putLong(VisitorSession session, String name, long value) {
        prefs.edit().putLong(key(session, name), value).apply();
    }

    public boolean getBoolean(VisitorSession session, String name) {
        return prefs.getBoolean(key(session, name), false);
    }

    public void putBoolean(VisitorSession session, String name, boolean value) {
        prefs.edit().putBoolean(key(session, name), value).apply();
    }

    public String getCurrentTrackId() {
        return prefs.getString("current_track_id", null);
    }

    public void setCurrentTrackId(String trackId) {
        prefs.edit().putString("current_track_id", trackId).apply();
    }

    /**
     * The visitor kept last, also when none is current.
     */
    public String loadTrackId() {
        return prefs.getString("track_id", getCurrentTrackId());
    }

    public String getEnterpriseId() {
        return prefs.getString("enterprise_id", "");
    }

    public String getAgentToken(VisitorSession session) { return getString(session, "agent_token"); }
    public void saveAgentToken(VisitorSession session, String token) { putString(session, "agent_token", token); }
    public String getAvatar(VisitorSession session) { return getString(session, "avatar"); }
    public void saveAvatar(VisitorSession session, String avatar) { putString(session, "avatar", avatar); }
    public String getClientAttrs(VisitorSession session) { return getString(session, "client_attrs"); }
    public void saveClientAttrs(VisitorSession session, String attrs) { putString(session, "client_attrs", attrs); }
    public String getOverwriteAttrs(VisitorSession session) { return getString(session, "overwrite_attrs"); }
    public void saveOverwriteAttrs(VisitorSession session, String attrs) { putString(session, "overwrite_attrs", attrs); }
    public String getDeviceInfo(VisitorSession session) { return getString(session, "device_info"); }
    public void saveDeviceInfo(VisitorSession session, String info) { putString(session, "device_info", info); }
    public String getEnterpriseConfig(VisitorSession session) { return getString(session, "enterprise_config"); }
    public void saveEnterpriseConfig(VisitorSession session, String config) { putString(session, "enterprise_config", config); }
    public String getInitInfo(VisitorSession session) { return getString(session, "init_info"); }
    public boolean isInitSynced(VisitorSession session) { return getBoolean(session, "init_synced"); }
    public void setInitSynced(VisitorSession session, boolean synced) { putBoolean(session, "init_synced", synced); }
    public boolean hasConversation(VisitorSession session) { return getBoolean(session, "has_conversation"); }
    public void setHasConversation(VisitorSession session, boolean has) { putBoolean(session, "has_conversation", has); }
    public long getConversationId(VisitorSession session) { return getLong(session, "conversation_id", -1); }
    public void setConversationId(VisitorSession session, long id) { putLong(session, "conversation_id", id); }

    /**
     * The conversation whose messages were last handled.
     */
    public long getProcessedConversationId(VisitorSession session) { return getConversationId(session); }
    public long getCacheStamp(VisitorSession session) { return getLastMessageTime(session); }
    public long getLastMessageTime(VisitorSession session) { return getLong(session, "last_message_time", 0); }
    public void setLastMessageTime(VisitorSession session, long time) { putLong(session, "last_message_time", time); }
    public long getLastEventTime(VisitorSession session) { return getLong(session, "last_event_time", 0); }
    public void setLastEventTime(VisitorSession session, long time) { putLong(session, "last_event_time", time); }
    public long getLastSyncTime(VisitorSession session) { return getLong(session, "last_sync_time", 0); }
    public long getLastEnterpriseRequestTime(VisitorSession session) { return getLong(session, "last_enterprise_request", 0); }
    public void setLastEnterpriseRequestTime(VisitorSession session, long time) { putLong(session, "last_enterprise_request", time); }
}
