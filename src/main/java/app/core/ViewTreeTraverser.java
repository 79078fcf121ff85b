/*
 * Walks the direct children of a view group, reporting each to a callback, and turns a single view
 * into JSON from its size and on-screen position. collectViewData ignores anything that is not a
 * ViewGroup. Children go in index order, or by ascending elevation (Z) on Lollipop and later when
 * sortByZ is set. The callback receives each child together with this traverser and the parent's
 * JSON.
 */
package app.core;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

public class ViewTreeTraverser implements ViewDataCollector {

    /**
     * Reused buffer for getLocationOnScreen; each getViewJson call overwrites it, so its values
     * hold only within that call.
     */
    public final int[] location = new int[2];

    public ViewTreeTraverser() {
    }

    @Override
    public void collectViewData(View rootView, JSONObject rootElement, ViewDataCallback viewDataCallback, boolean sortByZ) {
        if (!(rootView instanceof ViewGroup)) {
            return;
        }

        final ViewGroup parent = (ViewGroup) rootView;
        // View.getZ exists only from API 21, so older devices always use index order.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !sortByZ) {
            traverseChildren(parent, rootElement, viewDataCallback);
        } else {
            traverseChildrenSortedByZ(parent, rootElement, viewDataCallback);
        }
    }

    public final void traverseChildren(
            ViewGroup parent,
            JSONObject viewElementJson,
            ViewDataCallback viewDataCallback
    ) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            viewDataCallback.onCollected(parent.getChildAt(i), this, viewElementJson);
        }
    }

    @TargetApi(21)
    public final void traverseChildrenSortedByZ(
            final ViewGroup parent,
            final JSONObject viewElementJson,
            final ViewDataCallback viewDataCallback
    ) {
        // Children are grouped by exact Z value and keep index order within a group. For example,
        // children at Z 0, 4 and 0 give keys 0.0 and 4.0 and callbacks for child 0, child 2, then
        // child 1.
        final HashMap<Float, ArrayList<View>> sortMap = new HashMap<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View view = parent.getChildAt(i);
            ArrayList<View> viewAtZ = sortMap.get(view.getZ());
            if (viewAtZ == null) {
                viewAtZ = new ArrayList<>();
                sortMap.put(view.getZ(), viewAtZ);
            }
            viewAtZ.add(view);
        }

        // Keys sort ascending, so lower views are reported first and the topmost last.
        final ArrayList<Float> floatKeys = new ArrayList<>(sortMap.keySet());
        Collections.sort(floatKeys);
        for (Float key : floatKeys) {
            for (View child : sortMap.get(key)) {
                viewDataCallback.onCollected(child, this, viewElementJson);
            }
        }
    }

    @Override
    public JSONObject  getViewJson(View view) {
        final int width = view.getWidth();
        final int height = view.getHeight();
        // location[0] is x and location[1] is y in screen coordinates, which include window and
        // status-bar offsets.
        view.getLocationOnScreen(location);
        return ViewJsonFactory.createViewJson(location[0], location[1], width, height);
    }
}
