package app.core;

import com.liulishuo.filedownloader.message.MessageSnapshot;

/**
 * The messenger of one task: it takes the snapshots of each stage and hands them over to the
 * task's DownloadListener6 through TaskDispatcher.
 */
public interface DownloadListener3 {

    /**
     * Called once when the task goes into TaskList; false when the task has been freed.
     */
    boolean begin();

    /**
     * True when the messages are delivered on the thread that receives them.
     */
    boolean isAlive();

    void onPending(MessageSnapshot snapshot);

    void onStarted(MessageSnapshot snapshot);

    void onConnected(MessageSnapshot snapshot);

    void onProgress(MessageSnapshot snapshot);

    void onBlockComplete(MessageSnapshot snapshot);

    void onRetry(MessageSnapshot snapshot);

    void onPaused(MessageSnapshot snapshot);

    void onError(MessageSnapshot snapshot);

    void onWarn(MessageSnapshot snapshot);

    void onCompleted(MessageSnapshot snapshot);

    /**
     * True when the next message is the block-complete one, which runs off the main thread.
     */
    boolean isBlockCompletePending();

    void deliverNextMessage();

    default boolean isValid() {
        return begin();
    }

    default boolean isImmediate() {
        return isAlive();
    }

    default boolean isAsync() {
        return isBlockCompletePending();
    }

    default void run() {
        deliverNextMessage();
    }
}
