/*
 * Collects the distinct root views of every visible view tracked by MonitorRegistry's monitors and
 * sorts them by ascending z. collectViewData hands each one to the callback along with the
 * delegate collector and the root JSON. Its own view JSON is a zero-sized entry from
 * ViewJsonFactory.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONObject;

public class RootViewCollector implements ViewDataCollector {

    public final ViewDataCollector delegate;

    public RootViewCollector(ViewDataCollector delegate) {
        this.delegate = delegate;
    }

    @Override
    public JSONObject getViewJson(View view) {
        return ViewJsonFactory.create(0, 0, 0, 0);
    }

    @Override
    public void collectViewData(View rootview, final JSONObject rootJson, final ViewDataCallback callback, boolean collectNeighbours) {
        for (View view : getRootViews()) {
            callback.onCollected(view, delegate, rootJson);
        }
    }

    @NonNull
    public ArrayList<View> getRootViews() {
        ArrayList<View> list = new ArrayList<>();
        MonitorRegistry registry = MonitorRegistry.getInstance();
        if (registry != null) {
            Collection<SensorMonitor> values = registry.getMonitors();
            int numMonitors = values.size();
            // IdentityHashMap dedupes by reference rather than equals, since several monitored
            // views can share one root.
            IdentityHashMap<View, View> map = new IdentityHashMap<>(numMonitors * 2 + 3);
            for (SensorMonitor monitor : values) {
                View view = monitor.getView();
                // Monitors whose view is null or not visible are skipped.
                if (view == null) continue;
                if (ViewHelper.isVisible(view)) {
                    view = view.getRootView();
                    if (view != null && !map.containsKey(view)) {
                        map.put(view, view);
                        // keep the root views ordered by ascending z value
                        float insZ = ViewHelper.getZ(view);
                        int i = list.size();
                        // Scans back from the end past roots with higher z, so equal z keeps
                        // first-seen order: with existing z values [0, 2], a new 1 lands at index
                        // 1 and a new 2 goes after the existing 2.
                        while (i > 0 && ViewHelper.getZ(list.get(i - 1)) > insZ)
                            --i;
                        list.add(i, view);
                    }
                }
            }
        }
        return list;
    }
}
