package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * One OAID lookup: the id, the install's own device id, the tracking flag, how long it took, when,
 * the how-many-th lookup it was, and the id service's version where known.
 */
public class OaidModel {
    public final String oaid;
    public final String deviceId;
    public final Boolean limitTracking;
    public final long took;
    public final long time;
    public final int count;
    public final Long extraId;

    public OaidModel(String oaid, String deviceId, Boolean limitTracking, long took, long time, int count, Long extraId) {
        this.oaid = oaid;
        this.deviceId = deviceId;
        this.limitTracking = limitTracking;
        this.took = took;
        this.time = time;
        this.count = count;
        this.extraId = extraId;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        OaidManager2.putIfNotNull(map, "id", oaid);
        OaidManager2.putIfNotNull(map, "req_id", deviceId);
        OaidManager2.putIfNotNull(map, "is_track_limited", limitTracking == null ? null : String.valueOf(limitTracking));
        OaidManager2.putIfNotNull(map, "take_ms", String.valueOf(took));
        OaidManager2.putIfNotNull(map, "time", String.valueOf(time));
        OaidManager2.putIfNotNull(map, "query_times", String.valueOf(count));
        OaidManager2.putIfNotNull(map, "hw_id_version_code", extraId == null ? null : String.valueOf(extraId));
        return map;
    }

    @Override
    public String toString() {
        return toMap().toString();
    }
}
