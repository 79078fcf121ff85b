/*
 * Tracks one download binder per download URL and fans download events out to registered listeners
 * on the main thread. A request goes through download(), which reuses the binder already active
 * for its URL, takes one from the idle pool, or builds a new DownloadController, then stores it in
 * activeTasks under that URL. Later calls such as configureTask, setTaskEnabled and getTask find
 * binders by that same URL. recycleTask moves a binder back to the idle pool when it reports it
 * can be reused, and time-based cleanup drops idle binders that have stayed unbound too long.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载管理
 */
public class DownloadDispatcher2 {
    /**
     * Volatile so that the double-checked lock in getInstance never hands out a partly built
     * instance.
     */
    public static volatile DownloadDispatcher2 instance;
    /**
     * Pool of binders that are no longer active and can be reused; obtainTask takes them from the
     * front and recycleTask adds them at the back.
     */
    public final List<DownloadBinder> idleTasks = new CopyOnWriteArrayList<>();
    /**
     * Active binders keyed by download URL, so each URL maps to at most one binder.
     */
    public final Map<String, DownloadBinder> activeTasks = new ConcurrentHashMap<>();
    /**
     * Holds either DownloadListener4 objects or SoftReferences to them, depending on a setting
     * checked in addListener; the dispatch methods accept both forms.
     */
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    public final Handler mainHandler;

    /**
     * Starts at 0, so the first cleanupIdleTasks call always passes its five-minute check.
     */
    public long lastCleanupTime;

