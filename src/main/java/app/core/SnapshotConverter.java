package app.core;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;

/**
 * Turns a completed snapshot into the block-complete one that is delivered first.
 */
public class SnapshotConverter {

    public static MessageSnapshot convert(MessageSnapshot completed) {
        return MessageSnapshotTaker.takeBlockCompleted(completed);
    }
}
