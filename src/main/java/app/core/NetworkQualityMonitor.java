/*
 * Turns transfer samples into a debounced network quality tier held by a single shared instance.
 * recordSample converts bytes and milliseconds to kbit/s and feeds bitrateFilter, then evaluate
 * classifies the value read back from that filter. A differing tier becomes pending and is
 * committed, with listeners notified, only after a run of agreeing samples and a clear margin
 * checked by shouldSwitch. switching, pendingQuality and streak carry the pending change between
 * calls.
 */
package app.core;

import com.ss.android.socialbase.downloader.network.l;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class NetworkQualityMonitor {

    /**
     * The JVM creates this instance lazily and once, on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final NetworkQualityMonitor instance = new NetworkQualityMonitor();
    }

    public static NetworkQualityMonitor getInstance() {
        return InstanceHolder.instance;
    }

    public final EwmaFilter bitrateFilter = new EwmaFilter(0.05);

    public interface QualityListener {
        void onQualityChanged(l quality);
    }

    // Bitrate tier reference values (kbit/s)
    private static final double EXCELLENT_BR = 2000.0;
    private static final double GOOD_BR = 550.0;
    private static final double MODERATE_BR = 150.0;
    public volatile boolean switching = false;
    public final AtomicReference<l> currentQuality = new AtomicReference<>(l.UNKNOWN);
    public final ArrayList<QualityListener> listeners = new ArrayList();
    public AtomicReference<l> pendingQuality;
    public int streak;

    /**
     * Negative input is UNKNOWN; the cutoffs 150, 550 and 2000 include their lower bound, so
     * exactly 550 is GOOD.
     */
    public final l classify(double kbps) {
        if (kbps < 0) {
            return l.UNKNOWN;
        }
        if (kbps < 150) {
            return l.POOR;
        }
        if (kbps < 550) {
            return l.MODERATE;
        }
        if (kbps < 2000) {
            return l.GOOD;
        }
        return l.EXCELLENT;
    }

    public synchronized void recordSample(long transferredBytes, long elapsedMillis) {
        // Bytes per millisecond times 8 is kbit/s, e.g. 100000 bytes in 400 ms gives 2000. A zero
        // elapsed time yields infinity or NaN, which the next check discards.
        double currentBitrateKbps = ((transferredBytes * 1.0) / elapsedMillis) * 8;
        // Samples below 3 kbit/s move neither the filter nor the streak.
        if ((elapsedMillis != 0) && !(currentBitrateKbps < 3)) {
            try {
                bitrateFilter.updateDigest(currentBitrateKbps);
                l currentQuality = evaluate();
                if (!switching) {
                    if (this.currentQuality.get() != currentQuality) {
                        switching = true;
                        pendingQuality = new AtomicReference<>(currentQuality);
                    }
                } else {
                    streak++;
                    // A sample that disagrees with the pending tier cancels the change; streak is
                    // then 1, so the check below cannot commit in this call.
                    if (currentQuality != pendingQuality.get()) {
                        switching = false;
                        streak = 1;
                    }

                    // The pending quality is only applied after several samples and a clear margin
                    if (streak >= 5 && shouldSwitch()) {
                        switching = false;
                        streak = 1;
                        this.currentQuality.set(pendingQuality.get());
                        notifyListeners();
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    public synchronized l evaluate() {
        if (bitrateFilter == null) return l.UNKNOWN;
        try {
            return classify(bitrateFilter.open());
        } catch (Throwable e) {
            e.printStackTrace();
            return l.UNKNOWN;
        }
    }

    /**
     * Listeners get the committed tier in list order; one that throws ends the loop for the rest.
     */
    public final void notifyListeners() {
        try {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                listeners.get(i).onQualityChanged(currentQuality.get());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The filtered value must leave the current tier's band by a margin: more than 25% above high
     * or 20% below low. For GOOD (550 to 2000) that means above 2500 or below 440. POOR never
     * passes downward, EXCELLENT passes only below 1600, and UNKNOWN always passes.
     */
    public final boolean shouldSwitch() {
        if (bitrateFilter == null) return false;
        try {
            l currentQuality2 = currentQuality.get();
            double high = EXCELLENT_BR;
            double low = GOOD_BR;
            switch (currentQuality2) {
                case EXCELLENT:
                    high = Float.MAX_VALUE;
                    low = EXCELLENT_BR;
                    break;
                case GOOD:
                    high = EXCELLENT_BR;
                    low = GOOD_BR;
                    break;
                case MODERATE:
                    high = GOOD_BR;
                    low = MODERATE_BR;
                    break;
                case POOR:
                    high = MODERATE_BR;
                    low = 0;
                    break;
                default:
                    return true;
            }
            double ewmaVal = bitrateFilter.open();
            if (ewmaVal > high) {
                if (ewmaVal > high * 1.25) {
                    return true;
                }
                return false;
            }
            if (ewmaVal < low * 0.8) {
                return true;
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
