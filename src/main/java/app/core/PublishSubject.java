/*
 * Hot subject that forwards each onNext to the observers subscribed at that moment, and ends them
 * all on onComplete or onError. Subscribers live in a copy-on-write array inside an
 * AtomicReference, replaced by compare-and-set loops in add and remove, so emission iterates a
 * stable snapshot without locking. Terminating swaps in the TERMINATED array. Later subscribers
 * find it, are not added, and immediately receive the stored error or a completion.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject<T> extends Subject<T> {
    /**
     * TERMINATED and EMPTY are both zero-length but distinct instances, and every check compares
     * them by identity. This way a terminated subject is never mistaken for one that merely has no
     * subscribers.
     */
    public static final PublishObserver[] TERMINATED = new PublishObserver[0];
    public static final PublishObserver[] EMPTY = new PublishObserver[0];
    /**
     * Written before the swap to TERMINATED, so a subscriber that arrives afterwards can be sent
     * the error.
     */
    public Throwable error;
    public final AtomicReference<PublishObserver<T>[]> subscribers = new AtomicReference<>(EMPTY);

    /**
     * Per-subscriber wrapper whose AtomicBoolean value is the disposed flag. Once the flag is set,
     * onNext and onComplete are dropped and onError goes to ReactiveHooks.onErrorUnhandled.
     */
    public static final class PublishObserver<T> extends AtomicBoolean implements Disposable {
        private static final long serialVersionUID = 3562861878281475070L;
        public final Observer<? super T> downstream;
        public final PublishSubject<T> parent;

        public void onComplete() {
            if (!get()) {
                this.downstream.onComplete();
            }
        }

        public void onError(Throwable throwable) {
            if (get()) {
                ReactiveHooks.onErrorUnhandled(throwable);
            } else {
                this.downstream.onError(throwable);
            }
        }

        public void onNext(T t) {
            if (!get()) {
                this.downstream.onNext(t);
            }
        }

        public PublishObserver(Observer<? super T> downstream, PublishSubject<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            // The compare-and-set ensures removal from the parent happens only once per observer.
            if (compareAndSet(false, true)) {
                this.parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }

    public static <T> PublishSubject<T> create() {
        return new PublishSubject<>();
    }

    public boolean add(PublishObserver<T> publishObserver) {
        PublishObserver<T>[] current;
        PublishObserver<T>[] next;
        do {
            current = this.subscribers.get();
            if (current == TERMINATED) {
                // Returns false once the subject has terminated, so subscribeActual sends the
                // terminal signal instead.
                return false;
            }
            int length = current.length;
            PublishObserver<T>[] grown = new PublishObserver[length + 1];
            System.arraycopy(current, 0, grown, 0, length);
            grown[length] = publishObserver;
            next = grown;
        } while (!this.subscribers.compareAndSet(current, next));
        return true;
    }

    public void remove(PublishObserver<T> publishObserver) {
        PublishObserver<T>[] current;
        PublishObserver<T>[] next;
        do {
            current = this.subscribers.get();
            // There is nothing to remove from an empty or terminated array, and leaving TERMINATED
            // in place keeps the subject terminated.
            if (current == TERMINATED || current == EMPTY) {
                return;
            }
            int length = current.length;
            int index = -1;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (current[i] == publishObserver) {
                    index = i;
                    break;
                } else {
                    i++;
                }
            }
            // An observer that is not in the array, such as one already removed, leaves the array
            // unchanged.
            if (index < 0) {
                return;
            }
            if (length == 1) {
                // When the last observer leaves, the shared EMPTY instance is restored instead of
                // allocating a new empty array.
                next = EMPTY;
            } else {
                PublishObserver<T>[] shrunk = new PublishObserver[length - 1];
                System.arraycopy(current, 0, shrunk, 0, index);
                // Copies around the removed slot. For [a, b, c] with index 1, the first copy takes
                // a and the second copies one element, c, into slot 1, giving [a, c].
                System.arraycopy(current, index + 1, shrunk, index, (length - index) - 1);
                next = shrunk;
            }
        } while (!this.subscribers.compareAndSet(current, next));
    }

    @Override
    public void onComplete() {
        if (this.subscribers.get() == TERMINATED) {
            return;
        }
        // getAndSet hands the old array to exactly one caller, so two racing onComplete calls
        // cannot notify the same observers twice; the loser iterates the empty TERMINATED array.
        for (PublishObserver<T> publishObserver : this.subscribers.getAndSet(TERMINATED)) {
            publishObserver.onComplete();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ObjectHelper.requireNonNull(throwable, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        // A second terminal error has no observers left, so it goes to
        // ReactiveHooks.onErrorUnhandled instead.
        if (this.subscribers.get() == TERMINATED) {
            ReactiveHooks.onErrorUnhandled(throwable);
            return;
        }
        this.error = throwable;
        for (PublishObserver<T> publishObserver : this.subscribers.getAndSet(TERMINATED)) {
            publishObserver.onError(throwable);
        }
    }

    @Override
    public void onNext(T t) {
        ObjectHelper.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        // Iterates a snapshot, so observers added during the loop miss this item. After
        // termination the snapshot is empty and items are dropped.
        for (PublishObserver<T> publishObserver : this.subscribers.get()) {
            publishObserver.onNext(t);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (this.subscribers.get() == TERMINATED) {
            // Once terminated, the subject accepts nothing more, so an upstream that subscribes
            // later is disposed at once.
            d.dispose();
        }
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        PublishObserver<T> publishObserver = new PublishObserver<>(observer, this);
        // onSubscribe runs before add, so the observer may dispose synchronously. That dispose
        // finds nothing to remove, which is why the isDisposed check after add removes it.
        observer.onSubscribe(publishObserver);
        if (add(publishObserver)) {
            if (publishObserver.isDisposed()) {
                remove(publishObserver);
                return;
            }
            return;
        }
        Throwable throwable = this.error;
        if (throwable != null) {
            observer.onError(throwable);
        } else {
            observer.onComplete();
        }
    }
}
