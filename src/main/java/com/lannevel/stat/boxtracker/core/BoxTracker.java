package com.lannevel.stat.boxtracker.core;

import android.content.Context;
import android.util.Log;

import com.lannevel.stat.boxtracker.constants.StaticsConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.Analytics;
import app.core.BoxLogOpenHelper;
import app.core.DatabaseHelper2;
import app.core.PageTracker;
import tracking.TrackerCallback;
import app.core.ScreenUtils;

public final class BoxTracker {
    public static UploadPolicy uploadPolicy = UploadPolicy.UPLOAD_POLICY_INTERVAL;
    public static String sdkVersion = ScreenUtils.generateUuid();
    public static int batchSize = 50;
    public static String packageName = "unknown";
    public static HashMap<String,Map<String,String>> pendingEvents;
    public static HashMap<String,Map<String,String>> pendingResumes;
    public static HashMap<String,Map<String,String>> pendingPauses;
    public static Map<String, String> globalParams;
    public static String sessionId;
    private static final List<String[]> pendingOrder = new ArrayList<>();
    private static long pendingSeq;
    /**
     * if sdk is initailized
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    public enum UploadPolicy {
        UPLOAD_POLICY_REALTIME,
        UPLOAD_POLICY_WIFI_ONLY,
        UPLOAD_POLICY_BATCH,
        UPLOAD_POLICY_INTERVAL,
        UPLOAD_POLICY_DEVELOPMENT,
        UPLOAD_POLICY_WHILE_INITIALIZE
    }

    /**
     * initialize statistic info collector
     *
     * @param applicationContext
     * @param callback
     */
    public static void init(Context applicationContext, TrackerCallback callback, boolean isDebug) {
        packageName = applicationContext.getPackageName();
        BoxLogOpenHelper.init(applicationContext);
        DatabaseHelper2.getInstance().init(applicationContext);
        Analytics.getInstance().setup(applicationContext, callback);
        Analytics.getInstance().init();
        PageTracker.clearReferPage(applicationContext);
        StaticsConfig.DEBUG = isDebug;
        // Set last so that calls made during setup are buffered. Buffered entries are only flushed
        // by the next onEvent, onPageResume or onPagePause call, not by init itself.
        synchronized (BoxTracker.class) {
            initialized.set(true);
        }

    }

    /**
     * delete the events which have reached the backend from the store.
     *
     * @param eventIds ids of the reported events
     */
    public static void deleteEvents(List<String> eventIds) {
        // The ids are handed to PageTracker.deleteEvents, which deletes those events from the store.
        PageTracker.deleteEvents(eventIds);
    }

    /**
     * The id of this run of the app, made on first use; every event of the run carries it.
     */
    public static synchronized String getSessionId() {
        if (sessionId == null) {
            sessionId = ScreenUtils.generateUuid();
        }
        return sessionId;
    }

    public static int getBatchSize() {
        return batchSize;
    }

    /**
     * get the sdk version
     *
     * @return
     */
    public static String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * set the app global parameters that would be shared by the page report logs.
     *
     * @param params
     */
    public static void setGlobalParams(Map<String, String> params) {
        // The caller's map is stored as given, so later changes the caller makes to it are seen by
        // getGlobalParams.
        globalParams = params;
    }

    /**
     * @return global params
     */
    public static Map<String, String> getGlobalParams() {
        return globalParams;
    }

    /**
     * record page resume info
     * if the datas haven't been collected before init call.the app can call the method every onResume() method of the activity.
     *
     * @param pageUrl
     * @param params
     */
    public static void onPageResume(String pageUrl, Map params) {
        synchronized (BoxTracker.class) {
            // Runs whether or not init has finished: it either buffers this call or flushes the
            // earlier backlog.
            dispatchEvent("pageResume",pageUrl,params);
            if (initialized.get()) {
                Analytics.getInstance().recordPageResume(pageUrl, params);
            }
        }
    }

    /**
     * record page pause info.
     * if the datas haven't been collected before init call.the app can call the method every onPause() method of the activity.
     *
     * @param params
     */
    public static void onPagePause(Map params) {
        synchronized (BoxTracker.class) {
            dispatchEvent("pagePause","",params);
            if (initialized.get()) {
                Analytics.getInstance().recordPagePause(params);
            }
        }
    }

    /**
     * things need user to pass their params
     *
     * @param eventType
     * @param params
     */
    public static void onEvent(String eventType, Map<String, String> params) {
        synchronized (BoxTracker.class) {
            dispatchEvent("onEvent",eventType,params);
            if (initialized.get()) {
                Analytics.getInstance().trackEvent(eventType, params);
            }
        }
    }

