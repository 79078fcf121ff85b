/*
 * Orders BlockInfo objects by ascending getPosition().
 */
package app.core;

import java.util.Comparator;

public class TaskComparator implements Comparator {

    public int compare(BlockInfo first, BlockInfo second) {
        // Never returns 0; equal positions give 1 in either order.
        return first.getPosition() < second.getPosition() ? -1 : 1;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compare((BlockInfo) obj, (BlockInfo) obj2);
    }
}
