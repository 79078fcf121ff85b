/*
 * Holds one left message (nickname, phone, comment, timestamp and a sent flag) as a plain mutable
 * bean that extends BaseConfig.
 */
package app.core;

public class LeaveMessage extends BaseConfig {
    public String nickname;
    public String phone;
    public String comment;
    public long timestamp;
    public boolean sent;

    public LeaveMessage() {
        // Every new instance sets the inherited level to 5; the getters and setters below do no
        // checks, so null strings and a zero timestamp pass through.
        super.setLevel(5);
    }

    public String getPhone() {
        return phone;
    }

    public String getComment() {
        return comment;
    }

    public String getNickname() {
        return nickname;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSent() {
        return sent;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
