/*
 * Holds an agent's name, avatar, online flag, type and status as plain fields, and derives two
 * checks from the strings: bot by type, off duty by status.
 */
package app.core;

import android.text.TextUtils;

public class AgentInfo {
    public String name;
    public String avatar;
    public boolean online;
    public String type;
    public String status;

    public void setAvatar(String avator) {
        this.avatar = avator;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
    /**
     * Comparing from the literal side returns false, rather than throwing, when status is null.
     */
    public boolean isOffDuty() {return "off_duty".equals(this.status);}
    public boolean isOnline() {
        return online;
    }

    public void setName(String name) {
        this.name = name;
    }
    public boolean isBot() {
        // Yields false for a null type, since only the literal "bot" matches.
        return TextUtils.equals("bot",type);
    }
    public void setStatus(String type) {
        this.status = type;
    }
    public void setOnline(boolean on) {
        this.online = on;
    }
    public void setType(String type) {
        this.type = type;
    }

    public void setPendingText(String text) {
    }

    public void setReservedText(String text) {
    }
}
