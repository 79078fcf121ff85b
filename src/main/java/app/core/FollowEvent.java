package app.core;

/**
 * Posted on the event bus when the user likes a video (code 10: value is the video's id, isLike the
 * new state) or follows an author (code 11: value is the author's id, isFollow the new state), so
 * that every feed showing them updates.
 */
public class FollowEvent {
    public int code;
    public String value;
    public boolean isLike;
    public boolean isFollow;

    public FollowEvent(int code) {
        this.code = code;
    }

    public FollowEvent(int code, String value, boolean isLike) {
        this.code = code;
        this.value = value;
        this.isLike = isLike;
    }
}
