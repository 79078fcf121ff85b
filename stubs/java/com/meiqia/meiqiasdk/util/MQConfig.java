// Stand-in for the Meiqia SDK's settings (com.meiqia.meiqiasdk.util.MQConfig), which no registry serves:
// the chat screen's lifecycle callback, the custom colours of its views (ui, colour resource ids; -1 keeps
// the screen's own) and the chat client of the app (getManager, whose getClientConfig() is the company's
// chat settings).
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.core.ChatManager;
import app.core.ChatStore;
import app.core.ClientConfig;
import app.core.ConversationActivityCallback;
import app.core.MessageStore;

public class MQConfig {
    public static final Ui ui = new Ui();
    public static ConversationActivityCallback activityLifecycleCallback;
    public static Manager manager;

    public static void setActivityLifecycleCallback(ConversationActivityCallback callback) {
        activityLifecycleCallback = callback;
    }

    public static ConversationActivityCallback getActivityLifecycleCallback() {
        return activityLifecycleCallback;
    }

    public static synchronized Manager getManager(Context context) {
        if (manager == null) {
            Context app = context.getApplicationContext();
            manager = new Manager(new ChatManager(app, new ChatStore(app), new MessageStore(), new Handler(Looper.getMainLooper())));
        }
        return manager;
    }

    public static class Ui {
        public int robotMenuItemTextColorResId = -1;
        public int robotBubbleColorResId = -1;
        public int robotTextColorResId = -1;
        public int robotMenuTipTextColorResId = -1;
        public int robotEvaluateTextColorResId = -1;
    }

    public static class Manager {
        public final ChatManager chatManager;

        public Manager(ChatManager chatManager) {
            this.chatManager = chatManager;
        }

        public ClientConfig getClientConfig() {
            return chatManager.getClientConfig();
        }
    }
}
