/*
 * Pre-fills Glide's memory cache or bitmap pool in short bursts with bitmaps of the sizes and
 * configs taken from a PreFillQueue. Each run removes entries for up to 32 ms of thread time. Each
 * bitmap goes into the memory cache under a fresh key if there is room, and otherwise back into
 * the pool. While requests remain and cancel has not been called, the runnable reposts itself on
 * its handler, and each repost waits longer than the last.
 */
package app.core;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * A simple {@link Runnable} that can be posted to a {@link android.os.Handler}
 * to incrementally pre fill a {@link BitmapPool} based on data provided by a
 * {@link PreFillQueue}.
 */
@SuppressWarnings("WeakerAccess")
public final class BitmapPreFiller implements Runnable {
  /**
   * Time budget for one burst. It is checked only between items, so the last allocation in a burst
   * can run past it.
   */
  @VisibleForTesting
  static final int MAX_DURATION_MS = 32;
  /**
   * Shared by every instance built with the three-argument constructor.
   */
  public static final Clock defaultClock = new Clock();
  public static final long MAX_DELAY_MS = TimeUnit.SECONDS.toMillis(1);

  static final long INITIAL_DELAY_MS = 40;

  public final BitmapPool bitmapPool;
  public final MemoryCache memoryCache;
  public final PreFillQueue requests;
  public final Handler handler;
  /**
   * Types already handled by this runner. The first occurrence of a type takes a bitmap from the
   * pool; later ones allocate a new bitmap.
   */
  public final Set<PreFillType> seenKeys = new HashSet<>();
  public final Clock clock;

  /**
   * Delay before the next repost. nextDelay grows it after each use.
   */
  public long delayMs = INITIAL_DELAY_MS;
  /**
   * Read only after a burst finishes, so it stops rescheduling but does not end the loop already
   * running.
   */
  public boolean cancelled;

  public BitmapPreFiller(
      BitmapPool bitmapPool, MemoryCache memoryCache, PreFillQueue requests) {
    this(bitmapPool, memoryCache, requests, defaultClock, new Handler(Looper.getMainLooper()));
  }

  @VisibleForTesting
  public BitmapPreFiller(
      BitmapPool bitmapPool,
      MemoryCache memoryCache,
      PreFillQueue requests,
      Clock clock,
      Handler handler) {
    this.bitmapPool = bitmapPool;
    this.memoryCache = memoryCache;
    this.requests = requests;
    this.clock = clock;
    this.handler = handler;
  }

  @VisibleForTesting
  @SuppressWarnings("WeakerAccess")
  // Visible for testing.
  public boolean prefillQueue() {
    final long start = clock.now();

    // Stops when the queue is empty or once hasTimeLeft reports that at least MAX_DURATION_MS has
    // passed since start.
    while (!requests.isEmpty() && !hasTimeLeft(start)) {
      PreFillType current = requests.remove();

      Bitmap bitmap;
      if (!seenKeys.contains(current)) {
        seenKeys.add(current);
        bitmap = bitmapPool.getDirty(
            current.getWidth(),
             current.getHeight(),
            current.getConfig());
      } else {
        bitmap = Bitmap.createBitmap(
            current.getWidth(),
            current.getHeight(),
            current.getConfig());
      }

      // For example, 100x100 ARGB_8888 gives 100*100*4 = 40000 bytes.
      int size = Util.getBitmapByteSize(bitmap);
      // The bitmap stays in the memory cache only if it fits in the cache's spare capacity;
      // otherwise it is returned to the pool.
      if (getAvailableBytes() >= size) {
        NoDigestKey key = new NoDigestKey();
        memoryCache.put(key, BitmapResource.obtain(bitmap, bitmapPool));
      } else {
        bitmapPool.put(bitmap);
      }


      if (Log.isLoggable("PreFillRunner", Log.DEBUG)) {
        Log.d("PreFillRunner", "allocated" + " [" + current.getWidth() +
              "x" + current.getHeight() + "] " + current.getConfig()
              + " size: " + size);
      }
    }
    // True means the handler should run this again.
    return !cancelled && !requests.isEmpty();
  }

  public void cancel() {
    cancelled = true;
  }

  public final long getAvailableBytes() {
    return memoryCache.getMaxSize() - memoryCache.getCurrentSize();
  }

  /**
   * Returns the current delay and then quadruples it, capped at MAX_DELAY_MS: 40, 160, 640, then
   * 1000 for every later call.
   */
  public final long nextDelay() {
    long result = delayMs;
    delayMs = Math.min(4 * delayMs, MAX_DELAY_MS);
    return result;
  }

  /**
   * Despite its name, returns true once the burst budget is used up.
   */
  public final boolean hasTimeLeft(long start) {
    return clock.now() - start >= MAX_DURATION_MS;
  }

  @Override
  public void run() {
    if (prefillQueue()) {
      handler.postDelayed(this, nextDelay());
    }
  }

  /**
   * Does not override equals, so each instance is a distinct cache key. Writing it to a disk cache
   * throws, which keeps these entries memory-only.
   */
  public static final class NoDigestKey implements Key {

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
      throw new UnsupportedOperationException();
    }
  }

  @VisibleForTesting
  public static class Clock {
    /**
     * Counts only time the current thread spends running, so time spent waiting does not use up
     * the burst budget.
     */
    public long now() {
      return SystemClock.currentThreadTimeMillis();
    }
  }
}
