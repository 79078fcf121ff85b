/*
 * Operator that drops each item whose key matches the key of the item just before it, comparing
 * keys with a caller-supplied predicate. subscribeActual wraps the downstream observer in a
 * DistinctSubscriber that remembers the last key. The filtering runs in onNext during normal
 * delivery, or in poll when the upstream is fused and items are pulled from a queue.
 */
package app.core;

public final class DistinctUntilChangedOperator<T, K> extends AbstractObservableOperator<T, T> {
    public final OneArgFunction<? super T, K> keySelector;
    public final ThrowingBiPredicate<? super K, ? super K> comparer;

    public DistinctUntilChangedOperator(ObservableSource2<T> source, OneArgFunction<? super T, K> keySelector, ThrowingBiPredicate<? super K, ? super K> comparator) {
        super(source);
        this.keySelector = keySelector;
        this.comparer = comparator;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new DistinctSubscriber<>(observer, this.keySelector, this.comparer));
    }

    /**
     * A comparer result of true means the two keys are equal, so the item is suppressed. For keys
     * 1, 1, 2, 2, 1 only the first, third and fifth items pass.
     */
    public static final class DistinctSubscriber<T, K> extends FuseableObserverBase<T, T> {
        public K lastKey;
        public boolean hasValue;
        public final OneArgFunction<? super T, K> keySelector;
        public final ThrowingBiPredicate<? super K, ? super K> comparer;

        public DistinctSubscriber(Observer<? super T> actual, OneArgFunction<? super T, K> keySelector,
                                  ThrowingBiPredicate<? super K, ? super K> comparer) {
            super(actual);
            this.keySelector = keySelector;
            this.comparer = comparer;
        }

        @Override
        public void onNext(T value) {
            if (done) return;
            // In fused mode onNext only signals that items are ready; the actual values and the
            // filtering come through poll.
            if (sourceMode != NONE) {
                downstream.onNext(value);
                return;
            }

            boolean stop;
            try {
                K key = keySelector.apply(value);
                if (hasValue) {
                    boolean comp = comparer.test(lastKey, key);
                    // The last key is updated even when the item is suppressed, so each item is
                    // compared with its immediate predecessor rather than with the last emitted
                    // item.
                    lastKey = key;
                    stop = comp;
                } else {
                    hasValue = true;
                    stop = false;
                    lastKey = key;
                }
            } catch (Throwable e) {
                fail(e);
                return;
            }
            if (!stop) {
                downstream.onNext(value);
            }
        }

        @Override
        public T poll() throws Exception {
            // Loops past suppressed items, so one poll call returns the next item that passes, or
            // null once the queue is empty. Exceptions from the key selector or comparer propagate
            // to the caller here instead of going through fail.
            while (true) {
                T value = queue.poll();
                if (value == null) {
                    return null;
                }
                K key = keySelector.apply(value);
                if (!hasValue) {
                    hasValue = true;
                    lastKey = key;
                    return value;
                }
                if (!comparer.test(lastKey, key)) {
                    lastKey = key;
                    return value;
                }
                lastKey = key;
            }
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveFusion(mode);
        }
    }
}
