package app.core;

import org.json.JSONObject;

import java.util.Map;

/**
 * JSON of the chat client's attribute maps and of the company's chat settings.
 */
public class JsonUtils3 {

    public static JSONObject toJson(Map<String, ?> map) {
        return new JSONObject(map);
    }

    /**
     * Takes the visitor form ("ticket_config"), whether it was sent, and the leave-a-message text
     * out of the settings.
     */
    public static void parseEnterpriseConfig(ClientConfig config, JSONObject json, ChatStore store, VisitorSession session) {
        JSONObject form = json.optJSONObject("ticket_config");
        if (form != null) {
            config.formConfig.content = form.toString();
        }
        config.userInfo.text = json.optString("leave_message_intro", config.userInfo.text);
        config.formState.setSubmitted(store.getBoolean(session, "has_submitted_form"));
    }
}
