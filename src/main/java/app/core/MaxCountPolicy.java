/*
 * Cache policy that accepts while the entry count is at or below a positive maximum, ignoring file
 * and total size. With max 3, count 3 passes and count 4 fails.
 */
package app.core;

import java.io.File;

public class MaxCountPolicy extends CachePolicy {
    public final int maxCount;

    public MaxCountPolicy(int maxCount) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
        this.maxCount = maxCount;
    }

    @Override // app.core.CachePolicy
    public boolean accept(File file, long totalSize, int count) {
        return count <= this.maxCount;
    }
}
