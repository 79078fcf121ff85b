/*
 * Declares the controls of a download task: its id, reset, pause, byte counts, last error and
 * status byte. It also nests two callbacks: a Starter that launches the task and a Listener that
 * consumes message snapshots.
 */
package app.core;

import com.liulishuo.filedownloader.message.MessageSnapshot;

 public interface DownloadTask2 {

     int getId();
     void reset();

     void pause();

     long getTotalBytes();

     long getSoFarBytes();

     Throwable getError();

     byte getStatus();

     public static interface Starter {
        void start();
    }

     public static interface Listener {
        DownloadListener3 getTask();

        boolean handlePending(MessageSnapshot snapshot);

        boolean handleProgress(MessageSnapshot snapshot);

        boolean handleBlockComplete(MessageSnapshot snapshot);

        boolean handleWarn(MessageSnapshot snapshot);

        MessageSnapshot toErrorSnapshot(Throwable throwable);
    }
}
