package app.core;

import org.json.JSONObject;

/**
 * A task's monitor: it receives the task's reports as JSON and gives back the settings JSON it
 * holds; as a ConnectionFactory it also resolves the task's file Uri.
 */
public interface FileSaver extends ConnectionFactory {

    void setJson(JSONObject json);

    String getJson();
}
