/*
 * Declares an event reporter that takes parameters and custom info, reports events, and returns
 * string values by key.
 */
package app.core;

import java.util.HashMap;

public interface EventReporter3 {
    String onEvent();

    void setParams(String key, String value);

    void setCustomInfo(HashMap<String, Object> info);

    void reportNow(String event);

    String pullSg();

    String pullVer(String key);
}
