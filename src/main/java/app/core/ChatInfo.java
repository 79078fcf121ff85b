/*
 * Plain data holder for one chat entry; label starts empty, other fields default to null or false.
 */
package app.core;

import org.json.JSONArray;

public class ChatInfo {
    public String id;
    public String label = "";
    public String title;
    public String content;
    public JSONArray options;
    public String url;
    public boolean enabled;
}
