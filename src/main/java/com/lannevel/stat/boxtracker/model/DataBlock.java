package com.lannevel.stat.boxtracker.model;

import java.util.List;

/**
 * A batch of stored events to report, with the ids that remove them from the store once reported.
 */
public class DataBlock {
    private List<Event> event;
    private List<String> eventIds;

    public List<Event> getEvent() {
        return event;
    }

    public void setEvent(List<Event> event) {
        this.event = event;
    }

    public List<String> getEventIds() {
        return eventIds;
    }

    public void setEventIds(List<String> eventIds) {
        this.eventIds = eventIds;
    }
}
