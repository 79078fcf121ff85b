/*
 * Converts between in-process callback interfaces and their AIDL binder counterparts so that a
 * download task and its listeners can cross a process boundary. Each toRemote method wraps a local
 * object in a generated Stub that forwards calls straight through. Each toLocal method wraps a
 * binder interface in a local implementation that catches RemoteException, prints it and returns a
 * default such as 0, false, null or an empty string. createRemoteManager exposes a whole
 * DownloadTaskBuilder as one DownloadTaskAidl, and createLocalManager rebuilds a builder on the
 * other side by pulling every part through those getters and the two populate helpers. Every to
 * and create method returns null for a null input.
 */
package app.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteAdapters {

    /**
     * Created when the class is loaded and bound to the main looper, so anything posted through it
     * runs on the main thread no matter which thread posts; in this class only the download
     * listener stubs use it.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The stubs go through this accessor when they post, so if the public field has been
     * reassigned by then, the new handler is the one used.
     */
    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * The remote caller's count is answered synchronously by the local target on whatever thread
     * delivers the binder call.
     */
    public static NotifyAidl toRemoteCounter(final LocalCounter target) {
        if (target == null) {
            return null;
        }

        return new NotifyAidl.Stub() {
            @Override
            public int count(long totalBytes) throws RemoteException {
                return target.count(totalBytes);
            }
        };
    }

    /**
     * When the remote call fails, the RemoteException is printed and 0 is returned, so the caller
     * cannot tell a failed call from a real count of 0.
     */
    public static LocalCounter toLocalCounter(final NotifyAidl target) {
        if (target == null) {
            return null;
        }

        return new LocalCounter() {
            @Override
            public int count(long totalBytes) {
                try {
                    return target.count(totalBytes);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                return 0;
            }
        };
    }

    /**
     * accept receives its sink as a binder interface and wraps it with toLocalStringListSink, so
     * the local filter can call setPaths and isConfirmed back across the process boundary; a null
     * sink stays null.
     */
    public static ControllerAidl toRemoteStringListFilter(final LocalStringListFilter target) {
        if (target == null) {
            return null;
        }

        return new ControllerAidl.Stub() {
            @Override
            public boolean accept(RemoteStringListSink resultSink) throws RemoteException {
                return target.accept(toLocalStringListSink(resultSink));
            }
        };
    }

    /**
     * Mirror of the stub above: the local sink is exported as a stub before the call, so the
     * remote filter can report paths into it. A RemoteException makes accept return false.
     */
    public static LocalStringListFilter toLocalStringListFilter(final ControllerAidl target) {
        if (target == null) {
            return null;
        }

        return new LocalStringListFilter() {
            @Override
            public boolean accept(StringListHandler resultSink) {
                try {
                    return target.accept(toRemoteStringListSink(resultSink));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                return false;
            }
        };
    }

    /**
     * Both indices are forwarded unchanged and in the same order, and the offset the local
     * provider returns goes back as is.
     */
    public static ReceiverAidl toRemoteSpeedProvider(final ChunkRangeProvider target) {
        if (target == null) {
            return null;
        }

        return new ReceiverAidl.Stub() {
            @Override
            public long getRangeOffset(int globalIndex, int segmentIndex) throws RemoteException {
                return target.getRangeOffset(globalIndex, segmentIndex);
            }
        };
    }

    /**
     * A failed call returns 0, which the caller cannot tell apart from a genuine offset of 0.
     */
    public static ChunkRangeProvider toLocalSpeedProvider(final ReceiverAidl target) {
        if (target == null) {
            return null;
        }

        return new ChunkRangeProvider() {
            @Override
            public long getRangeOffset(int groupIndex, int segmentIndex) {
                try {
                    return target.getRangeOffset(groupIndex, segmentIndex);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        };
    }

    /**
     * check maps onto the remote shouldIntercept. A RemoteException returns false, which reads the
     * same as a remote answer of false.
     */
    public static LocalBoolProvider toLocalBoolProvider(final DownloadAidlInterceptor target) {
        if (target == null) {
            return null;
        }

        return new LocalBoolProvider() {
            @Override
            public boolean check() {
                try {
                    return target.shouldIntercept();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                return false;
            }
        };
    }

    /**
     * shouldIntercept is answered synchronously by the local check.
     */
    public static DownloadAidlInterceptor toRemoteBoolProvider(final LocalBoolProvider target) {
        if (target == null) {
            return null;
        }

        return new DownloadAidlInterceptor.Stub() {
            @Override
            public boolean shouldIntercept() throws RemoteException {
                return target.check();
            }
        };
    }

    /**
     * The save path and name are forwarded as given, and a null Uri from the target reaches the
     * caller as null.
     */
    public static DownloadFileProvider toRemoteUriResolver(final ConnectionFactory target) {
        if (target == null) {
            return null;
        }

        return new DownloadFileProvider.Stub() {
            @Override
            public Uri queryFileUri(String savePath, String name) throws RemoteException {
                return target.resolveUri(savePath, name);
            }
        };
    }

    /**
     * null comes back both when the remote side resolves nothing and when the call fails.
     */
    public static ConnectionFactory toLocalUriResolver(final DownloadFileProvider target) {
        if (target == null) {
            return null;
        }

        return new ConnectionFactory() {
            @Override
            public Uri resolveUri(String savePath, String name) {
                try {
                    return target.queryFileUri(savePath, name);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                return null;
            }
        };
    }

    /**
     * JSON crosses as a string. setJson parses it back into a JSONObject before handing it to the
     * target, and getJson returns the target's string unchanged.
     */
    public static RemoteJsonHolder toRemoteJsonHolder(final FileSaver target) {
        if (target == null) {
            return null;
        }

        return new RemoteJsonHolder.Stub() {
            @Override
            public void setJson(String json) throws RemoteException {
                // Null or empty strings return early, and the target is not called.
                if (TextUtils.isEmpty(json)) {
                    return;
                }

                // Malformed text such as a lone opening brace makes the JSONObject constructor
                // throw; the exception is printed and target.setJson is never reached.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    target.setJson(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getJson() throws RemoteException {
                return target.getJson();
            }

            @Override
            public int[] getIds() throws RemoteException {
                // ids stays null unless the target is a JsonHolderBase, so a plain FileSaver
                // always reports null ids to the remote caller.
                int[] ids = null;

                if (target instanceof JsonHolderBase) {
                    ids = ((JsonHolderBase)target).getIds();
                }

                return ids;
            }
        };
    }

    public static FileSaver toLocalJsonHolder(final RemoteJsonHolder target) {
        if (target == null) {
            return null;
        }

        // The result is a JsonHolderBase rather than a bare FileSaver, so if this wrapper is
        // exported again, the instanceof check in toRemoteJsonHolder's getIds still reaches the
        // remote ids.
        return new JsonHolderBase() {

            @Override
            public void setJson(JSONObject json) {
                // A null object is skipped. Otherwise toString serialises the object, so one
                // holding key a with value 1 crosses as {"a":1}.
                if (json == null) {
                    return;
                }

                try {
                    target.setJson(json.toString());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getJson() {
                try {
                    return target.getJson();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                // On failure this returns an empty string rather than null.
                return "";
            }

            @Override
            public int[] getIds() {
                // null is returned both on RemoteException and when the remote target exposes no
                // ids.
                int[] ids = null;

                try {
                    ids = target.getIds();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                return ids;
            }
        };
    }

    /**
     * Each lifecycle callback forwards the DownloadInfo, plus the BaseException for the failure
     * callbacks, to the remote listener. A RemoteException is printed and dropped, so it never
     * propagates to the code that fired the event.
     */
    public static DownloadCallback2 toLocalDownloadListener(final ChunkAidl target) {
        if (target == null) {
            return null;
        }

        // Building a DownloadInfoListener gives the result an onIdle method;
        // toRemoteDownloadListener forwards onIdle only to targets of this type.
        return new DownloadInfoListener() {

            @Override
            public void onWaiting(DownloadInfo downloadInfo) {
                try {
                    target.onWaiting(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFirstStart(DownloadInfo downloadInfo) {
                try {
                    target.onFirstStart(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(DownloadInfo downloadInfo) {
                try {
                    target.onStart(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFirstFailed(DownloadInfo downloadInfo, BaseException e) {
                try {
                    // The info and the exception are both passed across unchanged, including a
                    // null exception.
                    target.onFirstFailed(downloadInfo, e);
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            }

            @Override
            public void onRetry(DownloadInfo downloadInfo) {
                try {
                    target.onRetry(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRetryFailed(DownloadInfo downloadInfo, BaseException e) {
                try {
                    target.onRetryFailed(downloadInfo, e);
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            }

            @Override
            public void onFailed(DownloadInfo downloadInfo, BaseException e) {
                try {
                    target.onFailed(downloadInfo, e);
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            }

            @Override
            public void onPaused(DownloadInfo downloadInfo) {
                try {
                    target.onPaused(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCanceled(DownloadInfo downloadInfo) {
                try {
                    target.onCanceled(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onIdle(DownloadInfo downloadInfo) {
                try {
                    target.onIdle(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(DownloadInfo downloadInfo) {
                try {
                    target.onSuccess(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted(DownloadInfo downloadInfo) {
                try {
                    target.onCompleted(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    // When isMainThread is set, every callback is posted to the main looper instead of running on the binder thread.
    public static ChunkAidl toRemoteDownloadListener(final DownloadCallback2 target,
        boolean isMainThread) {
        if (target == null) {
            return null;
        }

        return new ChunkAidl.Stub() {

            // getId reports the wrapped target's hashCode, not the stub's.
            // populateDownloadListeners uses it as the SparseArray key, so two targets with equal
            // hashCodes end up under one key.
            @Override
            public int getId() throws RemoteException {
                return target.hashCode();
            }

            @Override
            public void onWaiting(final DownloadInfo downloadInfo) throws RemoteException {
                // When posted, this stub method returns before the target runs, so an exception
                // thrown by the target surfaces on the main thread instead of reaching the binder
                // caller. The parameters are final so the Runnable can capture them.
                if (isMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            target.onWaiting(downloadInfo);
                        }
                    });
                } else {
                    // Without posting, the target runs synchronously on the thread that delivered
                    // the call, and any exception it throws leaves this method directly.
                    target.onWaiting(downloadInfo);
                }
            }

            @Override
            public void onStart(final DownloadInfo downloadInfo) throws RemoteException {
                if (isMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            target.onStart(downloadInfo);
                        }
                    });
                } else {
                    target.onStart(downloadInfo);
                }
            }

            @Override
            public void onFirstStart(final DownloadInfo downloadInfo) throws RemoteException {
                if (isMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            target.onFirstStart(downloadInfo);
                        }
                    });
                } else {
                    target.onFirstStart(downloadInfo);
                }
            }

            @Override
            public void onRetry(final DownloadInfo downloadInfo) throws RemoteException {
                if (isMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            target.onRetry(downloadInfo);
                        }
                    });
                } else {
                    target.onRetry(downloadInfo);
                }
            }

            @Override
            public void onFirstFailed(final DownloadInfo downloadInfo, final BaseException e) throws RemoteException {
                if (isMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            target.onFirstFailed(downloadInfo, e);
                        }
                    });
                } else {
                    target.onFirstFailed(downloadInfo, e);
                }
            }

            @Override
            public void onRetryFailed(final DownloadInfo downloadInfo, final BaseException e) throws RemoteException {
                if (isMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            target.onRetryFailed(downloadInfo, e);
                        }
                    });
                } else {
                    target.onRetryFailed(downloadInfo, e);
                }
            }

            @Override
            public void onFailed(final DownloadInfo downloadInfo, final BaseException e) throws RemoteException {
                if (isMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            target.onFailed(downloadInfo, e);
                        }
                    });
                } else {
                    target.onFailed(downloadInfo, e);
                }
            }

            @Override
            public void onPaused(final DownloadInfo downloadInfo) throws RemoteException {
                if (isMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            target.onPaused(downloadInfo);
                        }
                    });
                } else {
                    target.onPaused(downloadInfo);
                }
            }

            @Override
            public void onCanceled(final DownloadInfo downloadInfo) throws RemoteException {
                if (isMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            target.onCanceled(downloadInfo);
                        }
                    });
                } else {
                    target.onCanceled(downloadInfo);
                }
            }

            @Override
            public void onIdle(final DownloadInfo downloadInfo) throws RemoteException {
                // onIdle exists only on DownloadInfoListener, so targets of any other
                // DownloadCallback2 type ignore it in both threading modes.
                if (target instanceof DownloadInfoListener) {
                    if (isMainThread) {
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                ((DownloadInfoListener)target).onIdle(downloadInfo);
                            }
                        });
                    } else {
                        ((DownloadInfoListener)target).onIdle(downloadInfo);
                    }
                }
            }

            @Override
            public void onSuccess(final DownloadInfo downloadInfo) throws RemoteException {
                if (isMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            target.onSuccess(downloadInfo);
                        }
                    });
                } else {
                    target.onSuccess(downloadInfo);
                }
            }

            @Override
            public void onCompleted(final DownloadInfo downloadInfo) throws RemoteException {
                // onCompleted follows the same post-or-call choice as the other callbacks; posts
                // go through one handler queue, so they run in the order they were posted.
                if (isMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            target.onCompleted(downloadInfo);
                        }
                    });
                } else {
                    target.onCompleted(downloadInfo);
                }
            }
        };
    }

    /**
     * The two indices pass through unchanged. A RemoteException is printed and that progress
     * update is lost.
     */
    public static ProgressListener2 toLocalProgress(final ITaskObserver target) {
        if (target == null) {
            return null;
        }

        return new ProgressListener2() {
            @Override
            public void onProgress(int globalIndex, int groupIndex) {
                try {
                    target.onProgress(globalIndex, groupIndex);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public static ITaskObserver toRemoteProgress(final ProgressListener2 target) {
        if (target == null) {
            return null;
        }

        return new ITaskObserver.Stub() {
            // This override leaves out throws RemoteException, which Java allows because an
            // override may throw fewer checked exceptions.
            @Override
            public void onProgress(int globalIndex, int groupIndex) {
                target.onProgress(globalIndex, groupIndex);
            }
        };
    }

    public static DownloadEventListener toLocalErrorSink(final DownloadAidlDepend target) {
        if (target == null) {
            return null;
        }

        return new DownloadEventListener() {
            @Override
            public void onDownloadResult(DownloadInfo downloadInfo, BaseException e, int occurrenceCount) {
                // Results with a null DownloadInfo are dropped before any remote call. Otherwise
                // the exception, even if null, and the occurrence count are forwarded unchanged.
                if (downloadInfo == null) {
                    return;
                }

                try {
                    target.onDownloadResult(downloadInfo, e, occurrenceCount);
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            }
        };
    }

    public static DownloadAidlDepend toRemoteErrorSink(final DownloadEventListener target) {
        if (target == null) {
            return null;
        }

        return new DownloadAidlDepend.Stub() {
            @Override
            public void onDownloadResult(DownloadInfo downloadInfo, BaseException e, int occurrenceCount) throws RemoteException {
                // Whatever arrives, null info included, is handed to the local listener as is.
                target.onDownloadResult(downloadInfo, e, occurrenceCount);
            }
        };
    }

    /**
     * isAllowed falls back to false when the remote call fails, while handle turns the failure
     * into an exception.
     */
    public static DownloadCallback toLocalChecker(final MonitorAidl target) {
        if (target == null) {
            return null;
        }

        return new DownloadCallback() {
            @Override
            public boolean isAllowed(DownloadInfo downloadInfo) {
                try {
                    return target.isAllowed(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                return false;
            }

            @Override
            public void handle(DownloadInfo downloadInfo) throws BaseException {
                try {
                    target.handle(downloadInfo);
                } catch (RemoteException e) {
                    // Unlike the other local wrappers, this one does not swallow the failure. It
                    // rethrows as a BaseException with code 1008 and the RemoteException as cause,
                    // so the caller receives the broken connection as a download error.
                    throw new BaseException(1008, e);
                }
            }
        };
    }

    public static MonitorAidl toRemoteChecker(final DownloadCallback target) {
        if (target == null) {
            return null;
        }

        return new MonitorAidl.Stub() {
            @Override
            public boolean isAllowed(DownloadInfo downloadInfo) throws RemoteException {
                return target.isAllowed(downloadInfo);
            }

            @Override
            public void handle(DownloadInfo downloadInfo) throws RemoteException {
                // The stub method can only declare RemoteException, so a checked BaseException
                // from the target is wrapped in an unchecked IllegalArgumentException to get out
                // of the method.
                try {
                    target.handle(downloadInfo);
                } catch (BaseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        };
    }

    /**
     * All three checks fall back to false when the remote call fails.
     */
    public static DownloadFilter toLocalInterceptor(final DownloaderAidl target) {
        if (target == null) {
            return null;
        }

        return new DownloadFilter() {
            @Override
            public boolean canDownloadNow(DownloadInfo info) {
                try {
                    return target.canDownloadNow(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                return false;
            }

            @Override
            public boolean needsRetry(DownloadInfo downloadInfo) {
                try {
                    return target.needsRetry(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                return false;
            }

            @Override
            public boolean shouldSkip(DownloadInfo downloadInfo) {
                try {
                    return target.shouldSkip(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                return false;
            }
        };
    }

    public static DownloaderAidl toRemoteInterceptor(final DownloadFilter target) {
        if (target == null) {
            return null;
        }

        return new DownloaderAidl.Stub() {
            @Override
            public boolean canDownloadNow(DownloadInfo info) throws RemoteException {
                return target.canDownloadNow(info);
            }

            @Override
            public boolean needsRetry(DownloadInfo downloadInfo) throws RemoteException {
                return target.needsRetry(downloadInfo);
            }

            @Override
            public boolean shouldSkip(DownloadInfo downloadInfo) throws RemoteException {
                return target.shouldSkip(downloadInfo);
            }
        };
    }

    /**
     * onNotify failures are dropped, requestPermission falls back to false and getChannelId falls
     * back to null.
     */
    public static DownloadNotifier toLocalEventSink(final IProcessCallback target) {
        if (target == null) {
            return null;
        }

        return new DownloadNotifier() {
            @Override
            public void onNotify(int eventType, DownloadInfo downloadInfo, String title, String detail) {
                try {
                    target.onNotify(eventType, downloadInfo, title, detail);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean requestPermission(boolean isRequesting) {
                try {
                    return target.requestPermission(isRequesting);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public String getChannelId() {
                try {
                    return target.getChannelId();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
    }

    /**
     * All three calls run synchronously on the local target, and their results are returned
     * unchanged.
     */
    public static IProcessCallback toRemoteEventSink(final DownloadNotifier target) {
        if (target == null) {
            return null;
        }

        return new IProcessCallback.Stub() {
            @Override
            public void onNotify(int eventType, DownloadInfo downloadInfo, String title, String detail) throws RemoteException {
                target.onNotify(eventType, downloadInfo, title, detail);
            }

            @Override
            public boolean requestPermission(boolean isRequesting) throws RemoteException {
                return target.requestPermission(isRequesting);
            }

            @Override
            public String getChannelId() throws RemoteException {
                return target.getChannelId();
            }
        };
    }

    /**
     * Rebuilds a builder from its remote form in this order: the DownloadInfo, then each
     * single-valued part through its toLocal converter, then listeners and error checkers. A
     * RemoteException at any step aborts the rebuild and returns null, throwing away the partly
     * filled builder.
     */
    public static DownloadTaskBuilder createLocalManager(DownloadTaskAidl remote) {
        if (remote == null) {
            return null;
        }

        try {
            // getDownloadInfo has to come first, because the builder is constructed from it.
            DownloadTaskBuilder builder = new DownloadTaskBuilder(remote.getDownloadInfo());
            // The converters return null for null, so a part that is absent on the remote side is
            // set to null here.
            builder.setRetryPolicy(RemoteAdapters.toLocalCounter(remote.getNotifier()));
            builder.setDownloadInterceptor(RemoteAdapters.toLocalEventSink(remote.getCallback()));
            builder.setInterruptRule(RemoteAdapters.toLocalBoolProvider(remote.getStore()));
            builder.setProgressListener(RemoteAdapters.toLocalErrorSink(remote.getSession()));
            builder.setConnectionFactory(RemoteAdapters.toLocalJsonHolder(remote.getSettings()));
            builder.setFileNameProvider(RemoteAdapters.toLocalStringListFilter(remote.getController()));
            builder.setDownloadChecker(RemoteAdapters.toLocalTaskCallback(remote.getScheduler()));
            builder.setSizeChecker(RemoteAdapters.toLocalUriResolver(remote.getRepository()));
            builder.setRetryHandler(RemoteAdapters.toLocalInterceptor(remote.getDownloader()));
            builder.setNetworkMonitor(RemoteAdapters.toLocalSpeedProvider(remote.getReceiver()));

            // For each type, the single listener that getChunk returns is stored keyed by the
            // proxy's own hashCode. populateDownloadListeners below then supplies that type's
            // indexed listeners, keyed by getId.
            ListenerType group = ListenerType.MAIN;
            ChunkAidl downloadListener = remote.getChunk(group.ordinal());
            if (downloadListener != null) {
                builder.putMainListener(downloadListener.hashCode(), toLocalDownloadListener(downloadListener));
            }

            group = ListenerType.SUB;
            downloadListener = remote.getChunk(group.ordinal());
            if (downloadListener != null) {
                builder.putSubListener(downloadListener.hashCode(), toLocalDownloadListener(downloadListener));
            }

            group = ListenerType.NOTIFICATION;
            downloadListener = remote.getChunk(group.ordinal());
            if (downloadListener != null) {
                builder.putNotificationListener(downloadListener.hashCode(), toLocalDownloadListener(downloadListener));
            }

            // The three types are restored in the order MAIN, SUB, NOTIFICATION. Each costs one
            // queryStatus call per loop step plus a findSegment and a getId call per index.
            populateDownloadListeners(builder, remote, ListenerType.MAIN);
            populateDownloadListeners(builder, remote, ListenerType.SUB);
            populateDownloadListeners(builder, remote, ListenerType.NOTIFICATION);
            populateErrorCheckers(builder, remote);
            return builder;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Exposes a local builder to another process. Each getter reads the builder at call time and
     * wraps the value in a new stub, so repeated calls return distinct binder objects and later
     * changes to the builder show up in later calls.
     */
    public static DownloadTaskAidl createRemoteManager(final DownloadTaskBuilder origin) {
        if (origin == null) {
            return null;
        }

        return new DownloadTaskAidl.Stub() {
            @Override
            public DownloadInfo getDownloadInfo() throws RemoteException {
                return origin.getDownloadInfo();
            }

            @Override
            public NotifyAidl getNotifier() throws RemoteException {
                return toRemoteCounter(origin.getRetryPolicy());
            }

            @Override
            public IProcessCallback getCallback() throws RemoteException {
                return toRemoteEventSink(origin.getTaskInterceptor());
            }

            @Override
            public DownloaderAidl getDownloader() throws RemoteException {
                return toRemoteInterceptor(origin.getRetryHandler());
            }

            @Override
            public DownloadAidlInterceptor getStore() throws RemoteException {
                return toRemoteBoolProvider(origin.getInterruptRule());
            }

            @Override
            public DownloadAidlDepend getSession() throws RemoteException {
                return toRemoteErrorSink(origin.getProgressListener());
            }

            @Override
            public ControllerAidl getController() throws RemoteException {
                return toRemoteStringListFilter(origin.getFileNameProvider());
            }

            @Override
            public ReceiverAidl getReceiver() throws RemoteException {
                return toRemoteSpeedProvider(origin.getNetworkMonitor());
            }

            @Override
            public RemoteTaskCallback getScheduler() throws RemoteException {
                return toRemoteTaskCallback(origin.getDownloadChecker());
            }

            @Override
            public RemoteJsonHolder getSettings() throws RemoteException {
                return toRemoteJsonHolder(origin.getConnectionFactory());
            }

            @Override
            public DownloadFileProvider getRepository() throws RemoteException {
                return toRemoteUriResolver(origin.getSizeChecker());
            }

            @Override
            public int getTaskCount() throws RemoteException {
                // This interceptor count bounds the indices that populateErrorCheckers passes to
                // getMonitor.
                return origin.getInterceptors().size();
            }

            @Override
            public int queryStatus(int listenerType) throws RemoteException {
                // listenerType arrives as the ordinal int that the other side sends. It is passed
                // through DeviceUtils.getListenerType before the builder is asked for the count.
                return origin.getListenerCount(DeviceUtils.getListenerType(listenerType));
            }

            @Override
            public ChunkAidl getChunk(int listenerType) throws RemoteException {
                // The threading flag is true for every type except SUB. For example, the SUB
                // ordinal gives false, so SUB callbacks run on the delivering thread while MAIN
                // and NOTIFICATION callbacks are posted to the main thread.
                return RemoteAdapters.toRemoteDownloadListener(origin.getListener(DeviceUtils.getListenerType(listenerType)), listenerType != ListenerType.SUB.ordinal());
            }

            @Override
            public MonitorAidl getMonitor(int localId) throws RemoteException {
                // When called from populateErrorCheckers, localId runs from 0 up to getTaskCount
                // minus one.
                return RemoteAdapters.toRemoteChecker(origin.getInterceptor(localId));
            }

            @Override
            public ChunkAidl findSegment(int listenerType, int index) throws RemoteException {
                // Makes the same threading choice as getChunk, applied to the listener at the
                // given index.
                return RemoteAdapters.toRemoteDownloadListener(origin.getListenerAt(DeviceUtils.getListenerType(listenerType), index), listenerType != ListenerType.SUB.ordinal());
            }
        };
    }

    /**
     * Collects every indexed listener of one type into a SparseArray keyed by its remote getId and
     * hands the whole set over in one restoreListeners call, even when the set is empty. For
     * example, a count of 3 asks for indices 0, 1 and 2; a null at index 1 is skipped, leaving two
     * entries. A RemoteException propagates to the caller.
     */
    public static void populateDownloadListeners(DownloadTaskBuilder target, DownloadTaskAidl source, ListenerType listenerType) throws RemoteException {
        SparseArray<DownloadCallback2> listeners = new SparseArray<DownloadCallback2>();
        // The bound is re-read from the remote side on every iteration, one binder call each time,
        // so a count that changes mid-loop changes how many indices are visited.
        for (int i = 0; i < source.queryStatus(listenerType.ordinal()); ++i) {
            ChunkAidl listener = source.findSegment(listenerType.ordinal(), i);
            if (listener != null) {
                // A repeated id overwrites the earlier entry, because SparseArray.put replaces the
                // value stored under an existing key.
                listeners.put(listener.getId(), RemoteAdapters.toLocalDownloadListener(listener));
            }
        }

        target.restoreListeners(listeners, listenerType);
    }

    /**
     * Adds one local checker for each non-null remote monitor, in index order. Nulls are skipped,
     * so the rebuilt list can be shorter than getTaskCount.
     */
    public static void populateErrorCheckers(DownloadTaskBuilder target, DownloadTaskAidl source) throws RemoteException {
        for (int i = 0; i < source.getTaskCount(); ++i) {
            MonitorAidl checker = source.getMonitor(i);
            if (checker != null) {
                target.addInterceptor(RemoteAdapters.toLocalChecker(checker));
            }
        }
    }

    /**
     * The action runs synchronously across the binder; a RemoteException is printed and ignored.
     */
    public static LocalAction toLocalAction(final RemoteAction target) {
        if (target == null) {
            return null;
        }

        return new LocalAction() {
            @Override
            public void run() {
                try {
                    target.run();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public static RemoteAction toRemoteAction(final LocalAction target) {
        if (target == null) {
            return null;
        }

        return new RemoteAction.Stub() {
            @Override
            public void run() throws RemoteException {
                target.run();
            }
        };
    }

    /**
     * The local action argument is exported as a stub so the remote side can invoke it. A
     * RemoteException makes dispatch return false.
     */
    public static LocalTaskCallback toLocalTaskCallback(final RemoteTaskCallback target) {
        if (target == null) {
            return null;
        }

        return new LocalTaskCallback() {
            @Override
            public boolean dispatch(long count, long warningThreshold, LocalAction e) {
                try {
                    return target.dispatch(count, warningThreshold, toRemoteAction(e));
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
                return false;
            }
        };
    }

    /**
     * The incoming RemoteAction is wrapped back into a LocalAction; null stays null through both
     * converters.
     */
    public static RemoteTaskCallback toRemoteTaskCallback(final LocalTaskCallback target) {
        if (target == null) {
            return null;
        }

        return new RemoteTaskCallback.Stub() {
            @Override
            public boolean dispatch(long count, long warningThreshold, RemoteAction failure) throws RemoteException {
                return target.dispatch(count, warningThreshold, toLocalAction(failure));
            }
        };
    }

    /**
     * setPaths failures are dropped, and isConfirmed returns false when the call fails.
     */
    public static StringListHandler toLocalStringListSink(final RemoteStringListSink target) {
        if (target == null) {
            return null;
        }

        return new StringListHandler() {
            @Override
            public void setPaths(List<String> outputPaths) {
                try {
                    target.setPaths(outputPaths);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean isConfirmed() {
                try {
                    return target.isConfirmed();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return false;
            }
        };
    }

    /**
     * The list arrives already unmarshalled and is passed to the local handler unchanged.
     */
    public static RemoteStringListSink toRemoteStringListSink(final StringListHandler target) {
        if (target == null) {
            return null;
        }

        return new RemoteStringListSink.Stub() {
            @Override
            public void setPaths(List<String> outputPaths) throws RemoteException {
                target.setPaths(outputPaths);
            }

            @Override
            public boolean isConfirmed() throws RemoteException {
                return target.isConfirmed();
            }
        };
    }
}
