package app.core;

/**
 * A queue that a downstream stage may drain itself instead of taking onNext calls. requestFusion
 * answers the mode granted: NONE, SYNC (all items already there) or ASYNC (onNext only signals).
 */
public interface FusableQueue<T> extends SimpleQueue<T> {
    int NONE = 0;
    int SYNC = 1;
    int ASYNC = 2;
    /** Asks not to fuse across a thread boundary. */
    int BOUNDARY = 4;

    int requestFusion(int mode);
}
