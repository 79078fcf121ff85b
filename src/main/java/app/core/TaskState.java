/*
 * Holds a task's state code and progress, with setters that return this so calls can be chained.
 */
package app.core;

public class TaskState {
    public static int STATE_NONE = 0;
    public static int STATE_ACTIVE = 1;
    public static int STATE_PAUSED = 2;

    /**
     * Starts as STATE_NONE. isActive is true only for STATE_ACTIVE, so STATE_PAUSED and any other
     * value count as not active.
     */
    public int state = STATE_NONE;
    public int progress = 0;

    public TaskState setState(int state) {
        this.state = state;
        return this;
    }

    public boolean isActive() {
        return state == STATE_ACTIVE;
    }
    public int getProgress () {
        return progress;
    }
    public TaskState setProgress(int progress) {
        this.progress = progress;
        return this;
    }

}