    /**
     * dispatch the event
     * @param tag
     * @param eventKey
     * @param parameters
     */
    public synchronized static void dispatchEvent(String tag,String eventKey, Map<String, String> parameters){
        // Before init, each call is buffered under a key of the form "millis-seq@eventKey" in a
        // per-tag map, and its place in the order of calls is kept. After init, the current call
        // is sent by its caller, so this only replays and discards the buffered entries.
        if (!initialized.get()){
            Log.d("checkBoxTrackerIsInit","isInit = false   tag="+tag+"  ::eventKey ="+eventKey+"  :::parameters:::"+parameters);
            //还没有收集完成，将数据先缓存起来
            if ("onEvent".equals(tag)){
                if (pendingEvents ==null){
                    pendingEvents = new HashMap<>();
                }
                // For example, eventKey "click" at 1700000000000 ms as the first buffered call
                // gives the key "1700000000000-0@click".
                String key = System.currentTimeMillis()+"-"+(pendingSeq++)+"@"+eventKey;
                pendingEvents.put(key,parameters);
                pendingOrder.add(new String[]{tag, key});
            }else if ("pageResume".equals(tag)){
                if (pendingResumes==null){
                    pendingResumes = new HashMap<>();
                }
                String key = System.currentTimeMillis()+"-"+(pendingSeq++)+"@"+eventKey;
                pendingResumes.put(key,parameters);
                pendingOrder.add(new String[]{tag, key});
            }else if ("pagePause".equals(tag)){
                if (pendingPauses==null){
                    pendingPauses = new HashMap<>();
                }
                String key = System.currentTimeMillis()+"-"+(pendingSeq++)+"@"+eventKey;
                pendingPauses.put(key,parameters);
                pendingOrder.add(new String[]{tag, key});
            }
        }else {
            //分发事件
            for (String[] item : pendingOrder) {
                replayPending(item[0], item[1]);
            }
            pendingOrder.clear();
            if (pendingEvents!=null&&pendingEvents.size()>0){
                for (Map.Entry entry:pendingEvents.entrySet()){
                    String key = (String) entry.getKey();
                    String[] splitKey = key.split("@");
                    // An empty event key leaves only the timestamp after split, so such an entry
                    // is not replayed.
                    if (splitKey.length>1){
                        Analytics.getInstance().trackEvent(splitKey[1],(Map<String, String>) entry.getValue());
                        if (StaticsConfig.DEBUG){
                            Log.d("checkBoxTrackerIsInit","tag = "+"onEvent"+"   ::eventKey = "+splitKey[1]+"  :::parameters:::"+(((Map<String, String>) entry.getValue()).toString())+"  key=" + key);
                        }
                    }
                }
                pendingEvents.clear();
                // Set to null so the next buffered call after a reset starts a fresh map.
                pendingEvents = null;
            }
            if (pendingResumes!=null&&pendingResumes.size()>0){
                for (Map.Entry entry:pendingResumes.entrySet()){
                    String key = (String) entry.getKey();
                    String[] splitKey = key.split("@");
                    if (splitKey.length>1){
                        Analytics.getInstance().recordPageResume(splitKey[1],(Map<String, String>) entry.getValue());
                        if (StaticsConfig.DEBUG){
                            Log.d("checkBoxTrackerIsInit","tag = "+"pageResume"+"   ::eventKey = "+splitKey[1]+"  :::parameters:::"+(((Map<String, String>) entry.getValue()).toString())+"  key=" + key);
                        }
                    }
                }
                pendingResumes.clear();
                pendingResumes = null;
            }
            if (pendingPauses!=null&&pendingPauses.size()>0){
                for (Map.Entry entry:pendingPauses.entrySet()){
                    String key = (String) entry.getKey();
                    // Pause keys are built with an empty event key, so the key is not split here
                    // and is used only in the log line.
                    Analytics.getInstance().recordPagePause((Map<String, String>) entry.getValue());
                    if (StaticsConfig.DEBUG){
                        Log.d("checkBoxTrackerIsInit","tag = "+"pagePause"+"   ::eventKey = "+key+"  :::parameters:::"+(((Map<String, String>) entry.getValue()).toString())+"  key=" + key);
                    }
                }
                pendingPauses.clear();
                pendingPauses = null;
            }
        }
    }

    private static void replayPending(String tag, String key) {
        HashMap<String, Map<String, String>> pending = "onEvent".equals(tag) ? pendingEvents
                : "pageResume".equals(tag) ? pendingResumes : pendingPauses;
        if (pending == null || !pending.containsKey(key)) {
            return;
        }
        Map<String, String> value = pending.remove(key);
        String[] splitKey = key.split("@");
        if ("pagePause".equals(tag)) {
            Analytics.getInstance().recordPagePause(value);
        } else if (splitKey.length > 1) {
            if ("onEvent".equals(tag)) {
                Analytics.getInstance().trackEvent(splitKey[1], value);
            } else {
                Analytics.getInstance().recordPageResume(splitKey[1], value);
            }
        }
        if (StaticsConfig.DEBUG) {
            Log.d("checkBoxTrackerIsInit", "tag = " + tag + "  :::parameters:::" + value + "  key=" + key);
        }
    }

    public static void setUploadPolicy(UploadPolicy policy) {
        Objects.requireNonNull(policy, "policy cann't be null");
        uploadPolicy = policy;
        // Only the interval policy starts the schedule here. Other policies are only stored in
        // uploadPolicy.
        if (policy == UploadPolicy.UPLOAD_POLICY_INTERVAL) {
            Analytics.getInstance().startSchedule();
        }
    }

    public static void flush() {
        // Sends whatever Analytics currently holds, whatever the upload policy.
        Analytics.getInstance().sendData();
    }
}
