/*
 * Combines several sources by index: each output is the zipper applied to one value from every
 * source, taken in arrival order. subscribeActual gathers the sources into an array and hands them
 * to a ZipCoordinator, which gives each source a ZipInnerObserver with its own queue sized by
 * bufferSize. Every inner signal calls the coordinator's drain, which fills a row of one value per
 * source, emits the zipped result once the row is full and ends the stream when a source finishes
 * with nothing left to pair. The coordinator's atomic counter lets only one thread drain at a
 * time.
 */
package app.core;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ZipSource<T, R> extends Observable<R> {
   public final ObservableSource2<? extends T>[] sources;
   public final Iterable<? extends ObservableSource2<? extends T>> sourcesIterable;
   public final OneArgFunction<? super Object[], ? extends R> zipper;
   public final int bufferSize;
   public final boolean delayErrors;

   public ZipSource(ObservableSource2<? extends T>[] sources, Iterable<? extends ObservableSource2<? extends T>> sourcesIterable, OneArgFunction<? super Object[], ? extends R> zipper, int bufferSize, boolean delayError) {
      this.sources = sources;
      this.sourcesIterable = sourcesIterable;
      this.zipper = zipper;
      this.bufferSize = bufferSize;
      this.delayErrors = delayError;
   }

   @Override
   public void subscribeActual(Observer<? super R> observer) {
      ObservableSource2[] sources = this.sources;
      int count;
      if (sources == null) {
         sources = new ObservableSource2[8];
         count = 0;
         for (ObservableSource2<? extends T> source : this.sourcesIterable) {
            if (count == sources.length) {
               // The array grows by a quarter when full, e.g. 8 slots become 10 and then 12, so an
               // iterable of any length fits.
               ObservableSource2[] newSources = new ObservableSource2[count + (count >> 2)];
               System.arraycopy(sources, 0, newSources, 0, count);
               sources = newSources;
            }

            sources[count] = source;
            count++;
         }
      } else {
         count = sources.length;
      }

      // With no sources at all, the observer is completed immediately and nothing is subscribed.
      if (count == 0) {
         EmptyDisposable.complete(observer);
      } else {
         ZipCoordinator<T, R> coordinator = new ZipCoordinator(observer, this.zipper, count, this.delayErrors);
         coordinator.subscribe(sources, this.bufferSize);
      }
   }

   /**
    * Extends AtomicInteger to count pending drain requests: the thread that raises it from 0
    * drains, and other threads only increment it.
    */
   public static final class ZipCoordinator<T, R> extends AtomicInteger implements Disposable {
      private static final long serialVersionUID = 2983708048395377667L;
      public final Observer<? super R> downstream;
      public final ZipInnerObserver<T, R>[] subscribers;
      /**
       * The current row, one slot per source; a null slot is still waiting for its source's next
       * value.
       */
      public final T[] values;
      public final OneArgFunction<? super Object[], ? extends R> zipper;
      public final boolean delayErrors;
      public volatile boolean cancelled;

      public ZipCoordinator(Observer<? super R> downstream, OneArgFunction<? super Object[], ? extends R> zipper, int count, boolean delayErrors) {
         this.downstream = downstream;
         this.zipper = zipper;
         this.subscribers = new ZipInnerObserver[count];
         this.values = (T[]) new Object[count];
         this.delayErrors = delayErrors;
      }

      public void clearAndCancel() {
         this.clearValues();
         this.cancelAll();
      }

      public void cancelAll() {
         for (ZipInnerObserver<T, R> zs : this.subscribers) {
            zs.dispose2();
         }

      }

      /**
       * Returns true once the zip has ended and the observer was told. Without delayErrors, a
       * finished source ends it at once with its error, or with completion if its queue is empty;
       * with delayErrors, a finished source ends it only when its queue is empty, reporting its
       * stored error if there is one.
       */
      public boolean checkTerminated(boolean d, boolean empty, Observer<? super R> observer, boolean delayErrors, ZipInnerObserver<?, ?> source) {
         if (this.cancelled) {
            this.clearAndCancel();
            return true;
         } else {
            if (d) {
               Throwable e;
               if (delayErrors) {
                  if (empty) {
                     e = source.error;
                     this.cancelled = true;
                     this.clearAndCancel();
                     if (e != null) {
                        observer.onError(e);
                     } else {
                        observer.onComplete();
                     }

                     return true;
                  }
               } else {
                  e = source.error;
                  if (e != null) {
                     this.cancelled = true;
                     this.clearAndCancel();
                     observer.onError(e);
                     return true;
                  }

                  if (empty) {
                     this.cancelled = true;
                     this.clearAndCancel();
                     observer.onComplete();
                     return true;
                  }
               }
            }

            return false;
         }
      }

      public void clearValues() {
         for (ZipInnerObserver<T, R> zhr : this.subscribers) {
            zhr.queue.clear();
         }

      }

      /**
       * All inner observers are created before any source is subscribed because a synchronous
       * source may call drain, which walks the whole subscribers array; the downstream receives
       * this coordinator first so it can dispose before the sources start, which ends the
       * subscribe loop early.
       */
      public void subscribe(ObservableSource2<? extends T>[] sources, int bufferSize) {
         ZipInnerObserver<T, R>[] s = this.subscribers;
         int len = s.length;

         int i;
         for(i = 0; i < len; ++i) {
            s[i] = new ZipInnerObserver(this, bufferSize);
         }

         this.lazySet(0);
         this.downstream.onSubscribe(this);

         for(i = 0; i < len && !this.cancelled; ++i) {
            sources[i].subscribe(s[i]);
         }

      }

      /**
       * Only the caller that raises the counter from 0 runs the loop; others just leave their
       * increment behind, and the loop subtracts what it has handled, repeating until the counter
       * returns to 0 so no late signal is missed.
       */
      public void drain() {
         if (this.getAndIncrement() != 0) {
            return;
         }
         ZipInnerObserver<T, R>[] s = this.subscribers;
         Observer<? super R> observer = this.downstream;
         T[] vs = this.values;
         boolean delayErrors = this.delayErrors;
         int missed = 1;

         while(true) {
            int emptyCount = 0;
            int i = 0;

            // Only empty slots poll their queue, so extra values from a fast source stay queued
            // for later rows.
            for (ZipInnerObserver<T, R> inner : s) {
               if (vs[i] == null) {
                  boolean d = inner.done;
                  T value = inner.queue.poll();
                  boolean empty = value == null;
                  if (this.checkTerminated(d, empty, observer, delayErrors, inner)) {
                     return;
                  }

                  if (!empty) {
                     vs[i] = value;
                  } else {
                     emptyCount++;
                  }
               } else if (inner.done && !delayErrors) {
                  Throwable ex = inner.error;
                  if (ex != null) {
                     this.cancelled = true;
                     this.clearAndCancel();
                     observer.onError(ex);
                     return;
                  }
               }
               i++;
            }

            // Example: with three sources where the second has no value yet, emptyCount is 1, so
            // this pass gives up and waits for the next signal.
            if (emptyCount != 0) {
               missed = this.addAndGet(-missed);
               if (missed == 0) {
                  return;
               }
               continue;
            }

            R v;
            try {
               // The zipper receives a copy of the row because the row itself is cleared right
               // after emission for the next round.
               v = this.zipper.apply(vs.clone());
               ObjectHelper.requireNonNull(v, "The zipper returned a null value");
            } catch (Throwable ex) {
               Exceptions.throwIfFatal(ex);
               this.clearAndCancel();
               observer.onError(ex);
               return;
            }

            observer.onNext(v);
            Arrays.fill(vs, null);
         }
      }

      /**
       * After cancelling the sources, queues are cleared only if no drain is running; the
       * increment is never undone here, so later drain calls return at once, while a running drain
       * clears when its checkTerminated next sees cancelled.
       */
      @Override
      public void dispose() {
         if (!this.cancelled) {
            this.cancelled = true;
            this.cancelAll();
            if (this.getAndIncrement() == 0) {
               this.clearValues();
            }

         }
      }

      @Override
      public boolean isDisposed() {
         return this.cancelled;
      }
   }

   /**
    * Feeds one source into the coordinator: values go into its own queue and every signal triggers
    * a drain.
    */
   public static final class ZipInnerObserver<T, R> implements Observer<T> {
      public final ZipCoordinator<T, R> parent;
      public final SpscQueue<T> queue;
      public volatile boolean done;
      public Throwable error;
      public final AtomicReference<Disposable> upstream = new AtomicReference();

      public ZipInnerObserver(ZipCoordinator<T, R> parent, int bufferSize) {
         this.parent = parent;
         this.queue = new SpscQueue(bufferSize);
      }

      @Override
      public void onSubscribe(Disposable d) {
         // setOnce keeps the first upstream so dispose2 can cancel the source; if dispose2 already
         // ran, the arriving upstream is disposed at once.
         DisposableHelper.setOnce(this.upstream, d);
      }

      public void dispose2() {
         DisposableHelper.dispose(this.upstream);
      }

      @Override
      public void onNext(T t) {
         this.queue.offer(t);
         this.parent.drain();
      }

      @Override
      public void onError(Throwable e) {
         // error is written before the volatile done flag, so a drain that reads done as true also
         // sees the error.
         this.error = e;
         this.done = true;
         this.parent.drain();
      }

      @Override
      public void onComplete() {
         this.done = true;
         this.parent.drain();
      }
   }
}
