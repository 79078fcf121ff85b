/*
 * Gathers which tracked sessions have a root view showing in a focused window. scanTrackedViews
 * fills the visible and hidden id sets, the map from root view to id, each obstruction view's id
 * list and the set of ancestors of visible roots. The pop methods then take entries out one view
 * at a time, getViewType classifies a view against this state, and reset clears all of it.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

public class ViewTracker {
    public final HashMap<View, String> viewIds = new HashMap<>();
    public final HashMap<View, ArrayList<String>> viewValues = new HashMap<>();

    public final HashSet<View> parentViews = new HashSet<>();
    public final HashSet<String> visibleIds = new HashSet<>();
    public final HashSet<String> hiddenIds = new HashSet<>();

    /**
     * Set only by setObstructed and cleared only by reset; while it is set, getViewType reports
     * every non-parent view as an obstruction.
     */
    public boolean obstructed;

    public void reset() {
        this.viewIds.clear();
        this.viewValues.clear();
        this.parentViews.clear();
        this.visibleIds.clear();
        this.hiddenIds.clear();
        this.obstructed = false;
    }

    public String popViewId(View view) {
        // An empty map returns null at once; otherwise the entry is removed, so each view's id is
        // handed out only once until the next scan.
        if (viewIds.size() == 0) {
            return null;
        }
        String id = this.viewIds.get(view);
        if (id != null) {
            this.viewIds.remove(view);
        }
        return id;
    }

    public HashSet<String> getVisibleIds() {
        return this.visibleIds;
    }

    public final void addViewItem(View view, TrackedSession session) {
        ArrayList<String> itemValues = this.viewValues.get(view);
        if (itemValues == null) {
            itemValues = new ArrayList<>();
            this.viewValues.put(view, itemValues);
        }

        itemValues.add(session.getSessionId());
    }

    public final void addItemViews(TrackedSession session) {
        for (ViewRef ref : session.getObstructionRefs()) {
            View view = ref.get();
            if (view != null) {
                this.addViewItem(view, session);
            }
        }
    }

    public HashSet<String> getHiddenIds() {
        return this.hiddenIds;
    }

    public ArrayList<String> popViewValues(View view) {
        if (viewValues.size() == 0) {
            return null;
        }
        ArrayList<String> values = this.viewValues.get(view);
        if (values != null) {
            this.viewValues.remove(view);
            // Sorting gives the ids in a fixed order whatever order the sessions were scanned in,
            // so [s2, s1] comes back as [s1, s2].
            Collections.sort(values);
        }

        return values;
    }

    public com.iab.omid.library.mintegral.walking.c getViewType(View view) {
        // Ancestors of visible roots are checked first, so a parent view is never labelled an
        // obstruction, even while obstructed is set.
        if (this.parentViews.contains(view)) {
            return com.iab.omid.library.mintegral.walking.c.PARENT_VIEW;
        } else {
            return this.obstructed ? com.iab.omid.library.mintegral.walking.c.OBSTRUCTION_VIEW
                    : com.iab.omid.library.mintegral.walking.c.UNDERLYING_VIEW;
        }
    }

    public void scanTrackedViews() {
        SessionRegistry registry = SessionRegistry.getInstance();
        if (registry != null) {
            for (TrackedSession session : registry.getSessions()) {
                View rootView = session.getRootView();
                // Inactive sessions go into neither set; active ones go to visibleIds only when
                // the root exists and passes isInFocusedWindow, and to hiddenIds otherwise.
                if (session.isActive()) {
                    if (rootView != null && this.isInFocusedWindow(rootView)) {
                        this.visibleIds.add(session.getSessionId());
                        this.viewIds.put(rootView, session.getSessionId());
                        this.addItemViews(session);
                    } else {
                        this.hiddenIds.add(session.getSessionId());
                    }
                }
            }
        }
    }

    /**
     * Walks from the view up through each View parent and fails at the first one that
     * ViewHelper.isVisible rejects; the ancestors are gathered in a local set and added to
     * parentViews only when the whole chain passes.
     */
    public final boolean isInFocusedWindow(View view) {
        if (!view.hasWindowFocus()) {
            return false;
        } else {
            HashSet<View> ancestors = new HashSet<>();
            while(view != null) {
                if (!ViewHelper.isVisible(view)) {
                    return false;
                }

                ancestors.add(view);
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View)parent;
                } else {
                    view = null;
                }
            }

            this.parentViews.addAll(ancestors);
            return true;
        }
    }

    public void setObstructed() {
        this.obstructed = true;
    }
}
