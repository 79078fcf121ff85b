/*
 * Declares how a View becomes JSON and how view data is collected into a parent JSON object,
 * optionally recursively, with results reported through a callback.
 */
package app.core;

import android.view.View;

import org.json.JSONObject;

public interface ViewDataCollector {
    interface ViewDataCallback {
        void onCollected(View view, ViewDataCollector owner, JSONObject viewJson);
    }

    JSONObject getViewJson(View view);

    void collectViewData(View view, JSONObject parentJson, ViewDataCallback callback, boolean recursive);
}
