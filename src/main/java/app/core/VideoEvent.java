package app.core;

/**
 * Posted on the event bus by the discover player: type 1 asks the discover page to refresh its
 * list, type 2 to scroll it to position.
 */
public class VideoEvent {
    public int type;
    public int position;

    public VideoEvent(int type) {
        this.type = type;
    }

    public VideoEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }
}
