/*
 * Stores events as Note rows through the DatabaseHelper2 singleton and reads them back as a
 * DataBlock. trackObject serializes an Event to JSON, and trackEvent saves it with an empty tag.
 * saveEvent also keeps the last saved note in a static field. buildDataBlock walks every stored
 * note, and deleteEvents removes notes by id.
 */
package app.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lannevel.stat.boxtracker.model.DataBlock;
import com.lannevel.stat.boxtracker.model.Event;

import java.util.ArrayList;
import java.util.List;

public class EventTracker {
    public static Note currentEvent;

    public static DataBlock buildDataBlock() {
        DataBlock dataBlock = new DataBlock();
        List<Note> notes = DatabaseHelper2.getInstance().getNotes();
        // A null list from the helper yields null, not an empty block.
        if (notes == null) {
            return null;
        }
        // eventIds gets one entry per note, with blank ids stored as empty strings, while events
        // skips notes that have no JSON. The two lists can therefore differ in length: three
        // notes, one without JSON, give three ids and two events.
        List<String> eventIds = new ArrayList<>();
        List<Event> events = new ArrayList<>();
        for (int i = 0; i < notes.size(); i++) {
            if (!TextUtils.isEmpty(notes.get(i).getEventJson())) {
                events.add(JsonUtils.fromJson(notes.get(i).getEventJson(), Event.class));
            }
            if (!TextUtils.isEmpty(notes.get(i).getEventId())) {
                eventIds.add(notes.get(i).getEventId());
            } else {
                eventIds.add("");
            }
        }
        dataBlock.setEventIds(eventIds);
        dataBlock.setEvent(events);
        return dataBlock;
    }

    public static long getEventCount() {
        return DatabaseHelper2.getInstance().getNoteCount();
    }

    public static void clearEvents() {
        DatabaseHelper2.getInstance().createTables();
    }

    public static void saveEvent(String tag, String eventId, String eventJson, String extra) {
        currentEvent = new Note(null, tag, eventId, eventJson, extra);
        DatabaseHelper2.getInstance().saveObject(currentEvent);
    }

    public static void saveEventWithTag(String tag, String eventId, String eventJson) {
        saveEvent(tag, eventId, eventJson, null);
    }

    public static void trackEvent(String eventId, String eventJson) {
        if (!TextUtils.isEmpty(eventJson)) {
            saveEventWithTag("", eventId, eventJson);
            return;
        }
        // Empty or null JSON is rejected with a NullPointerException instead of being saved.
        throw new NullPointerException("eventString is null");
    }

    public static void trackObject(Object event) {
        // Objects that are not Event instances are ignored without error.
        if (event instanceof Event) {
            trackEvent(((Event) event).getEvent_id(), JSON.toJSONString(event));
        }
    }

    public static synchronized void deleteEvents(List<String> list) {
        synchronized (EventTracker.class) {
            DatabaseHelper2.getInstance().deleteNotes(list);
        }
    }
}
