/*
 * Takes download status snapshots from the task's notify calls and hands them one at a time to the
 * task's listener. Each notify method calls a host hook and then enqueueOrDeliver, which queues
 * the snapshot and schedules this messenger on TaskDispatcher. deliverNextMessage later polls one
 * snapshot and routes it by its status byte. When the listener is a DownloadListenerAdapter it
 * gets the large byte counts, otherwise it gets the small ones. The holder field is the shared
 * state: it is cleared once a finished status is seen, after which incoming snapshots are dropped.
 */
package app.core;

import com.liulishuo.filedownloader.message.BlockCompleteMessage;
import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class SnapshotMessenger implements DownloadListener3 {

    /**
     * Gives access to the task, its listener and its file holder. Set to null by
     * releaseHolderIfTerminal, and null means "no more delivery".
     */
    public DownloadTask4.TaskStateListener holder;

    /**
     * Receives onBegin for paused, error, warn and completed snapshots, onPause for the other
     * notify calls, and onFinish from begin.
     */
    public DownloadTask4.TaskLifecycle host;
    /**
     * FIFO of snapshots awaiting delivery, written on notify threads and drained on the
     * dispatcher. Each offer is paired with one execute, so each dispatch polls exactly one
     * snapshot.
     */
    public Queue<MessageSnapshot> pendingQueue;

    // When set, snapshots are no longer queued or delivered.
    public boolean discarded = false;

    /**
     * Delegates to initialize, which also creates the queue that every later call relies on.
     */
    public SnapshotMessenger(final DownloadTask4.TaskStateListener holder, final DownloadTask4.TaskLifecycle host) {
        initialize(holder, host);
    }

    @Override
    public boolean begin() {
        if (DownloadLog.debugEnabled) {
            DownloadLog.debug(this, "notify begin %s", holder);
        }

        // Once the holder has been released after a finished status, the task cannot begin again
        // through this messenger.
        if (holder == null) {
            DownloadLog.warn(this, "can't begin the task, the holder fo the messenger is nil, %d", pendingQueue.size());
            return false;
        }

        host.onFinish();
        return true;
    }

    @Override
    public boolean isAlive() {
        // The result comes straight from the task's isPathAsDirectory flag.
        return holder.getTask().isPathAsDirectory();
    }

    @Override
    public void onPending(final MessageSnapshot progress) {
        if (DownloadLog.debugEnabled) {
            DownloadLog.debug(this, "notify pending %s", holder);
        }

        host.onPause();
        enqueueOrDeliver(progress);
    }

    @Override
    public void onPaused(final MessageSnapshot snapshot) {
        if (DownloadLog.debugEnabled) {
            DownloadLog.debug(this, "notify paused %s", holder);
        }

        host.onBegin();
        enqueueOrDeliver(snapshot);
    }

    @Override
    public void onError(final MessageSnapshot snapshot) {
        if (DownloadLog.debugEnabled) {
            DownloadLog.debug(this, "notify error %s %s", holder,
                            holder.getTask().getErrorCause());
        }

        host.onBegin();
        enqueueOrDeliver(snapshot);
    }

    @Override
    public void onProgress(final MessageSnapshot snapshot) {
        final DownloadTask4 task = holder.getTask();

        if (DownloadLog.debugEnabled) {
            DownloadLog.debug(this, "notify progress %s %d %d", task,
                            task.getTotalBytes(),
                            task.getSoFarBytes());
        }

        // Progress is dropped before the host hook and the queue when the task asked for zero or
        // fewer progress callbacks, so no dispatch is scheduled for it.
        if (task.getCallbackProgressTimes() <= 0) {
            if (DownloadLog.debugEnabled) {
                DownloadLog.debug(this, "notify progress but client not request notify %s", holder);
            }
            return;
        }

        host.onPause();
        enqueueOrDeliver(snapshot);
    }

    @Override
    public void onRetry(final MessageSnapshot snapshot) {
        if (DownloadLog.debugEnabled) {
            final DownloadTask4 task = holder.getTask();
            DownloadLog.debug(this, "notify retry %s %d %d %s", holder,
                            task.getSpeed(), task.getAutoRetryTimes(), task.getErrorCause());
        }

        host.onPause();
        enqueueOrDeliver(snapshot);
    }

    @Override
    public void onWarn(final MessageSnapshot snapshot) {
        if (DownloadLog.debugEnabled) {
            DownloadLog.debug(this, "notify warn %s", holder);
        }

        host.onBegin();
        enqueueOrDeliver(snapshot);
    }

    @Override
    public void onConnected(final MessageSnapshot progress) {
        if (DownloadLog.debugEnabled) {
            DownloadLog.debug(this, "notify connected %s", holder);
        }

        host.onPause();
        enqueueOrDeliver(progress);
    }

    @Override
    public boolean isBlockCompletePending() {
        // Looks only at the head of the queue. Status 4 is the block-complete case that
        // deliverNextMessage casts to BlockCompleteMessage.
        return pendingQueue.peek().getStatus() == 4;
    }

    @Override
    public void onBlockComplete(final MessageSnapshot snapshot) {
        if (DownloadLog.debugEnabled) {
            DownloadLog.debug(this, "notify block completed %s %s", holder,
                            Thread.currentThread().getName());
        }

        host.onPause();
        enqueueOrDeliver(snapshot);
    }

    @Override
    public void onStarted(final MessageSnapshot snapshot) {
        if (DownloadLog.debugEnabled) {
            DownloadLog.debug(this, "notify started %s", holder);
        }

        host.onPause();
        enqueueOrDeliver(snapshot);
    }

    public final void initialize(DownloadTask4.TaskStateListener holder,
                                     final DownloadTask4.TaskLifecycle host) {
        this.holder = holder;
        this.host = host;
        pendingQueue = new LinkedBlockingQueue<>();
    }

    @Override
    public void deliverNextMessage() {

        if (discarded) {
            return;
        }

        // Takes exactly one snapshot, matching the single offer that scheduled this run.
        final MessageSnapshot snapshot = pendingQueue.poll();
        final byte status = snapshot.getStatus();

        // Local copy, because releaseHolderIfTerminal below may null the field while this method
        // still needs the task.
        final DownloadTask4.TaskStateListener holder = this.holder;
        if (holder == null) {
            throw new IllegalArgumentException(FileDownloadUtils.
                            formatString("can't handover the message, no master to receive this" +
                                            " message(status[%d]) size[%d]", status, pendingQueue.size()));
        }

        // Task, listener and file holder are captured before the release, since the field may be
        // null afterwards.
        final DownloadTask4 task = holder.getTask();
        final DownloadListener6 target = task.getListener();
        final DownloadTask2.Listener fileHolder = holder.getFileHolder();

        // Released before the listener is called, so snapshots arriving afterwards from other
        // threads are dropped by enqueueOrDeliver.
        releaseHolderIfTerminal(status);

        if (target == null || target.isInvalid()) {
            // the event could be handed over if and only if
            // the client's downloadListener has been specified
            return;
        }

        // Block-complete runs blockComplete and then re-feeds a completed snapshot through
        // onCompleted, which queues it for a later dispatch. If either step throws, an error
        // snapshot built by the file holder goes through onError instead.
        if (status == 4) {
            try {
                target.blockComplete(task);
                onCompleted(((BlockCompleteMessage) snapshot).transmitToCompleted());
            } catch (Throwable ex) {
                onError(fileHolder.toErrorSnapshot(ex));
            }
        } else {
            // The adapter overloads take the large byte counts, while the plain listener methods
            // take the small ones.
            final DownloadListenerAdapter targetAdapter =
                            target instanceof DownloadListenerAdapter ? (DownloadListenerAdapter) target : null;

            // Example: status -1 calls error with the snapshot's throwable, and 6 calls started. A
            // status not listed here is dropped without any call.
            switch (status) {
                case -4:
                    target.warn(task);
                    break;
                case -3:
                    target.completed(task);
                    break;
                case -2:
                    if (targetAdapter != null) {
                        targetAdapter.onSucceeded(task, snapshot.getLargeSofarBytes(),
                                        snapshot.getLargeTotalBytes());
                    } else {
                        target.paused(task, snapshot.getSmallSofarBytes(),
                                        snapshot.getSmallTotalBytes());
                    }
                    break;
                case -1:
                    target.error(task, snapshot.getThrowable());
                    break;
                case 1:
                    if (targetAdapter != null) {
                        targetAdapter.onProgress(task, snapshot.getLargeSofarBytes(),
                                        snapshot.getLargeTotalBytes());
                    } else {
                        target.pending(task, snapshot.getSmallSofarBytes(),
                                        snapshot.getSmallTotalBytes());
                    }
                    break;
                case 2:
                    if (targetAdapter != null) {
                        // Connected reports the task's current bytes so far, not the snapshot's
                        // value.
                        targetAdapter.onResumed(task, snapshot.getEtag(),
                                        snapshot.isResuming(), task.getSoFarBytes(),
                                        snapshot.getLargeTotalBytes());
                    } else {
                        target.connected(task, snapshot.getEtag(),
                                        snapshot.isResuming(), task.getSoFarBytes(),
                                        snapshot.getSmallTotalBytes());
                    }
                    break;
                case 3:
                    if (targetAdapter != null) {
                        // Progress takes its total from the task, while bytes so far come from the
                        // snapshot.
                        targetAdapter.onSegmentUpdate(task, snapshot.getLargeSofarBytes(),
                                        task.getTotalBytes());
                    } else {
                        target.progress(task, snapshot.getSmallSofarBytes(),
                                        task.getTotalBytes());
                    }
                    break;
                case 5:
                    if (targetAdapter != null) {
                        targetAdapter.onFailedAttempt(task, snapshot.getThrowable(),
                                        snapshot.getRetryingTimes(), snapshot.getLargeSofarBytes());
                    } else {
                        target.retry(task, snapshot.getThrowable(),
                                        snapshot.getRetryingTimes(), snapshot.getSmallSofarBytes());
                    }
                    break;
                case 6:
                    target.started(task);
                    break;
            }
        }
    }

    /**
     * For a finished status it logs any snapshots still queued and then clears holder. From then
     * on enqueueOrDeliver drops input, and a later deliverNextMessage finds no holder and throws.
     */
    public final void releaseHolderIfTerminal(final int status) {
        if (DownloadStatus.isFinished(status)) {

            if (!pendingQueue.isEmpty()) {
                final MessageSnapshot messageSnapshot = pendingQueue.peek();
                DownloadLog.warn(this, "the messenger[%s](with id[%d]) has already accomplished all" +
                                " his job, but there still are some messages in parcel queue[%d]" +
                                " queue-top-status[%d]",
                                this, messageSnapshot.getId(),
                                pendingQueue.size(),
                                messageSnapshot.getStatus());
            }

            holder = null;
        }
    }

    /**
     * Not an interface override: it is reached from the block-complete branch of
     * deliverNextMessage.
     */
    public void onCompleted(final MessageSnapshot snapshot) {
        if (DownloadLog.debugEnabled) {
            DownloadLog.debug(this, "notify completed %s", holder);
        }

        host.onBegin();
        enqueueOrDeliver(snapshot);
    }

    // Handover message to target.
    public final void enqueueOrDeliver(final MessageSnapshot snapshot) {

        // The task may have finished on another thread before this snapshot arrived; the snapshot
        // is discarded.
        if (holder == null) {
            if (DownloadLog.debugEnabled) {
                DownloadLog.debug(this, "occur this case, it would be the host task of this" +
                                " messenger has been over(paused/warn/completed/error) on the other" +
                                " thread before receiving the snapshot(id[%d], status[%d])",
                                snapshot.getId(), snapshot.getStatus());
            }
            return;
        }

        // Snapshots are queued only while not discarded and the task has a listener.
        if (!discarded && holder.getTask().getListener() != null) {
            pendingQueue.offer(snapshot);
            TaskDispatcher.getInstance().execute(this);
        } else {
            // With nothing to deliver to, a block-complete still triggers host.onBegin when a
            // global or finish listener exists. A finished status releases the holder either way.
            if (ListenerHolder.hasListener() || holder.hasFinishListener()) {
                if (snapshot.getStatus() == 4) {
                    host.onBegin();
                }
            }
            releaseHolderIfTerminal(snapshot.getStatus());
        }

    }

    @Override
    public String toString() {
        // The id shows as -1 once the holder has been released.
        return FileDownloadUtils.formatString("%d:%s",
                        holder == null ? -1 : holder.getTask().getId(), super.toString());
    }
}
