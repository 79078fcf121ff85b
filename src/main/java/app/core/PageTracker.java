/*
 * Builds analytics events for page visits and custom actions and hands each one to EventTracker
 * through sendEvent. startPage reads the previous refer value from PreferenceCache and stores
 * "page$eventId" as the next one, so each visit becomes the referrer of the next. Both startPage
 * and trackEvent fill an Event with the current page, refer, session id, timestamp, event id and
 * non-null parameters. The static currentPage and referPage fields are written only by startPage
 * and read by trackEvent, so startPage must run first for trackEvent to report a page.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.lannevel.stat.boxtracker.core.BoxTracker;
import com.lannevel.stat.boxtracker.model.Event;
import com.lannevel.stat.boxtracker.model.KeyValueBean;
import com.lannevel.stat.boxtracker.model.Page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PageTracker {
    /**
     * Page passed to the last startPage call; null until the first call, which leaves trackEvent
     * events with a null page and an empty refer.
     */
    public static String currentPage;
    /**
     * Refer value read from preferences at the last startPage, in the "page$eventId" form that the
     * previous visit saved.
     */
    public static String referPage;

    static {
        new CopyOnWriteArrayList<KeyValueBean>();
        new ConcurrentSkipListMap<String, String>();
    }

    public static Page pageInfo = null;
    public static ArrayList<KeyValueBean> pageParams = new ArrayList<>();

    /**
     * Stores an empty string under the same key saveReferPage uses, so the next startPage sees an
     * empty refer and records none.
     */
    public static void clearReferPage(Context context) {
        PreferenceCache.getInstance(context).putString2("referPage_Id", "");
    }

    public static void deleteEvents(List<String> eventIds) {
        EventTracker.deleteEvents(eventIds);
    }

    public static String getReferPage(Context ctx) {
        return PreferenceCache.getInstance(ctx).getString("referPage_Id");
    }

    public synchronized static void trackEvent(String eventName, Map<String, String> params) {
        final Event event = new Event();
        event.setAct_page(currentPage);

        // The refer is left blank when either value is empty or when referPage contains
        // currentPage. For example, current "Home" and refer "Home$abc" gives "", so reopening the
        // same page records no referrer. This is a substring test, so "Home" also matches a refer
        // of "HomeList$x".
        if (!TextUtils.isEmpty(referPage) && !TextUtils.isEmpty(currentPage)) {
            if (referPage.contains(currentPage)) {
                event.setRefer("");
            } else {
                event.setRefer(referPage);
            }
        } else {
            event.setRefer("");
        }
        BoxTrackerLogger.logDebug("act page = " + currentPage);
        BoxTrackerLogger.logDebug("refer page = " + referPage);
        event.setEvent_name(eventName);
        //set session id
        event.setSession_id(BoxTracker.getSessionId());
        event.setTimestamp(TimeUtils2.now());
        event.setEvent_id(ScreenUtils.generateUuid());
        // Only entries with non-null values are copied; if none remain, the parameter is never set
        // on the event.
        if (params != null && !params.isEmpty() && params.size() > 0) {
            CopyOnWriteArrayList<KeyValueBean> tempList = new CopyOnWriteArrayList<>();
            for (String key : params.keySet()) {
                if (params.get(key) != null) {
                    KeyValueBean bean = new KeyValueBean(key, params.get(key));
                    tempList.add(bean);
                }
            }
            if (!tempList.isEmpty()) {
                event.setParameter(tempList);
            }
        }
        sendEvent(event);
    }

    public static void saveReferPage(Context context, String page) {
          PreferenceCache.getInstance(context).putString2("referPage_Id", page);
    }

    /**
     * Records entering a page and sends the page's event.
     *
     * @param context context.
     * @param page    the page name of the Activity or Fragment.
     * @param action  the event name to send.
     * @param params  extra event parameters, may be null.
     */
    public static void startPage(Context context, String page, String action, Map<String, String> params) {
        // currentPage is set first and referPage is read before saveReferPage overwrites the
        // stored key. Reversing these steps would make every page its own referrer, and the refer
        // would then always be blanked.
        currentPage = page;
        referPage = getReferPage(context);
        long timestamp = TimeUtils2.now();
        String eventId = ScreenUtils.generateUuid();
        // For example, page "Home" with id "u1" saves "Home$u1", and the next startPage reads that
        // as its referPage.
        String refer = page + "$" + eventId;
        saveReferPage(context, refer);

        pageInfo = new Page();
        // The start time uses wall-clock time formatted as a string, while the event timestamp
        // comes from TimeUtils2.now().
        pageInfo.setPage_start_time(TimeUtils2.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        if (!TextUtils.isEmpty(referPage) && !TextUtils.isEmpty(currentPage)) {
            if (referPage.contains(currentPage)) {
                pageInfo.setRefer("");
            } else {
                pageInfo.setRefer(referPage);
            }
        } else {
            pageInfo.setRefer("");
        }

        pageInfo.setAct_page(currentPage);
        // Parameters collected for the previous page are dropped each time a new page starts.
        pageParams.clear();

        //拼凑actpage 事件
        Event event = new Event();
        event.setAct_page(currentPage);
        // This reuses the id that was embedded in the saved refer, so the next page's refer points
        // back to this event.
        event.setEvent_id(eventId);
        event.setSession_id(BoxTracker.getSessionId());
        if (!TextUtils.isEmpty(referPage) && !TextUtils.isEmpty(currentPage)) {
            if (referPage.contains(currentPage)) {
                event.setRefer("");
            } else {
                event.setRefer(referPage);
            }
        } else {
            event.setRefer("");
        }
        BoxTrackerLogger.logDebug("act page = " + currentPage);
        BoxTrackerLogger.logDebug("refer page = " + referPage);
        event.setEvent_name(action);
        event.setTimestamp(timestamp);
        if (params != null && !params.isEmpty() && params.size() > 0) {
            CopyOnWriteArrayList<KeyValueBean> tempList = new CopyOnWriteArrayList<>();
            for (String key : params.keySet()) {
                if (params.get(key) != null) {
                    KeyValueBean bean = new KeyValueBean(key, params.get(key));
                    tempList.add(bean);
                }
            }
            if (!tempList.isEmpty()) {
                event.setParameter(tempList);
            }
        }
        sendEvent(event);
    }

    /**
     * Null events are ignored. This method is synchronized on the class, like trackEvent, so calls
     * from trackEvent pass to EventTracker one at a time.
     */
    public synchronized static void sendEvent(Event event) {
        if (event == null) return;
        EventTracker.trackObject(event);
    }
}
