/*
 * Holds request details (headers, host, path and labels) along with two numeric candidates, and
 * resolve picks whichever of the two is positive.
 */
package app.core;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ExtraInfo {
    public final List<Pair<String, String>> headers = new ArrayList<>();
    public String label;
    public String host;
    public String path;
    public String tag;
    public String source;
    public long primary;
    public long fallback;

    /**
     * Returns first only when it is above zero: (0, 500) gives 500, (300, 500) gives 300, and (-1,
     * -2) gives -2, because second is returned without any check.
     */
    public static long pickPositive(long first, long second) {
        return first > 0 ? first : second;
    }

    public long resolve() {
        return pickPositive(primary, fallback);
    }
}
