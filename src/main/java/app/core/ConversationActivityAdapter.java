/*
 * Supplies empty implementations of every lifecycle callback for a conversation activity, so a
 * subclass overrides only the hooks it needs. Each method receives the activity itself alongside
 * the usual lifecycle arguments.
 */
package app.core;

import android.os.Bundle;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

public class ConversationActivityAdapter implements ConversationActivityCallback {

    @Override
    public void onCreate(MQConversationActivity activity ,Bundle savedInstanceState) {

    }

    @Override
    public void onStart(MQConversationActivity activity) {

    }

    @Override
    public void onSaveInstanceState(MQConversationActivity activity ,Bundle outState) {

    }

    @Override
    public void onResume(MQConversationActivity activity) {

    }

    @Override
    public void onPause(MQConversationActivity activity){

    }

    @Override
    public void onStop(MQConversationActivity activity) {

    }

    @Override
    public void onDestroy(MQConversationActivity activity) {

    }
}
