/*
 * Holds the process-wide list of task state listeners, created lazily through a holder class.
 * Entries come in through addTask and addToList, are looked up by download id, and leave through
 * moveAllTo or removeTask. removeTask delivers the final snapshot to the task's listener. Adds,
 * removals and the id lookups run while synchronized on the list itself.
 */
package app.core;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.ArrayList;
import java.util.List;

public class TaskList {

  public static TaskList getInstance() {
    return TaskList.InstanceHolder.getInstance();
  }

  private final ArrayList<DownloadTask.TaskStateListener> tasks;

  private TaskList() {
    tasks = new ArrayList<>();
  }

  public int size() {
    return tasks.size();
  }

  // list manage
  public void addTask(final DownloadTask.TaskStateListener task) {
    // onPrepared runs first unless the task is set to force a new download. The entry is stored
    // only when its listener reports itself valid.
    if (!task.getTask().isForceReDownload()) {
      task.onPrepared();
    }

    if (task.getFileHolder().getListener().isValid()) {
      addToList(task);
    }
  }

  public void addToList(final DownloadTask.TaskStateListener taskStateListener) {
    // Pending entries are skipped. An entry already present by equals is only logged, so each
    // entry appears at most once. onCleared runs on a new entry just before it is added.
    if (taskStateListener.isPending()) {
      return;
    }

    //store
    synchronized (tasks) {
      if (tasks.contains(taskStateListener)) {
        DownloadLog.warn(this, "already has %s", taskStateListener);
      } else {
        taskStateListener.onCleared();
        tasks.add(taskStateListener);
        if (DownloadLog.debugEnabled) {
          DownloadLog.verbose(this, "add list in all %s %d %d"
              , taskStateListener, taskStateListener.getTask().getStatus(), tasks.size());
        }
      }
    }
  }

  public int countByDownloadId(final int id) {
    int count = 0;
    synchronized (tasks) {
      for (DownloadTask.TaskStateListener task : tasks) {
        // Counts the entries whose isRetryable accepts the id, rather than plain id matches.
        if (task.isRetryable(id)) count++;
      }
    }

    return count;
  }

  public void moveAllTo(List<DownloadTask.TaskStateListener> stateListeners) {
    synchronized (tasks) {
      for (DownloadTask.TaskStateListener task : tasks) {
        // Entries already in the target are not added twice; the target list itself is not locked
        // here.
        if (!stateListeners.contains(task)) {
          stateListeners.add(task);
        }
      }

      tasks.clear();
    }
  }

  /*
   * return active tasks be associated with the desired downloadId
   */
  public List<DownloadTask.TaskStateListener> getActiveTasks(int downloadId) {
    List<DownloadTask.TaskStateListener> list = new ArrayList<>();
    synchronized (tasks) {
      for (final DownloadTask.TaskStateListener taskStateListener : tasks) {
        // An entry is kept only when isRetryable accepts the id, isAlive is false and the status
        // is neither 0 nor 10. For example, a retryable entry that is not alive and has status -3
        // is kept.
        if (!taskStateListener.isRetryable(downloadId) || taskStateListener.isAlive()) continue;

        final byte status = taskStateListener.getTask().getStatus();
        if (status != 0 && status != 10) {
          list.add(taskStateListener);
        }
      }
    }

    return list;
  }

  public boolean notContains(final DownloadTask.TaskStateListener find) {
    synchronized (tasks) {
      return tasks.isEmpty() || !tasks.contains(find);
    }
  }

  public boolean removeTask(final DownloadTask.TaskStateListener taskStateListener, final MessageSnapshot snapshot) {
    // A status other than -4, -1, -3 or -2 removes the entry without any listener callback.
    final byte status = snapshot.getStatus();
    boolean isRemoved;
    synchronized (tasks) {
      isRemoved = tasks.remove(taskStateListener);

      if (isRemoved && tasks.size() == 0) {
        // Emptying the list while the app is in the foreground turns auto connect back on through
        // ServiceManager.
        if (ForegroundState.getInstance().isForeground()) {
          ServiceManager.getInstance().setAutoConnect(true);
        }
      }

    }

    if (DownloadLog.debugEnabled && tasks.size() == 0) {
      DownloadLog.verbose(this, "remove %s left %d %d", taskStateListener, status, tasks.size());
    }

    if (isRemoved) {
      final DownloadListener3 listener = taskStateListener.getFileHolder().getListener();
      switch (status) {
        case -4:
          listener.onWarn(snapshot);
          break;
        case -1:
          listener.onError(snapshot);
          break;
        case -3:
          listener.onCompleted(SnapshotConverter.convert(snapshot));
          break;
        case -2:
          listener.onPending(snapshot);
          break;
      }
    } else {
      // An entry that is not in the list gets no callback, and the method returns false.
      DownloadLog.error(this, "remove error, not exist: %s %d", taskStateListener, status);
    }

    return isRemoved;
  }

  /**
   * The JVM runs this class's initializer once, on first use, so the single instance is created
   * lazily without explicit locking.
   */
  private static final class InstanceHolder {

    private static final TaskList instance = new TaskList();

    public static TaskList getInstance() {
      return TaskList.InstanceHolder.instance;
    }
  }
}
