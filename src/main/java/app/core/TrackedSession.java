package app.core;

import android.view.View;

import java.util.List;

/**
 * A measured ad session: its ad's root view and the views that may cover it.
 */
public interface TrackedSession {
    String getSessionId();

    View getRootView();

    boolean isActive();

    List<ViewRef> getObstructionRefs();
}
