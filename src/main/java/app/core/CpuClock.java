package app.core;

import android.system.Os;
import android.system.OsConstants;

public final class CpuClock {
    /** The kernel's clock ticks, in which /proc reports CPU times. */
    public static class TickSource {
        public static long millisPerTick() {
            try {
                long ticksPerSecond = Os.sysconf(OsConstants._SC_CLK_TCK);
                if (ticksPerSecond > 0) {
                    return 1000L / ticksPerSecond;
                }
            } catch (Throwable ignored) {
            }
            return 10L;
        }
    }
}
