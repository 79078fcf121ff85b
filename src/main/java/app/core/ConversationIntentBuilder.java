package app.core;

import android.content.Context;
import android.content.Intent;

import com.meiqia.core.MQScheduleRule;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;

/**
 * Builds the intent that opens the customer-service chat (MQConversationActivity): who the user is
 * (customized id, client info shown to the agent) and which group serves them.
 */
public class ConversationIntentBuilder {
    public static final String EXTRA_CUSTOMIZED_ID = "customizedId";
    public static final String EXTRA_CLIENT_INFO = "clientInfo";
    public static final String EXTRA_UPDATE_CLIENT_INFO = "updateClientInfo";
    public static final String EXTRA_SCHEDULED_GROUP = "scheduledGroup";
    public static final String EXTRA_SCHEDULE_RULE = "scheduleRule";

    public final Intent intent;

    public ConversationIntentBuilder(Context context) {
        intent = new Intent(context, MQConversationActivity.class);
    }

    public ConversationIntentBuilder setCustomizedId(String customizedId) {
        intent.putExtra(EXTRA_CUSTOMIZED_ID, customizedId);
        return this;
    }

    public ConversationIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        intent.putExtra(EXTRA_CLIENT_INFO, clientInfo);
        return this;
    }

    /** Client info that replaces what the agent already has for this user. */
    public ConversationIntentBuilder updateClientInfo(HashMap<String, String> clientInfo) {
        intent.putExtra(EXTRA_UPDATE_CLIENT_INFO, clientInfo);
        return this;
    }

    public ConversationIntentBuilder setScheduledGroup(String groupId) {
        intent.putExtra(EXTRA_SCHEDULED_GROUP, groupId);
        return this;
    }

    public ConversationIntentBuilder setScheduleRule(MQScheduleRule rule) {
        intent.putExtra(EXTRA_SCHEDULE_RULE, rule.getValue());
        return this;
    }

    public Intent build() {
        return intent;
    }
}
