package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A view's place on screen as JSON: x, y, width and height.
 */
public class ViewJsonFactory {

    public static JSONObject create(int x, int y, int width, int height) {
        return createViewJson(x, y, width, height);
    }

    public static JSONObject createViewJson(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
