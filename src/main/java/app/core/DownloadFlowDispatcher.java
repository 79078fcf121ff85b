/*
 * Spreads download message snapshots over a fixed set of single-thread executors, so that messages
 * sharing an id run in order on one thread. dispatch picks a worker while holding the lock on the
 * shared worker list and records the id there. The worker's task runs the callback first and then
 * removes one copy of that id under the same lock. An id therefore stays pinned to its worker
 * while any of its messages is still queued.
 */
package app.core;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class DownloadFlowDispatcher {

    public final List<FlowWorker> workers;
    public final DownloadMessageRouter.MessageListener callback;

    public DownloadFlowDispatcher(int parallelCount, DownloadMessageRouter.MessageListener callback) {
        this.callback = callback;
        this.workers = new ArrayList<>();
        for (int i = 0; i < parallelCount; i++) {
            this.workers.add(new FlowWorker(i));
        }
    }

    public void dispatch(MessageSnapshot snapshot) {
        FlowWorker worker = null;
        try {
            synchronized (workers) {
                // The snapshot's id decides which worker gets the message.
                int id = snapshot.getId();
                // Keep messages of one id on the same worker; otherwise use an idle or the least busy one
                for (FlowWorker item : this.workers) {
                    if (item.taskIds.contains(id)) {
                        worker = item;
                        break;
                    }
                }
                if (worker == null) {
                    // tmp holds the smallest pending count seen so far, and 0 means none has been
                    // seen yet. That is unambiguous because a worker with zero ids is taken at
                    // once.
                    int tmp = 0;
                    for (FlowWorker item : this.workers) {
                        if (item.taskIds.size() <= 0) {
                            worker = item;
                            break;
                        } else if (tmp == 0 || item.taskIds.size() < tmp) {
                            tmp = item.taskIds.size();
                            worker = item;
                        }
                    }
                }
                // The id is added once per message, so a worker holding three queued messages for
                // id 7 lists 7 three times, and each finished message removes one copy.
                worker.addTaskId(id);
            }
        } finally {
            worker.enqueue(snapshot);
        }
    }

    public class FlowWorker {

        public final List<Integer> taskIds;
        public final Executor executor;

        public FlowWorker(int index) {
            taskIds = new ArrayList<>();
            executor = ThreadFactories.newExecutor(1, "Flow-" + (index));
        }

        public void addTaskId(int id) {
            taskIds.add(id);
        }

        public void enqueue(final MessageSnapshot snapshot) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onMessage(snapshot);
                    synchronized (workers) {
                        // Boxing with Integer.valueOf makes this remove by value rather than by
                        // index.
                        taskIds.remove(Integer.valueOf(snapshot.getId()));
                    }
                }
            });
        }
    }
}
