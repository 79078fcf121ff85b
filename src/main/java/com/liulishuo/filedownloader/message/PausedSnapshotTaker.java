package com.liulishuo.filedownloader.message;

/**
 * The paused snapshot of a task of the app's filedownloader copy (app.core.TaskHunter). The library
 * makes one only from its own task class (MessageSnapshotTaker.catchPause), and the service sends
 * none, so it is made here, in the library's package, whose snapshot constructors are package-private.
 */
public class PausedSnapshotTaker {

    public static MessageSnapshot take(int id, long soFarBytes, long totalBytes) {
        return new LargeMessageSnapshot.PausedSnapshot(id, soFarBytes, totalBytes);
    }
}
