/*
 * Holds the download engine's shared components, thread pools and listener lists as static fields
 * that every part of the process reads. They are filled either by initComponents and applyConfig
 * from a DownloadConfig, or on first use by getters that build a default under a lock on the
 * class. HEAD and GET requests go through headWithFallback and getWithFallback, which choose an
 * order of net libs and try each until one returns a response, timing the call when asked. The app
 * context has to be set, by init, initContext or a config, before the connectivity receiver is
 * registered or the download service is started.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.downloader.downloader.DownloadReceiver;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.impls.DownloadHandleService;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import org.json.JSONObject;

public class DownloadComponents2 {
    /**
     * Upper bound used by the engine; initComponents clamps it into 1..cpuPoolSize, and
     * setMaxRetryCount ignores values of zero or less.
     */
    public static int maxRetryCount;
    /**
     * Taken from the config whenever it is non-zero, so unlike maxRetryCount a negative value is
     * stored as given.
     */
    public static int retryCount;
    /**
     * Volatile so that the object built in the double-checked getters below is fully visible to
     * other threads once the field is non-null.
     */
    public static volatile DownloadCache storageService;
    public static volatile HostIpProvider hostIpProvider;
    public static volatile Context appContext;
    public static volatile DownloadFilter appConfig;
    public static volatile DownloadReceiver downloadReceiver;

    /**
     * Becomes true only after setHttpService runs and leaves a non-null service in httpService.
     */
    public static boolean httpReady = false;
    public static volatile DownloadInterceptor downloadInterceptor;

    public static volatile ExecutorService cpuExecutor;
    public static volatile ExecutorService mixExecutor;
    public static volatile ExecutorService dbExecutor;
    public static volatile ExecutorService downloadExecutor;
    public static volatile ExecutorService rangeExecutor;
    public static volatile ExecutorService chunkExecutor;
    public static volatile ExecutorService chunkPoolExecutor;
    public static volatile ExecutorService okHttpExecutor;

    public static volatile LocalCounter networkMonitor;
    public static volatile HeadFetcher headService, rangeHeadService;
    /**
     * Guarded by synchronizing on the list itself; readers should use getListenersSnapshot instead
     * of iterating it directly.
     */
    public static volatile List<ProgressListener2> listeners = new ArrayList<>();
    /**
     * Set by a config that reports isStarted or by startMultiProcessService, and cleared again
     * only when that service start throws.
     */
    public static volatile boolean started = false;

    public static volatile ConfigHolder2 configHolder;
    public static volatile DnsProvider dnsResolver;

    public static volatile DnsProvider dnsDefault;
    public static volatile OkHttpClient httpClient = null;
    public static volatile CallbackRouter callbackRouter;
    /**
     * Filled once by addAllCallbacks, which adds entries only while the list is still empty.
     */
    public static final List<DownloadCallback> callbacks = new ArrayList();

    public static DownloadSettings3 eventRouter;
    public static volatile ResponseHandler2 recordStore;
    public static volatile ChunkRangeProvider fileCache;
    public static DefaultListener defaultListener;

    /**
     * Stays false when registration throws, so a later registerConnectivityReceiver call tries
     * again.
     */
    public static boolean receiverRegistered = false;

    /**
     * With 8 processors this is 9; the mix and db pools use the same size.
     */
    public static final int cpuPoolSize = Runtime.getRuntime().availableProcessors() + 1;
    /**
     * With 8 processors this is 17 threads for the chunk pool.
     */
    public static final int chunkPoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1; // chunk pool executor
    public static final int mixPoolSize = cpuPoolSize;
    public static final int dbPoolSize = mixPoolSize;

    public static volatile DownloadConnector httpService, httpServiceDefault;
    public static volatile AbsDownloadEngine fileStore;
    public static volatile TaskScheduler2 taskScheduler, notifyHandler;
    /**
     * Replaced only by a configured size above 1024, so 1024 itself is ignored and 8192 stays.
     */
    public static int bufferSize = 8192;

    /**
     * Cleared after a SYNC_SUCCESS dispatch, so each listener gets at most one success call.
     */
    public static final List<DownloadListener5> syncListeners = new ArrayList<>();
    public static final List<TaskEventListener> progressListeners = new ArrayList<>();

    public static volatile CallbackHolder callbackHolder;

    public static boolean eventEnabled = true;

    /**
     * Copies the common fields into LogState before returning the holder's JSON; without a holder,
     * or when it has no JSON, the shared LogState.emptyJson object is returned.
     */
    @NonNull
    public static JSONObject getCommonParams() {
        if (configHolder != null && configHolder.getJson() != null) {
            JSONObject common = configHolder.getJson();
            applyCommonParams(common);
            return common;
        }
        return LogState.emptyJson;
    }

    public static boolean multiProcess = false;

    public static volatile boolean initialized = false;

    public static boolean isComponentReady() {
        return initialized;
    }

    /**
     * Only the first non-null context is kept, and it is reduced to the application context so no
     * activity is held by the static field.
     */
    public static synchronized void initContext(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
            ContextHolder.getInstance().setContext(appContext);
        }
    }

    public static void setEventRouter(DownloadSettings3 eventRouter) {
    }

    /**
     * Null is ignored, so a value set earlier cannot be cleared through this setter.
     */
    public static void setCallbackHolder(CallbackHolder callbackHolder) {
        if (callbackHolder != null) {
            DownloadComponents2.callbackHolder = callbackHolder;
        }
    }

    public static CallbackHolder getCallbackHolder() {
        return callbackHolder;
    }

    public static void setRecordStore(ResponseHandler2 recordStore) {
        if (recordStore != null) {
            DownloadComponents2.recordStore = recordStore;
        }
    }

    /**
     * Builds a DefaultResponseHandler2 on first call when none was set, using double-checked
     * locking on the class.
     */
    public static ResponseHandler2 getRecordStore() {
        if (recordStore == null) {
            synchronized (DownloadComponents2.class) {
                if (recordStore == null) {
                    recordStore = new DefaultResponseHandler2();
                }
            }
        }
        return recordStore;
    }

    public static ChunkRangeProvider getFileCache() {
        if (fileCache == null) {
            synchronized (DownloadComponents2.class) {
                if (fileCache == null) {
                    fileCache = new DefaultFileCacheImpl();
                }
            }
        }
        return fileCache;
    }

    /**
     * The argument must be non-null, since its JSON is read at once; the holder is stored first,
     * then global settings are reloaded, then the common params are copied.
     */
    public static void setConfigHolder(ConfigHolder2 configHolder) {
        DownloadComponents2.configHolder = configHolder;
        DownloadSettings.loadGlobalConfig();
        applyCommonParams(configHolder.getJson());
    }

    public static DownloadSettings3 getEventRouter() {
        return eventRouter;
    }

    public static void setDefaultListener(DefaultListener defaultListener) {
        DownloadComponents2.defaultListener = defaultListener;
    }

    /**
     * Creates and keeps a listener whose callbacks do nothing when none was set, so the result is
     * never null.
     */
    @NonNull
    public static DefaultListener getDefaultListener() {
        if (defaultListener == null) {
            defaultListener = new DefaultListener() {
                @Override
                public void onEvent(int adId, String event, JSONObject object) {
                }

                @Override
                public void onEventFailed(int adId, String event, JSONObject object) {
                }
            };
        }
        return defaultListener;
    }

    /**
     * Null listeners are dropped; duplicates are not checked, so adding one twice makes it appear
     * twice.
     */
    public static void addListener(ProgressListener2 downloadListener) {
        if (downloadListener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.add(downloadListener);
        }
    }

    /**
     * When the storage service is the default cache, it is told to schedule resuming work once an
     * interceptor is in place.
     */
    public static synchronized void setDownloadInterceptor(DownloadInterceptor downloadInterceptor) {
        if (downloadInterceptor != null) {
            DownloadComponents2.downloadInterceptor = downloadInterceptor;
            if (storageService instanceof DefaultDownloadCache) {
                ((DefaultDownloadCache) storageService).scheduleResume();
            }
        }
    }

    public static void setAppConfig(DownloadFilter appConfig) {
        if (appConfig != null) {
            DownloadComponents2.appConfig = appConfig;
        }
    }

    public static void setHeadService(HeadFetcher headService) {
        if (headService != null) {
            DownloadComponents2.headService = headService;
        }
    }

    public static HeadFetcher getHeadService() {
        return headService;
    }

    public static synchronized CallbackRouter getCallbackRouter() {
        return callbackRouter;
    }

    public static boolean isEventEnabled() {
        return eventEnabled;
    }

    public static void setEventEnabled(boolean eventEnabled) {
        DownloadComponents2.eventEnabled = eventEnabled;
    }

    public static synchronized boolean isStarted() {
        return started;
    }

    public static void setMultiProcess(boolean multiProcess) {
        DownloadComponents2.multiProcess = multiProcess;
    }

    /**
     * Falls back to a SizeUnitSourceHolder built once under the class lock.
     */
    public static LocalCounter getNetworkMonitor() {
        if (networkMonitor == null) {
            synchronized (DownloadComponents2.class) {
                if (networkMonitor == null) {
                    networkMonitor = new SizeUnitSourceHolder();
                }
            }
        }
        return networkMonitor;
    }

    public static void setNetworkMonitor(LocalCounter networkMonitor) {
        if (networkMonitor != null) {
            DownloadComponents2.networkMonitor = networkMonitor;
        }
    }

    public static synchronized boolean isHttpReady() {
        return httpReady;
    }

    public static HostIpProvider getHostIpProvider() {
        if (hostIpProvider == null) {
            synchronized (DownloadComponents2.class) {
                if (hostIpProvider == null) {
                    hostIpProvider = new DefaultHostIpProviderImpl();
                }
            }
        }
        return hostIpProvider;
    }

    public static void setHostIpProvider(HostIpProvider hostIpProvider) {
        if (hostIpProvider != null) {
            DownloadComponents2.hostIpProvider = hostIpProvider;
        }
    }

    public static AbsDownloadEngine getFileStore() {
        if (fileStore == null) {
            synchronized (DownloadComponents2.class) {
                if (fileStore == null) {
                    fileStore = new FileStoreImpl();
                }
            }
        }
        return fileStore;
    }

    /**
     * Builds a DefaultDownloadCache on first use; a cache set later through setStorageService
     * replaces it.
     */
    public static DownloadCache getStorageService() {
        if (storageService == null) {
            synchronized (DownloadComponents2.class) {
                if (storageService == null) {
                    storageService = new DefaultDownloadCache();
                }
            }
        }
        return storageService;
    }

    public static void setStorageService(DownloadCache storageService) {
        if (storageService != null) {
            DownloadComponents2.storageService = storageService;
        }
    }

    public static TaskScheduler2 getTaskScheduler() {
        if (taskScheduler == null) {
            synchronized (DownloadComponents2.class) {
                if (taskScheduler == null) {
                    taskScheduler = new TaskSchedulerImpl();
                }
            }
        }
        return taskScheduler;
    }

    public static TaskScheduler2 getNotifyHandler() {
        if (notifyHandler == null) {
            synchronized (DownloadComponents2.class) {
                if (notifyHandler == null) {
                    notifyHandler = new NotifyHandlerImpl();
                }
            }
        }
        return notifyHandler;
    }

    /**
     * Unlike most getters this one builds no default, so it returns null until setHttpService or a
     * config supplies a service; getWithNetLib then fails for net lib 1.
     */
    public static DownloadConnector getHttpService() {
        return httpService;
    }

    public static DownloadConnector getHttpServiceDefault() {
        if (httpServiceDefault == null) {
            synchronized (DownloadComponents2.class) {
                if (httpServiceDefault == null) {
                    httpServiceDefault = new HttpServiceImpl();
                }
            }
        }
        return httpServiceDefault;
    }

    /**
     * The ready flag follows the stored field, so passing null keeps an earlier service and leaves
     * httpReady as it was.
     */
    public static void setHttpService(DownloadConnector httpService) {
        if (httpService != null) {
            DownloadComponents2.httpService = httpService;
        }
        httpReady = DownloadComponents2.httpService != null;
    }

    public static synchronized Context getAppContext() {
        return appContext;
    }

    public static synchronized DownloadInterceptor getDownloadInterceptor() {
        return downloadInterceptor;
    }

    public static DownloadFilter getAppConfig() {
        return appConfig;
    }

    public static List<DownloadCallback> getCallbacks() {
        return callbacks;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static synchronized int getBufferSize() {
        return bufferSize;
    }

    public static DnsProvider getDnsResolver() {
        return dnsResolver;
    }

    /**
     * Built once under the class lock; it forwards each lookup to OkHttp's system resolver.
     */
    public static DnsProvider getDnsDefault() {
        if (dnsDefault == null) {
            synchronized (DownloadComponents2.class) {
                if (dnsDefault == null) {
                    dnsDefault = new DnsProvider() {
                        @Override
                        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                            return Dns.SYSTEM.lookup(hostname);
                        }
                    };
                }
            }
        }
        return dnsDefault;
    }

    /**
     * The client is built only once, so executors or settings changed after the first call do not
     * reach it.
     */
    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            synchronized (DownloadComponents2.class) {
                if (httpClient == null) {
                    OkHttpClient.Builder builder = newHttpClientBuilder();
                    httpClient = builder.build();
                }
            }
        }
        return httpClient;
    }

    /**
     * Every call returns a new builder with 30 second connect, read and write timeouts, redirects
     * followed and only HTTP/1.1 allowed.
     */
    public static OkHttpClient.Builder newHttpClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30_000, TimeUnit.MILLISECONDS)
                .readTimeout(30_000, TimeUnit.MILLISECONDS)
                .writeTimeout(30_000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .followRedirects(true)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1));
        // OkHttp's dispatcher runs its calls on the configured executor when one was set before
        // this call; otherwise the builder's default dispatcher is used.
        if (okHttpExecutor != null) {
            builder.dispatcher(new Dispatcher(okHttpExecutor));
        }
        return builder;
    }

    /**
     * Core and maximum sizes are equal and the queue has no bound, so extra tasks wait in the
     * queue instead of adding threads.
     */
    public static ExecutorService getCpuExecutor() {
        if (cpuExecutor == null) {
            synchronized (DownloadComponents2.class) {
                if (cpuExecutor == null) {
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(cpuPoolSize, cpuPoolSize, 15L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("DownloadThreadPool-cpu-fixed", true));
                    try {
                        // Lets idle core threads end after 15 seconds; if this throws, the pool is
                        // still stored and used, only without that timeout.
                        executor.allowCoreThreadTimeOut(true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    cpuExecutor = executor;
                }
            }
        }
        return cpuExecutor;
    }

    /**
     * Same fixed layout as the CPU pool, with its own thread name; the range and chunk executors
     * fall back to it.
     */
    public static ExecutorService getMixExecutor() {
        if (mixExecutor == null) {
            synchronized (DownloadComponents2.class) {
                if (mixExecutor == null) {
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(mixPoolSize, mixPoolSize, 15L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("DownloadThreadPool-mix-fixed", true));
                    try {
                        executor.allowCoreThreadTimeOut(true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    mixExecutor = executor;
                }
            }
        }
        return mixExecutor;
    }

    /**
     * Used by executeOnFixed; sized like the mix pool.
     */
    public static ExecutorService getDbExecutor() {
        if (dbExecutor == null) {
            synchronized (DownloadComponents2.class) {
                if (dbExecutor == null) {
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(dbPoolSize, dbPoolSize, 15L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("DownloadThreadPool-db-fixed", true));
                    try {
                        executor.allowCoreThreadTimeOut(true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    dbExecutor = executor;
                }
            }
        }
        return dbExecutor;
    }

    /**
     * Falls back to the CPU pool when no download executor has been configured.
     */
    public static ExecutorService getDownloadExecutor() {
        return downloadExecutor != null ? downloadExecutor : getCpuExecutor();
    }

    /**
     * Twice the processor count plus one threads, with the same queueing and idle timeout as the
     * other fixed pools.
     */
    public static ExecutorService getChunkPoolExecutor() {
        if (chunkPoolExecutor == null) {
            synchronized (DownloadComponents2.class) {
                if (chunkPoolExecutor == null) {
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(chunkPoolSize, chunkPoolSize, 15L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("DownloadThreadPool-chunk-fixed", true));
                    try {
                        executor.allowCoreThreadTimeOut(true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    chunkPoolExecutor = executor;
                }
            }
        }
        return chunkPoolExecutor;
    }

    /**
     * Falls back to the mix pool when no range executor has been configured.
     */
    public static ExecutorService getRangeExecutor() {
        return rangeExecutor != null ? rangeExecutor : getMixExecutor();
    }

    /**
     * Falls back to the mix pool when no chunk executor has been configured.
     */
    public static ExecutorService getChunkExecutor() {
        return chunkExecutor != null ? chunkExecutor : getMixExecutor();
    }

    /**
     * Always available, built once under the class lock; headWithNetLib uses it for every mode
     * except 1.
     */
    public static HeadFetcher getRangeHeadService() {
        if (rangeHeadService == null) {
            synchronized (DownloadComponents2.class) {
                if (rangeHeadService == null) {
                    rangeHeadService = new OkHttpHeadFetcher();
                }
            }
        }
        return rangeHeadService;
    }

    /**
     * Listens for the connectivity change broadcast; the receiver object is created once and
     * reused on later calls.
     */
    public static void registerConnectivityReceiver() {
        if (downloadReceiver == null) {
            downloadReceiver = new DownloadReceiver();
        }
        if (!receiverRegistered) {
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Any failure, including a null app context, is caught and printed, so
                // receiverRegistered stays false.
                appContext.registerReceiver(downloadReceiver, filter);
                receiverRegistered = true;
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Runs only once per process; a second call logs an error and changes nothing, even when given
     * a different config.
     */
    public static synchronized void initComponents(DownloadConfig config) {
        if (initialized) {
            DownloaderLogger.error("DownloadComponentManager", "component has init");
            return;
        }
        // Read before applyConfig so the code below can tell whether this config is what turned
        // started on.
        boolean beforeStart = started;
        applyConfig(config);
        if (storageService == null) {
            storageService = new DefaultDownloadCache();
        }
        if (notifyHandler == null) {
            notifyHandler = new NotifyHandlerImpl();
        }
        if (taskScheduler == null) {
            taskScheduler = new TaskSchedulerImpl();
        }
        if (hostIpProvider == null) {
            hostIpProvider = new DefaultHostIpProviderImpl();
        }
        if (fileStore == null) {
            fileStore = new FileStoreImpl();
        }
        if (networkMonitor == null) {
            networkMonitor = new SizeUnitSourceHolder();
        }
        if (recordStore == null) {
            recordStore = new DefaultResponseHandler2();
        }
        if (fileCache == null) {
            fileCache = new DefaultFileCacheImpl();
        }
        // With cpuPoolSize 9, a value of 0 or 20 becomes 9, while 5 is kept.
        if (maxRetryCount <= 0 || maxRetryCount > cpuPoolSize) {
            maxRetryCount = cpuPoolSize;
        }
        registerConnectivityReceiver();
        // When this config newly turned started on and this is not the main process, the
        // process-service provider is started and the download service is not started here.
        if (started && !beforeStart && !DeviceUtils.isMainProcess()) {
            ProcessServiceHolder.getProvider(true).start();
        } else if (DeviceUtils.isAsyncAllowed()) {
            // The download service is started off the calling thread when async work is allowed;
            // otherwise it is started inline in the branch below.
            final ExecutorService myExecutorPool = getDownloadExecutor();
            if (myExecutorPool != null) {
                myExecutorPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        Context context = DownloadComponents2.getAppContext();
                        if (context != null) {
                            DeviceUtils.startDownloadService(context);
                        }
                    }
                });
            }
        } else {
            Context context = DownloadComponents2.getAppContext();
            if (context != null) {
                DeviceUtils.startDownloadService(context);
            }
        }
        // Set last, so a call that throws earlier leaves initialized false and can be made again.
        initialized = true;
    }

    public static boolean isAutoBootDisabled() {
        // The settings value wins when present; with multiProcess true and no value set, the
        // default 1 disables auto boot.
        return DownloadSettings.getEmpty().getInt("switch_not_auto_boot_service", multiProcess ? 1 : 0) > 0;
    }

    /**
     * Sets started before trying so repeat calls return early; if starting the service throws,
     * started is reset so a later call can retry.
     */
    public static synchronized void startMultiProcessService() {
        if (started) {
            return;
        }
        started = true;
        try {
            Intent intent = new Intent(getAppContext(), DownloadHandleService.class);
            intent.setAction("com.ss.android.downloader.action.MULTI_PROCESS_NOTIFY");
            getAppContext().startService(intent);
            // The main process only sends the notify intent; other processes also start the
            // process-service provider.
            if (!DeviceUtils.isMainProcess()) {
                ProcessServiceHolder.getProvider(true).start();
            }
        } catch (Throwable e) {
            started = false;
            e.printStackTrace();
        }
    }

    /**
     * Returns a copy made under the list lock, so callers can iterate while other threads add
     * listeners.
     */
    public static List<ProgressListener2> getListenersSnapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    /**
     * Replaces any pool built earlier; the old pool is not shut down here.
     */
    public static void setCpuExecutor(ExecutorService cpuExecutor) {
        if (cpuExecutor != null) {
            DownloadComponents2.cpuExecutor = cpuExecutor;
        }
    }

    public static void setMixExecutor(ExecutorService mixExecutor) {
        if (mixExecutor != null) {
            DownloadComponents2.mixExecutor = mixExecutor;
        }
    }

    public static void setRangeExecutor(ExecutorService rangeExecutor) {
        if (rangeExecutor != null) {
            DownloadComponents2.rangeExecutor = rangeExecutor;
        }
    }

    public static void setDbExecutor(ExecutorService dbExecutor) {
        if (dbExecutor != null) {
            DownloadComponents2.dbExecutor = dbExecutor;
        }
    }

    public static void setChunkExecutor(ExecutorService chunkExecutor) {
        if (chunkExecutor != null) {
            DownloadComponents2.chunkExecutor = chunkExecutor;
        }
    }

    public static void setChunkPoolExecutor(ExecutorService chunkPoolExecutor) {
        if (chunkPoolExecutor != null) {
            DownloadComponents2.chunkPoolExecutor = chunkPoolExecutor;
        }
    }

    public static void setDownloadExecutor(ExecutorService downloadExecutor) {
        if (downloadExecutor != null) {
            DownloadComponents2.downloadExecutor = downloadExecutor;
        }
    }

    public static void setOkHttpExecutor(ExecutorService okHttpExecutor) {
        if (okHttpExecutor != null) {
            DownloadComponents2.okHttpExecutor = okHttpExecutor;
        }
    }

    /**
     * Only the first non-empty list is kept; once callbacks exist, later lists are ignored.
     */
    public static void addAllCallbacks(List<DownloadCallback> callbacks) {
        if (DownloadComponents2.callbacks.isEmpty()) {
            synchronized (DownloadComponents2.callbacks) {
                DownloadComponents2.callbacks.addAll(callbacks);
            }
        }
    }

    /**
     * Values of zero or less are ignored, so the count set earlier, or the clamp in
     * initComponents, stays in effect.
     */
    public static void setMaxRetryCount(int retryCount) {
        if (retryCount > 0) {
            DownloadComponents2.maxRetryCount = retryCount;
        }
    }

    /**
     * Copies only the values the config supplies: nulls, zero counts and empty lists leave current
     * fields as they are, while the event flag is always overwritten.
     */
    public static void applyConfig(DownloadConfig config) {
        if (config != null) {
            if (config.getContext() != null) {
                initContext(config.getContext());
            }
            if (config.getStorageService() != null) {
                setStorageService(config.getStorageService());
            }
            if (config.getHostIpProvider() != null) {
                setHostIpProvider(config.getHostIpProvider());
            }
            if (config.getNetworkMonitor() != null) {
                setNetworkMonitor(config.getNetworkMonitor());
            }
            if (config.getAppConfig() != null) {
                setAppConfig(config.getAppConfig());
            }
            // Negative values pass this check but are then dropped by setMaxRetryCount.
            if (config.getMaxRetryCount() != 0) {
                setMaxRetryCount(config.getMaxRetryCount());
            }
            if (config.getHttpService() != null) {
                setHttpService(config.getHttpService());
            }
            if (config.getHeadService() != null) {
                setHeadService(config.getHeadService());
            }
            if (config.getDownloadInterceptor() != null) {
                setDownloadInterceptor(config.getDownloadInterceptor());
            }
            if (config.getCpuExecutor() != null) {
                setCpuExecutor(config.getCpuExecutor());
            }
            if (config.getDownloadExecutor() != null) {
                setDownloadExecutor(config.getDownloadExecutor());
            }
            if (config.getMixExecutor() != null) {
                setMixExecutor(config.getMixExecutor());
            }
            if (config.getRangeExecutor() != null) {
                setRangeExecutor(config.getRangeExecutor());
            }
            if (config.getChunkExecutor() != null) {
                setChunkExecutor(config.getChunkExecutor());
            }
            if (config.getDbExecutor() != null) {
                setDbExecutor(config.getDbExecutor());
            }
            if (config.getChunkPoolExecutor() != null) {
                setChunkPoolExecutor(config.getChunkPoolExecutor());
            }
            if (config.getOkHttpExecutor() != null) {
                setOkHttpExecutor(config.getOkHttpExecutor());
            }
            if (!config.getCallbacks().isEmpty()) {
                addAllCallbacks(config.getCallbacks());
            }
            if (config.getCallbackRouter() != null) {
                callbackRouter = config.getCallbackRouter();
            }
            // 1 << 10 is 1024, so only buffers larger than 1 KB replace the current size.
            if (config.getBufferSize() > 1 << 10) {
                bufferSize = config.getBufferSize();
            }
            if (config.getRecordStore() != null) {
                setRecordStore(config.getRecordStore());
            }
            if (config.isStarted()) {
                started = true;
            }
            if (config.getRetryCount() != 0) {
                retryCount = config.getRetryCount();
            }
            // Applied near the end, after the context and other components, so the settings reload
            // and common params run with them in place.
            if (config.getConfigHolder() != null) {
                setConfigHolder(config.getConfigHolder());
            }
            if (config.getDnsProvider() != null) {
                dnsResolver = config.getDnsProvider();
            }
            setEventEnabled(config.isEventEnabled());
            if (config.getCallbackHolder() != null) {
                DownloadComponents2.setCallbackHolder(config.getCallbackHolder());
            }
        }
    }

    /**
     * Fills the user id only while LogState has none, so the first non-empty "kllk" value is kept;
     * the session id is its upper case form, e.g. "ab12" gives "AB12".
     */
    public static void applyCommonParams(JSONObject common) {
        if (common != null) {
            if (TextUtils.isEmpty(LogState.userUniqueId)) {
                LogState.userUniqueId = common.optString("kllk");
                if (!TextUtils.isEmpty(LogState.userUniqueId)) {
                    LogState.sessionId = LogState.userUniqueId.toUpperCase();
                }
            }
        }
    }

    /**
     * Unlike initComponents this can run any number of times and creates no defaults and starts
     * nothing.
     */
    public static synchronized void initFrom(DownloadConfig config) {
        applyConfig(config);
    }

    /**
     * Starts from main index 0, whose order tries net lib 1 then 0, without timing or reporting.
     */
    public static HeadResponse headRequest(String url, List<com.ss.android.socialbase.downloader.model.c> headers) throws Exception {
        return headWithFallback(url, headers, 0, false, null);
    }

    /**
     * Passes no real host and main index 0, so when retry is false the GET is pinned to net lib 1
     * by getWithFallback.
     */
    public static Callback3 requestWithFallback(boolean retry, int id, String url, List<com.ss.android.socialbase.downloader.model.c> headers) throws Exception {
        return getWithFallback(retry, id, url, null, headers, 0, false, null);
    }

    /**
     * A null response or a thrown exception moves on to the next net lib; after all fail the last
     * exception is rethrown, and null is returned only when every lib returned null.
     */
    public static HeadResponse headWithFallback(String url, List<com.ss.android.socialbase.downloader.model.c> headers, final int mainIndex, boolean retry, DownloadInfo downloadInfo) throws Exception {
        Exception lastError = null;
        int[] retryOrder = getRetryOrder(mainIndex);
        for (int index : retryOrder) {
            try {
                HeadResponse headResponse = headWithNetLib(url, headers, index, retry, downloadInfo);
                if (headResponse != null) {
                    return headResponse;
                }
            } catch (Exception ex) {
                lastError = ex;
            }
        }
        if (lastError != null) {
            throw lastError;
        }
        return null;
    }

    /**
     * A non-empty real host adds a header carrying it and forces index 1, whose order tries only
     * net lib 0; without one, retry false forces index 2 (only lib 1), and retry true keeps
     * mainIndex.
     */
    public static Callback3 getWithFallback(boolean retry, int id, String url, String realHost, List<com.ss.android.socialbase.downloader.model.c> headers
            , int mainIndex, boolean isRangeDownload, DownloadInfo downloadInfo) throws Exception {
        if (!TextUtils.isEmpty(realHost)) {
            if (headers == null) {
                // Only a null list is replaced; a non-null list from the caller gets the header
                // added in place.
                headers = new ArrayList<>();
            }
            headers.add(new com.ss.android.socialbase.downloader.model.c("ss_d_request_host_ip_114", realHost));
            mainIndex = 1;
        } else if (!retry) {
            mainIndex = 2;
        }

        Exception lastError = null;
        int[] retryOrder = getRetryOrder(mainIndex);
        for (int index : retryOrder) {
            try {
                Callback3 response = getWithNetLib(id, url, realHost, headers, index, isRangeDownload, downloadInfo);
                if (response != null) {
                    return response;
                }
            } catch (Exception ex) {
                lastError = ex;
            }
        }
        if (lastError != null) {
            throw lastError;
        }
        return null;
    }

    // Net libs to try, in order: 1 uses the configured service, 0 the built-in default
    public static int[] getRetryOrder(int mainIndex) {
        switch (mainIndex) {
            case 1:
                return new int[]{0};
            case 2:
                return new int[]{1};
            case 3:
                return new int[]{0, 1};
            default:
                return new int[]{1, 0};
        }
    }

    /**
     * Mode 1 uses the configured head service and fails with code 1022 if none is set; any other
     * mode uses the range head service, which is built on demand.
     */
    public static HeadResponse headWithNetLib(String lastAttempt, List<com.ss.android.socialbase.downloader.model.c> headers, int mode, boolean isHeadDownload, DownloadInfo downloadInfo) throws BaseException, IOException {
        HeadFetcher headService = mode == 1 ? getHeadService() : getRangeHeadService();
        if (headService == null) {
            throw new BaseException(1022, new IOException("httpService not exist, netLib = " + mode));
        }
        IOException error = null;
        // The start time is read only when a report will be made.
        long t1 = isHeadDownload ? System.currentTimeMillis() : 0L;
        HeadResponse response = null;
        try {
            response = headService.fetchHead(lastAttempt, headers);
            return response;
        } catch (IOException e) {
            error = e;
            throw e;
        } finally {
            // Runs on success and on IOException alike, so the report carries either the response
            // or the error, with the elapsed milliseconds.
            if (isHeadDownload) {
                long dt = System.currentTimeMillis() - t1;
                DownloadErrorReporter.report(response, lastAttempt, null, dt, "head", mode, error, downloadInfo);
            }
        }
    }

    /**
     * Mode 1 uses the configured connector and fails with code 1022 if none is set; any other mode
     * uses HttpServiceImpl, built on first use.
     */
    public static Callback3 getWithNetLib(int id, String url, String realHost, List<com.ss.android.socialbase.downloader.model.c> headers, int mode, boolean isRangeDownload, DownloadInfo downloadInfo) throws BaseException, IOException {
        DownloadConnector connector = mode == 1 ? getHttpService() : getHttpServiceDefault();
        if (connector == null) {
            throw new BaseException(1022, new IOException("httpService not exist, netLib = " + mode));
        }
        IOException error = null;
        long t1 = isRangeDownload ? System.currentTimeMillis() : 0L;
        Callback3 response = null;
        try {
            response = connector.downloadWithConnection(id, url, headers);
            return response;
        } catch (IOException e) {
            error = e;
            throw e;
        } finally {
            // Reported whether the call returned or threw an IOException; the real host goes along
            // so the report can tell the two request paths apart.
            if (isRangeDownload) {
                long dt = System.currentTimeMillis() - t1;
                DownloadErrorReporter.report(response, url, realHost, dt, "get", mode, error, downloadInfo);
            }
        }
    }

    /**
     * Duplicates are skipped by an equals check, and null is ignored.
     */
    public static void addSyncListener(DownloadListener5 listener) {
        synchronized (syncListeners) {
            if (listener != null && !syncListeners.contains(listener)) {
                syncListeners.add(listener);
            }
        }
    }

    /**
     * Listeners are called while the list lock is held, so one that registers a sync listener from
     * its callback can modify the list during iteration; only SYNC_START and SYNC_SUCCESS reach
     * listeners.
     */
    public static void dispatchSyncEvent(com.ss.android.socialbase.downloader.constants.d event) {
        synchronized (syncListeners) {
            for (DownloadListener5 listener : syncListeners) {
                if (listener != null) {
                    if (event == com.ss.android.socialbase.downloader.constants.d.SYNC_START) {
                        listener.onSyncStart();
                    } else if (event == com.ss.android.socialbase.downloader.constants.d.SYNC_SUCCESS) {
                        listener.onSyncSuccess();
                    }
                }
            }
            // Emptied after success so the next sync needs fresh registrations.
            if (event == com.ss.android.socialbase.downloader.constants.d.SYNC_SUCCESS) {
                syncListeners.clear();
            }
        }
    }

    /**
     * Calls onTaskStart with the status on every registered listener while holding the list lock.
     */
    public static void notifyProgress(DownloadTaskBuilder taskBuilder, int taskStatus) {
        synchronized (progressListeners) {
            for (TaskEventListener listener : progressListeners) {
                if (listener != null) {
                    listener.onTaskStart(taskBuilder, taskStatus);
                }
            }
        }
    }

    /**
     * Forwards the error code to onTaskFinish on every listener, under the list lock.
     */
    public static void notifyError(DownloadTaskBuilder taskBuilder, int errorCode) {
        synchronized (progressListeners) {
            for (TaskEventListener listener : progressListeners) {
                if (listener != null) {
                    listener.onTaskFinish(taskBuilder, errorCode);
                }
            }
        }
    }

    /**
     * Runs inline on the caller only when async is requested and async work is not allowed; in
     * every other case the task is queued on the CPU pool.
     */
    public static void executeOnCpu(Runnable runnable, boolean async) {
        if (runnable == null) {
            return;
        }
        if (!async || DeviceUtils.isAsyncAllowed()) {
            getCpuExecutor().execute(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Same rule as executeOnCpu, but queued on the download executor, which falls back to the CPU
     * pool.
     */
    public static void executeInPool(Runnable runnable, boolean async) {
        if (runnable == null) {
            return;
        }
        if (!async || DeviceUtils.isAsyncAllowed()) {
            getDownloadExecutor().execute(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Runs on the db pool, or inline on the caller when async work is not allowed.
     */
    public static void executeOnFixed(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (!DeviceUtils.isAsyncAllowed()) {
            runnable.run();
        } else {
            getDbExecutor().execute(runnable);
        }
    }

    /**
     * With async false the task is always queued on the download executor.
     */
    public static void executeOnCpuDefault(Runnable runnable) {
        executeInPool(runnable, false);
    }

    /**
     * Returns 0 for a null info; otherwise resolves using the info's URL and save path.
     */
    public static int resolveHostState(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return 0;
        }
        return resolveHostIp(downloadInfo.getUrl(), downloadInfo.getSavePath());
    }

    public static int resolveHostIp(String url, String tail) {
        final HostIpProvider provider = getHostIpProvider();
        if (provider == null) {
            return 0;
        }
        return provider.resolve(url, tail);
    }

    /**
     * Sets the engine up for the app's context with the default components.
     */
    public static synchronized void init(final Context context) {
        // Setting the context first means the config's getContext below leaves appContext
        // unchanged inside applyConfig.
        initContext(context);
        // Anything other than the context comes from DownloadConfig's own defaults, and the
        // defaults created in initComponents fill what it leaves null.
        initComponents(new DownloadConfig() {
            @Override
            public Context getContext() {
                return context;
            }
        });
    }
}
