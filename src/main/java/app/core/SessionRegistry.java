package app.core;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The ad sessions being measured.
 */
public class SessionRegistry {
    public static final SessionRegistry INSTANCE = new SessionRegistry();
    public final Collection<TrackedSession> sessions = new ConcurrentLinkedQueue<>();

    public static SessionRegistry getInstance() {
        return INSTANCE;
    }

    public Collection<TrackedSession> getSessions() {
        return sessions;
    }
}
