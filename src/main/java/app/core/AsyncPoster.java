/*
 * Delivers events off the posting thread: post queues a pending post and submits this runnable to
 * the bus executor once, and each run polls one post and invokes its subscriber through the bus.
 */
package app.core;

public class AsyncPoster implements Runnable, Poster {
    public final PendingPostQueue queue;
    public final EventBus bus;

    public AsyncPoster(EventBus eventBus) {
        bus = eventBus;
        queue = new PendingPostQueue();
    }

    @Override
    public void post(Subscription2 subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        queue.enqueue(pendingPost);
        bus.getExecutorService().execute(this);
    }

    @Override
    public void run() {
        PendingPost pendingPost = queue.poll();
        // One run is submitted per post, so each run expects a queued post to be waiting.
        if (pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        bus.invokeSubscriber(pendingPost);
    }
}
