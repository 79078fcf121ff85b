// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata.TCAgent), which no registry serves.
// Nothing is sent anywhere: the events and page starts and ends it is given are kept in memory.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TCAgent {
    /** Each event kept, in the order given. */
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public static class Event {
        public final String id;
        public final String label;
        public final Map<String, Object> params;
        public final long time = System.currentTimeMillis();

        Event(String id, String label, Map<String, Object> params) {
            this.id = id;
            this.label = label;
            this.params = params == null ? new HashMap<>() : new HashMap<>(params);
        }
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> params) {
        events.add(new Event(eventId, label, params));
    }

    public static void onPageStart(Context context, String pageName) {
        events.add(new Event("page_start", pageName, null));
    }

    public static void onPageEnd(Context context, String pageName) {
        events.add(new Event("page_end", pageName, null));
    }
}
