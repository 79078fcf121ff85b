package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Bitmaps to pre-fill, handed out one type after another so that each type gets its share.
 */
public final class PreFillQueue {
    public final Map<PreFillType, Integer> countByType;
    public final List<PreFillType> types;
    public int index;

    public PreFillQueue(Map<PreFillType, Integer> countByType) {
        this.countByType = countByType;
        this.types = new ArrayList<>(countByType.keySet());
    }

    public PreFillType remove() {
        PreFillType type = types.get(index);
        int left = countByType.get(type) - 1;
        if (left == 0) {
            countByType.remove(type);
            types.remove(index);
        } else {
            countByType.put(type, left);
            index++;
        }
        if (!types.isEmpty()) {
            index %= types.size();
        }
        return type;
    }

    public boolean isEmpty() {
        return types.isEmpty();
    }
}
