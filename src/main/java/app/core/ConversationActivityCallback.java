package app.core;

import android.os.Bundle;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

/**
 * Told of each lifecycle step of the chat screen. The screen calls the onActivity... members; by
 * default each hands on to the short-named one, and both do nothing unless overridden.
 */
public interface ConversationActivityCallback {
    default void onActivityCreated(MQConversationActivity activity, Bundle savedInstanceState) {
        onCreate(activity, savedInstanceState);
    }

    default void onActivityStarted(MQConversationActivity activity) {
        onStart(activity);
    }

    default void onActivityResumed(MQConversationActivity activity) {
        onResume(activity);
    }

    default void onActivityPaused(MQConversationActivity activity) {
        onPause(activity);
    }

    default void onActivityStopped(MQConversationActivity activity) {
        onStop(activity);
    }

    default void onActivitySaveInstanceState(MQConversationActivity activity, Bundle outState) {
        onSaveInstanceState(activity, outState);
    }

    default void onActivityDestroyed(MQConversationActivity activity) {
        onDestroy(activity);
    }

    default void onCreate(MQConversationActivity activity, Bundle savedInstanceState) {
    }

    default void onStart(MQConversationActivity activity) {
    }

    default void onResume(MQConversationActivity activity) {
    }

    default void onPause(MQConversationActivity activity) {
    }

    default void onStop(MQConversationActivity activity) {
    }

    default void onSaveInstanceState(MQConversationActivity activity, Bundle outState) {
    }

    default void onDestroy(MQConversationActivity activity) {
    }
}
