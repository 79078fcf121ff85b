package app.core;

import io.reactivex.internal.schedulers.RxThreadFactory;

/**
 * For blocking work: each worker has a thread of its own, which ends once idle.
 */
public final class IoScheduler extends NewThreadScheduler {
    public IoScheduler() {
        super(new RxThreadFactory("RxCachedThreadScheduler", Thread.NORM_PRIORITY, false));
    }
}