    public DownloadDispatcher2() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static DownloadDispatcher2 getInstance() {
        if (instance == null) {
            synchronized (DownloadDispatcher2.class) {
                if (instance == null) {
                    instance = new DownloadDispatcher2();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that two callers cannot both see a non-empty pool and take the same binder;
     * it falls back to createTask when the pool is empty.
     */
    public final synchronized void obtainTask(final Context context, final int id, final DownloadConfig2 downloadConfig2, DownloadRequest downloadRequest) {
        if (idleTasks.size() > 0) {
            DownloadBinder remove = idleTasks.remove(0);
            remove.bindContext(context).addListener(id, downloadConfig2).setDownloadTask(downloadRequest).onBind();
            // The reused binder is registered under the new request's URL, because the URL it was
            // last used for was removed from activeTasks when it was recycled.
            activeTasks.put(downloadRequest.getDownloadUrl(), remove);
        } else {
            createTask(context, id, downloadConfig2, downloadRequest);
        }
    }

    /**
     * Does nothing for a null request; otherwise it binds context, listener and request, then
     * calls onBind, in the same order used on reused binders.
     */
    public final void createTask(final Context context, final int id, final DownloadConfig2 downloadConfig2, DownloadRequest downloadRequest) {
        if (downloadRequest == null) {
            return;
        }
        DownloadBinder downloadTaskV3 = new DownloadController();
        downloadTaskV3.bindContext(context);
        downloadTaskV3.addListener(id, downloadConfig2);
        downloadTaskV3.setDownloadTask(downloadRequest);
        downloadTaskV3.onBind();
        activeTasks.put(downloadRequest.getDownloadUrl(), downloadTaskV3);
    }

    public void download(final Context context, final int id, final DownloadConfig2 downloadConfig2, DownloadRequest downloadRequest) {
        // Requests that are null or have an empty URL are dropped, since the URL is the key for
        // every lookup.
        if (downloadRequest != null && !TextUtils.isEmpty(downloadRequest.getDownloadUrl())) {
            DownloadBinder downloadTaskV3 = activeTasks.get(downloadRequest.getDownloadUrl());
            if (downloadTaskV3 != null) {
                // A second request for a URL that is already active rebinds the existing binder
                // instead of creating another one.
                downloadTaskV3.bindContext(context).addListener(id, downloadConfig2).setDownloadTask(downloadRequest).onBind();
            } else if (!idleTasks.isEmpty()) {
                obtainTask(context, id, downloadConfig2, downloadRequest);
            } else {
                createTask(context, id, downloadConfig2, downloadRequest);
            }
        }
    }

    public void dispatchProgress(final DownloadInfo info) {
        // Every dispatch method posts to the main looper, so listeners are always called on the
        // main thread, whatever thread reported the event.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Iterating a CopyOnWriteArrayList walks a snapshot, so a listener added during
                // dispatch neither throws nor receives this event.
                for (Object listener : listeners) {
                    if (listener instanceof DownloadListener4) {
                        ((DownloadListener4) listener).onDownloadProgress(info);
                    } else if (listener instanceof SoftReference) {
                        // A SoftReference whose referent was cleared yields null, fails the
                        // instanceof check and is skipped, but it stays in the list.
                        Object referent = ((SoftReference<?>) listener).get();
                        if (referent instanceof DownloadListener4) {
                            ((DownloadListener4) referent).onDownloadProgress(info);
                        }
                    }
                }
            }
        });
    }


    public void dispatchFailed(final DownloadInfo info, final BaseException baseException, final String filterTag) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : listeners) {
                    if (listener instanceof DownloadListener4) {
                        ((DownloadListener4) listener).onDownloadFailed(info, baseException, filterTag);
                    } else if (listener instanceof SoftReference) {
                        Object referent = ((SoftReference<?>) listener).get();
                        if (referent instanceof DownloadListener4) {
                            ((DownloadListener4) referent).onDownloadFailed(info, baseException, filterTag);
                        }
                    }
                }
            }
        });
    }

    public void dispatchStarted(final DownloadInfo info, final String extra) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : listeners) {
                    if (listener instanceof DownloadListener4) {
                        ((DownloadListener4) listener).onDownloadStarted(info, extra);
                    } else if (listener instanceof SoftReference) {
                        Object referent = ((SoftReference<?>) listener).get();
                        if (referent instanceof DownloadListener4) {
                            ((DownloadListener4) referent).onDownloadStarted(info, extra);
                        }
                    }
                }
            }
        });
    }


    public void dispatchPaused(final DownloadInfo info, final String extra) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : listeners) {
                    if (listener instanceof DownloadListener4) {
                        ((DownloadListener4) listener).onDownloadPaused(info, extra);
                    } else if (listener instanceof SoftReference) {
                        Object referent = ((SoftReference<?>) listener).get();
                        if (referent instanceof DownloadListener4) {
                            ((DownloadListener4) referent).onDownloadPaused(info, extra);
                        }
                    }
                }
            }
        });
    }

    public void dispatchPrepared(final DownloadRequest downloadRequest, @Nullable final SettingsStore appDiaLogListener, @Nullable final StatusCallback downloadSetting) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : listeners) {
                    if (listener instanceof DownloadListener4) {
                        ((DownloadListener4) listener).onDownloadPrepared(downloadRequest, appDiaLogListener, downloadSetting);
                    } else if (listener instanceof SoftReference) {
                        Object referent = ((SoftReference<?>) listener).get();
                        if (referent instanceof DownloadListener4) {
                            ((DownloadListener4) referent).onDownloadPrepared(downloadRequest, appDiaLogListener, downloadSetting);
                        }
                    }
                }
            }
        });
    }

    /**
     * 添加监听器
     */
    public void addListener(DownloadListener4 downloadListener) {
        if (downloadListener == null) return;
        // When the fix_listener_oom setting is true, the listener is held only softly and may be
        // collected under memory pressure unless the caller keeps its own reference; it defaults
        // to false.
        boolean fixListenerOom = DownloadSettings.getEmpty().getBoolean("fix_listener_oom", false);
        if (fixListenerOom) {
            listeners.add(new SoftReference<Object>(downloadListener));
        } else {
            listeners.add(downloadListener);
        }
    }

    /**
     * 控制器准备
     */
    public void configureTaskFull(String url, long downloadId, int position, StatusCallback downloadSetting, SettingsStore appDiaLogListener, RetryCallback clickListenerAlias, ExtraCallback buttonClickListener) {
        // Ignored for an empty URL or a URL with no active binder, so it must come after
        // download() has registered that URL.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadBinder downloadTaskV3 = activeTasks.get(url);
        if (downloadTaskV3 != null) {
            downloadTaskV3.setDownloadId(downloadId).setDownloadSetting(downloadSetting).setDialogListenerAlias(appDiaLogListener).setClickListener(clickListenerAlias).setButtonClickListener(buttonClickListener).handleDownload(position);
        }
    }

    public void configureTask(String url, long downloadId, int position, StatusCallback downloadSetting, SettingsStore appDiaLogListener) {
        // Passes null for the retry and extra callbacks.
        configureTaskFull(url, downloadId, position, downloadSetting, appDiaLogListener, null, null);
    }

    /**
     * 通过控制器的地址获取对应控制器
     */
    public DownloadController getTask(String url) {
        DownloadController downloadController = null;
        // Returns null when nothing is active, when the URL is empty, or when the stored binder is
        // not a DownloadController.
        if (activeTasks == null || activeTasks.size() == 0) {
            return downloadController;
        }
        if (!TextUtils.isEmpty(url)) {
            DownloadBinder binder = activeTasks.get(url);
            if (binder instanceof DownloadController) {
                downloadController = (DownloadController) binder;
            }
        }
        return downloadController;
    }

    public void setTaskEnabled(String url, boolean enable) {
        if (TextUtils.isEmpty(url))
            return;
        DownloadBinder downloadTaskV3 = activeTasks.get(url);
        if (downloadTaskV3 != null) {
            // The flag is passed to the binder's handleAction unchanged; an unknown or empty URL
            // does nothing.
            downloadTaskV3.handleAction(enable);
        }
    }

    /**
     * 控制器不需要接收消息时添加到空闲队列后面
     *
     * @param uniqueKey  下载的地址
     */
    public void recycleTask(String uniqueKey, int viewId) {
        if (TextUtils.isEmpty(uniqueKey)) {
            return;
        }
        DownloadBinder downloadTaskV3 = activeTasks.get(uniqueKey);
        if (downloadTaskV3 != null) {
            // Only a binder whose onUnbind returns true leaves activeTasks and joins the idle
            // pool; otherwise it stays registered under its URL.
            boolean recyclable = downloadTaskV3.onUnbind(viewId);
            if (recyclable) {
                idleTasks.add(downloadTaskV3);
                activeTasks.remove(uniqueKey);
            }
            // Cleanup is attempted on every recycle of a known URL, even when the binder was not
            // recyclable, and its own throttle limits how often it runs.
            cleanupIdleTasks();
        }
    }

    /**
     * 延时清空空闲控制器,五分钟内最多执行一次
     */
    public final void cleanupIdleTasks() {
        // 5 * 60 * 1000 = 300000 ms. With the last cleanup at t = 0, a call at t = 120000 returns
        // early, while a call at t = 300000 runs.
        final long CLEAR_DELAY = 5 * 60 * 1000;
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastCleanupTime < CLEAR_DELAY) {
            return;
        }
        // The timestamp is updated before checking whether the pool is empty, so a call with an
        // empty pool still starts a new five-minute window.
        lastCleanupTime = currentTimeMillis;
        if (!idleTasks.isEmpty()) {
            recycleExpiredTasks();
        }
    }

    public final void recycleExpiredTasks() {
        final long CLEAR_DELAY = 5 * 60 * 1000;
        long currentTimeMillis = System.currentTimeMillis();
        List<DownloadBinder> toRemove = new ArrayList<>();

        for (DownloadBinder task : idleTasks) {
            // A binder is dropped only if it is unbound and was unbound more than 300000 ms ago;
            // one unbound at t = 0 survives a check at t = 300000 but not one at t = 300001.
            if (!task.isBound() && (currentTimeMillis - task.getUnbindTime() > CLEAR_DELAY)) {
                task.unbind();
                toRemove.add(task);
            }
        }

        if (!toRemove.isEmpty()) {
            // Expired binders are gathered first and then removed with a single removeAll call
            // after the loop.
            idleTasks.removeAll(toRemove);
        }
    }

    public Handler getMainHandler() {
        return mainHandler;
    }
}
