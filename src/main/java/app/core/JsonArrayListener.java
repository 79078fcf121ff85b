/*
 * A callback that receives an org.json array and extends the shared BaseCallback contract.
 */
package app.core;

import org.json.JSONArray;

public interface JsonArrayListener extends BaseCallback {
    void onArrayReceived(JSONArray array);
}
