/*
 * Runs a video ad lifecycle as a process-wide singleton. Preloading fetches an advertising id and
 * asks ExpandAdLoader for a creative list, and dataCallback hands the JSON to parseResponse.
 * parseResponse stores the creatives in AppConfig and starts a FileDownloader2 download of the
 * first creative's media file. downloadCallback appends each finished path to AppConfig.channel
 * and advances the cacheSize and retryCount indexes, which isAdReady, prepareCurrentAd and
 * loadNextCreative read to pick the creative to show and the next one to fetch. Both callbacks
 * retry failures with growing delays on a main-looper Handler. The methods taking TGVideoActivity
 * or TGWebActivity report tracking events and forward to the AdCallback listener.
 */
package app.core;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yomob.tgsdklib.TGVideoActivity;
import com.yomob.tgsdklib.TGWebActivity;
import com.yomob.tgsdklib.request.g;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoAdManager {
    /**
     * Singleton reference that the callbacks and most methods use instead of this; it stays null
     * until getOrCreateInstance or initialize runs.
     */
    public static VideoAdManager instance = null;
    /**
     * Requests creative lists; it is built in initialize or, as a fallback, in preloadVideo.
     */
    public ExpandAdLoader dataLoader;
    public AdCallback listener;
    /**
     * Main-looper handler for retry delays, created on the first retry if still null.
     */
    public Handler handler;
    public FileDownloader2 videoDownloader;
    /**
     * isPreloading is set while a list request or its retries are pending, and isPreloadDone after
     * the first error-free response; preload checks both so only one request chain runs.
     */
    public boolean isPreloading = false;
    public boolean isPreloadDone = false;
    /**
     * Set true only by a finished download, and cleared when another download starts or a ready
     * check finds the file missing; isAdReady returns it.
     */
    public boolean isReady = false;
    /**
     * True from download start until success; while it is set, isAdReady does not skip a creative
     * whose file is not yet on disk.
     */
    public boolean isDownloading = false;
    public boolean isInitialized = false;

    /**
     * Receives creative list responses from ExpandAdLoader, which is constructed with this
     * callback.
     */
    public DataCallback dataCallback = new DataCallback() {
        private int retryCount = 0;

        @Override
        public void onResult(JSONObject jsonObject) {
            // Any response, including one carrying an error field, resets the counter before
            // parseResponse runs.
            retryCount = 0;
            parseResponse(jsonObject);
        }

        @Override
        public void onError(String msg) {
            try {
                // Wipes the stored creatives and paths first, so isAdReady reports false while
                // retries are pending.
                clearState();
                instance.isPreloadDone = false;
                // Marks a preload as in progress again, so preload refuses a parallel request
                // while retries run.
                instance.isPreloading = true;

                // Backoff by attempt: 1 min, 2 min, 5 min, 10 min, then no delay for the fifth and
                // sixth attempts.
                long delay;
                switch (retryCount) {
                    case 0:
                        delay = 1000 * 60;
                        break;
                    case 1:
                        delay = 1000 * 120;
                        break;
                    case 2:
                        delay = 1000 * 60 * 5;
                        break;
                    case 3:
                        delay = 1000 * 60 * 10;
                        break;
                    default:
                        delay = 0;
                        break;
                }

                // Counts 0 to 5 each schedule one retry and increment, so the seventh consecutive
                // error lands here, clears isPreloading and reports dataError.
                if (retryCount > 5) {
                    instance.isPreloading = false;
                    if (instance.listener != null) {
                        instance.listener.dataError(msg);
                    }
                } else {
                    retryCount++;

                    // Created lazily on the main looper, so the retry runs on the UI thread
                    // whatever thread reported the error.
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Because clearState nulled jsonArray, loadNextCreative takes its
                            // reload path and requests the list again.
                            loadNextCreative();
                        }
                    }, delay);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Receives FileDownloader2 events for each media file; its retryCount starts at 0, so the very
     * first failure retries at once.
     */
    public DownloadCallback5 downloadCallback = new DownloadCallback5() {
        private int retryCount = 0;
        AppConfig appConfig = AppConfig.getInstance();

        @Override
        public void onStart() {
            // While a download runs the manager reports not ready, even if an earlier file exists.
            instance.isReady = false;
            instance.isDownloading = true;
            if (instance.listener != null) {
                instance.listener.adWillLoad();
            }
            // cacheSize 0 means the first creative of a new list, so the comma list of finished
            // paths is emptied before it is rebuilt.
            if (appConfig.cacheSize == 0) {
                appConfig.channel = "";
            }
            // trackEvent reads the creative at cacheSize, which is the one being downloaded.
            trackEvent(g.LOADBEGIN);
        }

        @Override
        public void onSuccess(String url) {
            try {
                // Setting 1, not 0, means the next failure after a success waits one minute
                // instead of retrying immediately.
                retryCount = 1;
                instance.isDownloading = false;
                instance.isReady = true;
                if (instance.listener != null) {
                    instance.listener.adDidLoad();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Flips logLevel between two values, for example 1 to 2 and back, so
            // buildCacheFileName gives the next download a different name than the file just
            // saved.
            appConfig.logLevel = 3 - appConfig.logLevel;
            // Example: a first success with cacheSize 0 gives retryCount 0, channel "p0" and
            // cacheSize 1; a second gives retryCount 1, channel "p0,p1" and cacheSize 2.
            // retryCount thus indexes the newest path in channel.
            appConfig.retryCount = appConfig.cacheSize;
            appConfig.channel = TextUtils.isEmpty(appConfig.channel) ? url : appConfig.channel + "," + url;
            appConfig.cacheSize++;
            // LOADSUCCESS tracking reads index cacheSize minus one because cacheSize was just
            // incremented.
            trackEvent(g.LOADSUCCESS);
        }

        @Override
        public void onError(int code) {
            // Codes other than 1 to 3 keep the bare prefix.
            String msg = "Download failed：";
            switch (code) {
                case 1:
                    msg = "Download failed：" + "device error";
                    break;
                case 2:
                    msg = "Download failed：" + "http error";
                    break;
                case 3:
                    msg = "Download failed：" + "data error";
                    break;
            }

            // Delay by attempt: none, 1 min, 2 min, 5 min, then 10 min.
            long delay;
            switch (retryCount) {
                case 0:
                    delay = 0;
                    break;
                case 1:
                    delay = 1000 * 60;
                    break;
                case 2:
                    delay = 1000 * 120;
                    break;
                case 3:
                    delay = 1000 * 60 * 5;
                    break;
                default:
                    delay = 1000 * 60 * 10;
                    break;
            }
            // Reached after the sixth retried failure; the counter is not reset here, so later
            // failures keep reporting until a success sets it to 1.
            if (retryCount > 5) {
                trackEvent(g.LOADFAIL);
                if (instance.listener != null) {
                    instance.listener.dataError(msg);
                }
            } else {
                retryCount++;

                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Retries through loadNextCreative, which downloads the creative at
                        // cacheSize again or reloads the list when the indexes reach its end.
                        loadNextCreative();
                    }
                }, delay);
            }
        }

        @Override
        public void onProgress(double progress) {

        }
    };

    /**
     * Returns null until getOrCreateInstance or initialize has run.
     */
    public static VideoAdManager getInstance() {
        return instance;
    }

    // 获取或创建单例实例
    public static VideoAdManager getOrCreateInstance() {
        if (instance == null) {
            instance = new VideoAdManager();
        }
        return instance;
    }

    /**
     * Only a call on a missing or uninitialized instance stores the callback and builds the loader
     * and downloader from the AdConfig context; later calls return the existing instance and
     * ignore their callback.
     */
    public static VideoAdManager initialize(AdCallback callback) {
        if (instance == null || !instance.isInitialized) {
            VideoAdManager adManager = getOrCreateInstance();
            instance = adManager;
            adManager.isInitialized = true;
            instance.listener = callback;
            if (adManager.dataLoader == null) {
                adManager.dataLoader = new ExpandAdLoader(AdConfig.getInstance().contextRef.get(), instance.dataCallback);
            }
            if (adManager.videoDownloader == null) {
                adManager.videoDownloader = new FileDownloader2(AdConfig.getInstance().contextRef.get(), instance.downloadCallback);
            }
        }
        return instance;
    }

    /**
     * Fetches the advertising id off the main thread, then requests the creative list in
     * onPostExecute on the main thread; the result arrives through dataCallback.
     */
    public final void preloadVideo(final Activity activity) {
        try {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected  String doInBackground(Void... voids) {
                    try {
                        return AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext()).getId();
                    } catch (Exception e) {
                        SdkUtils.logWarning(e.getLocalizedMessage());
                        // An empty id leaves any earlier AdConfig.advertisingId in place, and the
                        // request still goes out.
                        return "";
                    }
                }
                @Override
                protected void onPostExecute(String advertisingId) {
                    if (!TextUtils.isEmpty(advertisingId)) {
                        AdConfig.getInstance().advertisingId = advertisingId;
                    }
                    // Falls back to the activity as context when initialize did not build the
                    // loader.
                    if (instance.dataLoader == null) {
                        instance.dataLoader = new ExpandAdLoader(activity, instance.dataCallback);
                    }
                    instance.dataLoader.loadAd("0");
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A response with a non-empty "error" value goes into dataCallback's retry logic; otherwise
     * the first preload success is reported and the first creative's download starts.
     */
    public final void parseResponse(JSONObject result) {
        if (result == null) {
            return;
        }
        String errorMsg = null;
        try {
            // When "error" is absent, opt returns null and toString throws; the catch leaves
            // errorMsg null, so the response counts as a success.
            errorMsg = result.opt("error").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            if (instance.dataCallback != null) {
                instance.dataCallback.onError(errorMsg);
            }
        } else {
            // preloadSuccess fires only while isPreloadDone is false, and each dataCallback error
            // clears that flag again.
            if (!isPreloadDone && instance.listener != null) {
                instance.isPreloadDone = true;
                instance.isPreloading = false;
                instance.listener.preloadSuccess();
            }

            // 尝试获取"creatives"数组
            JSONArray jsonArray = result.optJSONArray("creatives");
            // A missing or empty array downloads nothing and leaves the earlier creative list in
            // place.
            if (jsonArray != null && jsonArray.length() > 0) {
                AppConfig.getInstance().jsonArray = jsonArray;
                // Both indexes restart at the first creative of the new list.
                AppConfig.getInstance().cacheSize = 0;
                AppConfig.getInstance().retryCount = 0;

                JSONObject newJsonObject = AppConfig.getInstance().jsonArray.optJSONObject(0);
                // appId holds the creative's "expirationTime", which isAdReady parses as Unix
                // seconds.
                AppConfig.getInstance().appId = newJsonObject.optString("expirationTime");
                JSONObject creativeJsonObject = newJsonObject.optJSONObject("linear");
                String mediaFileUrl = creativeJsonObject.optString("mediaFile");

                try {
                    // The media URL arrives URL-encoded, so it is decoded before the download; an
                    // unsupported charset only logs.
                    String decodedUrl = URLDecoder.decode(mediaFileUrl, "UTF-8");
                    if (instance.videoDownloader != null) {
                        instance.videoDownloader.download(decodedUrl, buildCacheFileName());
                    } else {
                        instance.videoDownloader = new FileDownloader2(AdConfig.getInstance().contextRef.get(), instance.downloadCallback);
                        instance.videoDownloader.download(decodedUrl, buildCacheFileName());
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Makes the creative at retryCount the one shown: its "linear" part becomes extraJson for
     * playback tracking and its "companion" part becomes configJson for web tracking, then START
     * is reported.
     */
    public final void prepareCurrentAd() {
        instance.isReady = false;

        if (AppConfig.getInstance().jsonArray != null) {
            // retryCount points at the newest downloaded creative, as set by
            // downloadCallback.onSuccess; an index past the list yields null and reports
            // dataError.
            JSONObject newJsonObject = AppConfig.getInstance().jsonArray.optJSONObject(AppConfig.getInstance().retryCount);
            if (newJsonObject == null) {
                if (instance.listener != null) {
                    instance.listener.dataError("data parse error");
                }
                return;
            }
            AppConfig.getInstance().extraJson = newJsonObject.optJSONObject("linear");
            AppConfig.getInstance().configJson = newJsonObject.optJSONObject("companion");
            // Records the path list and the shown index before retryCount moves on to cacheSize,
            // the next creative to download.
            AppConfig.getInstance().region = AppConfig.getInstance().channel;
            AppConfig.getInstance().sendCount = AppConfig.getInstance().retryCount;
            AppConfig.getInstance().retryCount = AppConfig.getInstance().cacheSize;

            trackEvent(g.START);

            // Look up the package only if the linear or companion part names a store package; the companion one wins
            if ((AppConfig.getInstance().extraJson != null && !TextUtils.isEmpty(AppConfig.getInstance().extraJson.optString("appStorePackageName")))
                    || (AppConfig.getInstance().configJson != null && !TextUtils.isEmpty(AppConfig.getInstance().configJson.optString("appStorePackageName")))) {
                String pkgName = "";
                if (AppConfig.getInstance().extraJson != null && !TextUtils.isEmpty(AppConfig.getInstance().extraJson.optString("appStorePackageName"))) {
                    pkgName = AppConfig.getInstance().extraJson.optString("appStorePackageName");
                }
                if (AppConfig.getInstance().configJson != null && !TextUtils.isEmpty(AppConfig.getInstance().configJson.optString("appStorePackageName"))) {
                    pkgName = AppConfig.getInstance().configJson.optString("appStorePackageName");
                }
                // Stored only when a package name exists; otherwise isOpenable keeps its earlier
                // value.
                AppConfig.getInstance().isOpenable = SdkUtils.isPackageInstalled(AdConfig.getInstance().contextRef.get(), pkgName);
            }
        } else if (instance.listener != null) {
            instance.listener.dataError("data parse error");
        }
    }

    /**
     * Downloads the creative at cacheSize, or requests a fresh list once retryCount reaches the
     * last creative.
     */
    public final void loadNextCreative() {
        AppConfig config = AppConfig.getInstance();
        JSONArray jsonArray = config.jsonArray;

        // Example: with 3 creatives and retryCount 2, 2 >= 2, so both indexes reset and the list
        // is requested again; a null list takes the same path.
        if (jsonArray == null || config.retryCount >= jsonArray.length() - 1) {
            config.cacheSize = 0;
            config.retryCount = 0;
            instance.dataLoader.loadAd("0");
            return;
        }

        // The download uses cacheSize, which downloadCallback.onSuccess advances, while the shown
        // creative is tracked by retryCount.
        JSONObject newJsonObject = jsonArray.optJSONObject(config.cacheSize);
        config.appId = newJsonObject.optString("expirationTime");
        String mediaFileUrl = newJsonObject.optJSONObject("linear").optString("mediaFile");

        try {
            String decodedUrl = URLDecoder.decode(mediaFileUrl, "UTF-8");
            if (instance.videoDownloader != null) {
                instance.videoDownloader.download(decodedUrl, buildCacheFileName());
            } else {
                instance.videoDownloader = new FileDownloader2(AdConfig.getInstance().contextRef.get(), instance.downloadCallback);
                instance.videoDownloader.download(decodedUrl, buildCacheFileName());
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Attempt to update appId with the next retry count creative
        try {
            // A null anywhere along the chain is caught and leaves appId from the creative at
            // cacheSize.
            config.appId = config.jsonArray.optJSONObject(config.retryCount).optString("expirationTime");
        } catch (Exception ignored) {
        }
    }

    /**
     * 檢查廣告是否準備好，如果沒有準備好可能送出預載入要求
     * @param activity 當前Activity
     * @return 廣告是否準備好
     */
    public boolean isAdReady(Activity activity) {
        // Needs at least one downloaded path and a creative list; clearState sets channel to null,
        // so this returns false during list retries.
        if (!TextUtils.isEmpty(AppConfig.getInstance().channel) && AppConfig.getInstance().jsonArray != null) {
            String appId = AppConfig.getInstance().appId;
            if (!TextUtils.isEmpty(appId)) {
                try {
                    // A non-numeric appId skips the expiry check. Example: appId 1000 and a clock
                    // of 1001 seconds drops to index 0 and reloads the list.
                    long expirationTime = Long.parseLong(appId);
                    if (System.currentTimeMillis() / 1000 > expirationTime) {
                        AppConfig.getInstance().cacheSize = 0;
                        AppConfig.getInstance().retryCount = 0;
                        instance.dataLoader.loadAd("0");
                        return false;
                    }
                } catch (Exception ignored) {
                }
            }

            try {
                // channel holds finished paths separated by commas, indexed by retryCount.
                String[] cacheFilePaths = AppConfig.getInstance().channel.split(",");
                String cacheFilePath = cacheFilePaths[AppConfig.getInstance().retryCount];
                File file = new File(cacheFilePath);
                // A missing file is skipped only when no download runs: both indexes move one past
                // cacheSize and the next creative is fetched, while the method returns the isReady
                // value this branch just cleared.
                if (!file.exists() && !instance.isDownloading) {
                    instance.isReady = false;
                    AppConfig.getInstance().cacheSize = AppConfig.getInstance().cacheSize + 1;
                    AppConfig.getInstance().retryCount = AppConfig.getInstance().cacheSize;
                    loadNextCreative();
                }
            } catch (Exception e) {
                // An index beyond the path list or a null entry is handled the same way as a
                // missing file.
                instance.isReady = false;
                AppConfig.getInstance().cacheSize = AppConfig.getInstance().cacheSize + 1;
                AppConfig.getInstance().retryCount = AppConfig.getInstance().cacheSize;
                loadNextCreative();
            }
        } else {
            instance.isReady = false;
            return false;
        }

        return instance.isReady;
    }

    /**
     * 拼接緩存后綴
     * @return 拼接緩存后綴
     */
    public final String buildCacheFileName() {
        // Example: logLevel 2 gives "TGVideoAD_2.mp4".
        return "TGVideoAD_" + AppConfig.getInstance().logLevel + ".mp4";
    }

    /**
     * 預載廣告
     */
    public void preload() {
        // A second call while a request is pending, or after success, only logs a warning.
        if (!isPreloadDone && !isPreloading) {
            instance.isPreloading = true;
            preloadVideo(AdConfig.getInstance().contextRef.get());
        } else {
            SdkUtils.logWarning(isPreloadDone ? "Already Preload" : "Is Preloading, Please Wait");
        }
    }

    public final void clearState() {
        // Empties the creative list, the path list and both indexes; the next loadNextCreative
        // therefore requests a new list.
        AppConfig.getInstance().appKey = "";
        AppConfig.getInstance().jsonArray = null;
        AppConfig.getInstance().channel = null;
        AppConfig.getInstance().retryCount = 0;
        AppConfig.getInstance().cacheSize = 0;
    }
    /**
     * 顯示廣告
     * @param activity 當前Activity
     */
    public void showAd(Activity activity) {
        if (activity != null) {
            if (isAdReady(activity)) {
                // Order matters: prepareCurrentAd moves retryCount to cacheSize before
                // loadNextCreative checks it, so the next creative starts downloading while this
                // one plays.
                prepareCurrentAd();
                instance.listener.adWillShow();
                TGVideoActivity.b(activity);
                loadNextCreative();
            } else if (instance.listener != null) {
                instance.listener.adError("AD Not Ready");
            }
        } else if (instance.listener != null) {
            instance.listener.dataError("Context get failed");
        }
    }
    /**
     * 上報事件
     * @param trackingType 事件類型
     */
    public void trackEvent(g trackingType) {
        // Load events read the "linear" part of the creative at cacheSize, playback events read
        // extraJson, and web events read configJson; a null part throws inside the try, and
        // nothing is reported.
        JSONObject extraObject = AppConfig.getInstance().extraJson;
        JSONObject configObject = AppConfig.getInstance().configJson;
        JSONArray trackingUrls = null;

        try {
            JSONObject trackingEvents;

            switch (trackingType) {
                case LOADBEGIN:
                    // Without a list, the shown creative's linear part is used instead.
                    JSONObject tracking = (AppConfig.getInstance().jsonArray != null && AppConfig.getInstance().jsonArray.length() > 0)
                            ? AppConfig.getInstance().jsonArray.optJSONObject(AppConfig.getInstance().cacheSize).optJSONObject("linear") : extraObject;
                    trackingEvents = tracking.optJSONObject("trackingEvents");
                    if (trackingEvents != null) {
                        trackingUrls = trackingEvents.optJSONArray("loadBegin");
                    }
                    break;

                case LOADSUCCESS:
                    tracking = (AppConfig.getInstance().jsonArray != null && AppConfig.getInstance().jsonArray.length() > 0)
                            ? AppConfig.getInstance().jsonArray.optJSONObject(AppConfig.getInstance().cacheSize - 1).optJSONObject("linear") : extraObject;
                    trackingEvents = tracking.optJSONObject("trackingEvents");
                    if (trackingEvents != null) {
                        trackingUrls = trackingEvents.optJSONArray("loadSuccess");
                    }
                    break;

                case LOADFAIL:
                    tracking = (AppConfig.getInstance().jsonArray != null && AppConfig.getInstance().jsonArray.length() > 0)
                            ? AppConfig.getInstance().jsonArray.optJSONObject(AppConfig.getInstance().cacheSize).optJSONObject("linear") : extraObject;
                    trackingEvents = tracking.optJSONObject("trackingEvents");
                    if (trackingEvents != null) {
                        trackingUrls = trackingEvents.optJSONArray("loadFail");
                    }
                    break;

                case START:
                    trackingEvents = extraObject.optJSONObject("trackingEvents");
                    if (trackingEvents != null) {
                        trackingUrls = trackingEvents.optJSONArray("start");
                    }
                    break;

                case COMPLETE:
                    trackingEvents = extraObject.optJSONObject("trackingEvents");
                    if (trackingEvents != null) {
                        trackingUrls = trackingEvents.optJSONArray("complete");
                    }
                    break;

                case CANCEL:
                    trackingEvents = extraObject.optJSONObject("trackingEvents");
                    if (trackingEvents != null) {
                        trackingUrls = trackingEvents.optJSONArray("cancel");
                    }
                    break;

                case FAIL:
                    trackingEvents = extraObject.optJSONObject("trackingEvents");
                    if (trackingEvents != null) {
                        trackingUrls = trackingEvents.optJSONArray("fail");
                    }
                    break;

                case MIDPOINT:
                    trackingEvents = extraObject.optJSONObject("trackingEvents");
                    if (trackingEvents != null) {
                        trackingUrls = trackingEvents.optJSONArray("midpoint");
                    }
                    break;

                case WEBLOADBEGIN:
                    trackingEvents = configObject.optJSONObject("trackingEvents");
                    if (trackingEvents != null) {
                        trackingUrls = trackingEvents.optJSONArray("loadBegin");
                    }
                    break;

                case WEBLOADSUCCESS:
                    trackingEvents = configObject.optJSONObject("trackingEvents");
                    if (trackingEvents != null) {
                        trackingUrls = trackingEvents.optJSONArray("loadSuccess");
                    }
                    break;

                case WEBLOADFAIL:
                    trackingEvents = configObject.optJSONObject("trackingEvents");
                    if (trackingEvents != null) {
                        trackingUrls = trackingEvents.optJSONArray("loadFail");
                    }
                    break;

                case WEBCLICK:
                    // Clicks fall back to the linear part's click URLs when the shown creative has
                    // no companion.
                    trackingUrls = (configObject != null) ? configObject.optJSONArray("clickTracking") : extraObject.optJSONArray("clickTracking");
                    break;

                case WEBSTART:
                    trackingEvents = configObject.optJSONObject("trackingEvents");
                    if (trackingEvents != null) {
                        trackingUrls = trackingEvents.optJSONArray("start");
                    }
                    break;

                case WEBCLOSE:
                    trackingEvents = configObject.optJSONObject("trackingEvents");
                    if (trackingEvents != null) {
                        trackingUrls = trackingEvents.optJSONArray("close");
                    }
                    break;
            }
        } catch (Exception ignored) {
        }

        if (trackingUrls != null) {
            // The whole array goes to ExpandAdLoader.reportUrls; an absent key or a caught
            // exception sends nothing.
            ExpandAdLoader.reportUrls(trackingUrls);
        }
    }

    public void onVideoClick() {
        try {
            if (instance.listener != null) {
                instance.listener.videoDidClick();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reports completion. Only when the shown creative has a companion part does it open the web
     * screen and finish the video activity; otherwise the video activity stays open.
     */
    public void onVideoComplete(TGVideoActivity videoActivity) {
        trackEvent(g.COMPLETE);
        if (instance.listener != null) {
            instance.listener.adVideoCompleted();
        }

        if (AppConfig.getInstance().configJson != null) {
            TGWebActivity.a(videoActivity);
            trackEvent(g.WEBSTART);
            trackEvent(g.WEBLOADBEGIN);
            videoActivity.finish();
        }
    }

    /**
     * finish sits inside the try, so an exception from the listener skips it.
     */
    public void onVideoClosed(TGVideoActivity videoActivity) {
        trackEvent(g.CANCEL);
        try {
            if (instance.listener != null) {
                instance.listener.adDidClosed();
            }
            videoActivity.finish();
        } catch (Exception ignored) {
        }
    }

    /**
     * Reports FAIL for the shown creative and passes the message to adError, not dataError.
     */
    public void onVideoFail(String message) {
        trackEvent(g.FAIL);
        try {
            if (instance.listener != null) {
                instance.listener.adError(message);
            }
        } catch (Exception ignored) {
        }
    }

    public void onWebClick() {
        trackEvent(g.WEBCLICK);
        try {
            if (instance.listener != null) {
                instance.listener.webDidClick();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Mirrors onVideoClosed for the web screen: WEBCLOSE is reported and adDidClosed fires.
     */
    public void onWebClosed(TGWebActivity webActivity) {
        trackEvent(g.WEBCLOSE);
        try {
            if (instance.listener != null) {
                instance.listener.adDidClosed();
            }
            webActivity.finish();
        } catch (Exception ignored) {
        }
    }

    /**
     * A web load failure reaches the listener as dataError, after WEBLOADFAIL is reported.
     */
    public void onWebLoadFail(String message) {
        trackEvent(g.WEBLOADFAIL);
        try {
            if (instance.listener != null) {
                instance.listener.dataError(message);
            }
        } catch (Exception ignored) {
        }
    }
}
