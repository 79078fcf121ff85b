package app.core;

import com.lannevel.stat.boxtracker.model.DataBlock;

/**
 * Receives the stored events to report. Once they have reached the backend, the receiver removes
 * them from the store with BoxTracker.deleteEvents(dataBlock.getEventIds()).
 */
public interface TrackerCallback {
    void onSendData(DataBlock dataBlock);
}
