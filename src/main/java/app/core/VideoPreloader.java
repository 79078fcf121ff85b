/*
 * Warms up remote video URLs by sending one GET per URL on a shared background pool, logging only
 * the response code or the error. Empty URLs and those starting with "file" are skipped on the
 * caller's thread. All other URLs are queued, and nothing is reported back to the caller.
 */
package app.core;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoPreloader {

  public static final VideoPreloader getInstance() {
    return InstanceHolder.getInstance();
  }

  private VideoPreloader() {
    final PreloadThreadFactory threadFactory = new PreloadThreadFactory("PreLoadVideo", 10);
    final LinkedBlockingDeque<Runnable> linkedBlockingDeque = new LinkedBlockingDeque<Runnable>();
    // With an unbounded deque, work waits in the queue once the four core threads are busy. The
    // pool would grow toward six threads only if the queue refused a task, and this one does not
    // refuse.
    executor = new ThreadPoolExecutor(4, 6, 4, TimeUnit.SECONDS, linkedBlockingDeque, threadFactory);
  }

  /**
   * the task to preload video.
   */
  public void preloadVideo(final String playUrl) {
    if (TextUtils.isEmpty(playUrl) || playUrl.startsWith("file")) {
      Logger.logDebug("PreLoadVideo", "playUrl=" + playUrl);
      return;
    }
    executor.execute(new Runnable() {
      @Override
      public void run() {
        // 预加载
        HttpURLConnection urlConnection = null;
        try {
          final URL url = new URL(playUrl);
          // A URL whose connection is not an HttpURLConnection throws ClassCastException here, and
          // the catch below logs it like any other failure.
          urlConnection = (HttpURLConnection) url.openConnection();
          urlConnection.setRequestMethod("GET");
          urlConnection.setConnectTimeout(7000);
          urlConnection.setReadTimeout(7000);
          // Only the response headers are awaited and the body is never read; disconnect in
          // finally releases the connection on every path.
          urlConnection.connect();
          final int responseCode = urlConnection.getResponseCode();
          Logger.logDebug("PreLoadVideo", "playUrl=" + playUrl + "    responseCode=" + responseCode);
        } catch (Exception e) {
          Logger.logDebug("PreLoadVideo", "playUrl=" + playUrl + "    e=" + e.getMessage());
        } finally {
          if (urlConnection != null) {
            urlConnection.disconnect();
          }
        }
      }
    });
  }

  private final Executor executor;

  private static final class InstanceHolder {
    private static final VideoPreloader instance = new VideoPreloader();

    static VideoPreloader getInstance() {
      return instance;
    }
  }

  class PreloadThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCounter = new AtomicInteger();
    private final String         namePrefix;
    private final int            priority;

    public PreloadThreadFactory(String namePrefix, int threadPriority) {
      this.namePrefix = namePrefix;
      priority = threadPriority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
      // Threads are named PreLoadVideo-0, PreLoadVideo-1 and so on, because the counter starts at
      // 0.
      return new Thread(runnable, namePrefix + '-' + threadCounter.getAndIncrement()) {
        @Override
        public void run() {
          // Process.setThreadPriority acts on the calling thread, so the priority is set here
          // inside run rather than when the thread is created.
          android.os.Process.setThreadPriority(priority);
          super.run();
        }
      };
    }
  }

}
