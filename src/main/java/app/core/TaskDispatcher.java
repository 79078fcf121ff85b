/*
 * Runs DownloadListener3 tasks in three ways: at once on the calling thread, on a shared executor
 * when the task reports itself async, or on the main thread through a Handler. When batching is
 * off, queued tasks are flushed ahead of each new task and everything is posted one by one. When
 * it is on, tasks that are not mandatory are queued and sent to the main thread in batches of up
 * to batchSize. The callback runs each batch and then schedules the next, so a long queue drains
 * in steps. queue and batch are shared between threads and changed under lock.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class TaskDispatcher {
    public static final Executor executor = ThreadFactories.newExecutor(5, "BlockCompleted");
    public final Object lock = new Object();
    public final ArrayList<DownloadListener3> batch = new ArrayList();
    public final Handler handler;
    public final LinkedBlockingQueue<DownloadListener3> queue;
    /**
     * Both switches batching on when positive and gives the delay in milliseconds before each
     * batch message is handled.
     */
    public static int batchThreshold = 10;
    public static int batchSize = 5;

    public static boolean tryRunAsync(final DownloadListener3 task) {
        if(task.isAsync()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    task.run();
                }
            });
            return true;
        } else {
            return false;
        }
    }

    public static boolean isBatchingEnabled() {
        return batchThreshold > 0;
    }

    public TaskDispatcher() {
        this.handler = new Handler(Looper.getMainLooper(), new TaskDispatcher.BatchCallback());
        this.queue = new LinkedBlockingQueue();
    }

    public static TaskDispatcher getInstance() {
        return TaskDispatcher.InstanceHolder.getInstance();
    }

    public void execute(DownloadListener3 task) {
        this.execute(task, false);
    }

    public void execute(DownloadListener3 task, boolean mandatory) {
        // Immediate tasks run on the caller's thread and skip both the executor and the queue.
        if(task.isImmediate()) {
            task.run();
        } else {
            if(!tryRunAsync(task)) {
                if(!isBatchingEnabled()) {
                    // Tasks queued while batching was on are posted ahead of the new task, and in
                    // queue order, so none of them runs after it.
                    if(!this.queue.isEmpty()) {
                        synchronized(this.lock) {
                            if(!this.queue.isEmpty()) {
                                for (DownloadListener3 runnable : this.queue) {
                                    this.postToHandler(runnable);
                                }
                            }

                            this.queue.clear();
                        }
                    }

                    this.postToHandler(task);
                } else {
                    if(mandatory) {
                        this.postToHandler(task);
                    } else {
                        this.enqueue(task);
                    }

                }
            }
        }
    }

    public final void enqueue(DownloadListener3 task) {
        synchronized(this.lock) {
            this.queue.offer(task);
        }

        this.scheduleDispatch();
    }

    public final void postToHandler(DownloadListener3 task) {
        this.handler.sendMessage(this.handler.obtainMessage(1, task));
    }

    public final void scheduleDispatch() {
        int delay;
        synchronized(this.lock) {
            // A non-empty batch means a batch message is still pending; the callback clears it and
            // schedules again, so tasks queued meanwhile are not lost.
            if(!this.batch.isEmpty()) {
                return;
            }

            if(this.queue.isEmpty()) {
                return;
            }

            boolean threshold = isBatchingEnabled();
            if(!threshold) {
                // With batching off, every queued task goes into one batch that is handled with no
                // delay.
                this.queue.drainTo(this.batch);
                delay = 0;
            } else {
                delay = batchThreshold;
                // Example: 12 queued with batchSize 5 sends 5 now; after they run, the callback
                // takes the next 5, then the last 2.
                int end = Math.min(this.queue.size(), batchSize);

                for(int i = 0; i < end; ++i) {
                    this.batch.add(this.queue.remove());
                }
            }
        }

        // The message carries the shared batch list itself, which runBatch empties on the main
        // thread.
        this.handler.sendMessageDelayed(this.handler.obtainMessage(2, this.batch), (long)delay);
    }

    public static void dispatchNow(TaskDispatcher dispatcher) {
        dispatcher.scheduleDispatch();
    }

    /**
     * The instance is created when this holder class is first used, that is, on the first
     * getInstance call.
     */
    public static final class InstanceHolder {
        public static final TaskDispatcher instance = new TaskDispatcher();

        public static TaskDispatcher getInstance() {
            return instance;
        }
    }

    public static class BatchCallback implements Handler.Callback {
        public BatchCallback() {
        }

        public final void runBatch(ArrayList<DownloadListener3> batch) {
            for (DownloadListener3 task : batch) {
                // Within a batch, async tasks are passed to the executor and the rest run here on
                // the main thread.
                if(!TaskDispatcher.tryRunAsync(task)) {
                    task.run();
                }
            }

            // Emptying the list lets scheduleDispatch's emptiness check pass for the next batch.
            batch.clear();
        }

        @Override
        public boolean handleMessage(Message message) {
            switch(message.what) {
                case 1:
                    DownloadListener3 task = (DownloadListener3)message.obj;
                    task.run();
                    break;
                case 2:
                    this.runBatch((ArrayList)message.obj);
                    // Continues draining the shared instance's queue now that its batch is empty.
                    TaskDispatcher.dispatchNow(TaskDispatcher.getInstance());
            }

            // Returning true marks every message as handled, including ones with other what codes.
            return true;
        }
    }
}
