/*
 * Implements fourteen listener and callback interfaces, and every method it overrides has an empty
 * body. One instance can therefore be passed wherever any of these callbacks is required and the
 * caller wants no reaction. It holds no fields, so one instance can be shared among any number of
 * callers.
 */
package app.core;

import java.util.List;

import org.json.JSONArray;

/**
 * Not final, so a subclass can override only the callbacks it cares about and inherit empty
 * handling for the rest.
 */
public class NoOpListener implements DownloadCallback6, BaseListener2, ProgressListener, CompletionListener, ContentCallback,
                BaseCallback, RetryListener, TextCallback, MessageListCallback, SegmentListener,
                MessageListener, SuccessCallback, JsonListener, JsonArrayListener {
    @Override
    public void onTaskEvent(Agent agent, String event, List<BlockInfo> followers) {
        //no-op
    }

    @Override
    public void onLabel(String label) {
        //no-op
    }

    @Override
    public void onItems(List<BlockInfo> items) {
        //no-op
    }

    @Override
    public void onProgress(int progress) {
        //no-op
    }

    @Override
    public void onCode(int statusCode, String status) {
        //no-op
    }

    @Override
    public void onItemFailed(BlockInfo block, int statusCode, String status) {
        //no-op
    }

    @Override
    public void onSettingsChanged(boolean networkAllowed, String autoRetry, String timeoutAction, String retryDelay, String pauseThreshold, String remindMeLater, String currentNetworkMode) {
        //no-op
    }

    @Override
    public void onItemIndex(BlockInfo block, int index) {
        //no-op
    }

    @Override
    public void onArrayReceived(JSONArray response) {
        //no-op
    }

    @Override
    public void onIndex(int index) {
        //no-op
    }

    @Override
    public void onSuccess() {
        //no-op
    }
}
