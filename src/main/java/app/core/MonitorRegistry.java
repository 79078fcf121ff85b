package app.core;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The ad views being measured.
 */
public class MonitorRegistry {
    public static final MonitorRegistry INSTANCE = new MonitorRegistry();
    public final Collection<SensorMonitor> monitors = new ConcurrentLinkedQueue<>();

    public static MonitorRegistry getInstance() {
        return INSTANCE;
    }

    public Collection<SensorMonitor> getMonitors() {
        return monitors;
    }
}
