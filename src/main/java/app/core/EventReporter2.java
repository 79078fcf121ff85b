package app.core;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONObject;

/**
 * Sends the app download library's events to the app's listener (DownloadComponents2's default
 * listener): the event name with its data.
 */
public class EventReporter2 {

    public static final EventReporter2 instance = new EventReporter2();

    public static EventReporter2 getInstance() {
        return instance;
    }

    public final void send(long id, String event, JSONObject data) {
        DownloadComponents2.getDefaultListener().onEvent((int) id, event, data == null ? new JSONObject() : data);
    }

    public static JSONObject json(String key, Object value) {
        JSONObject json = new JSONObject();
        JsonUtils2.safePut(json, key, value);
        return json;
    }

    public void sendEvent(String event, JSONObject data, DownloadTaskInfo info) {
        send(info == null ? 0 : info.getDownloadId(), event, data);
    }

    public void sendEventResult(String event, JSONObject data, DownloadTaskInfo info) {
        DownloadComponents2.getDefaultListener().onEventResult(info == null ? 0 : info.getDownloadId(), event, data);
    }

    public void reportLabel(String label, JSONObject data, TaskConfig config) {
        send(config == null ? 0 : config.id, label, data);
    }

    public void reportField(String field, int value, TaskConfig config) {
        send(config == null ? 0 : config.id, field, json("value", value));
    }

    public void reportStatus(long id, int status) {
        send(id, "download_status", json("status", status));
    }

    public void reportStatus(long id, int status, DownloadInfo info) {
        JSONObject data = json("status", status);
        if (info != null) {
            DownloadInfoHelper.fillDownloadInfo(data, info);
        }
        send(id, "download_status", data);
    }

    public void reportFinished(DownloadInfo info) {
        JSONObject data = new JSONObject();
        DownloadInfoHelper.fillDownloadInfo(data, info);
        send(info == null ? 0 : info.getId(), "download_finish", data);
    }

    public void reportAction(long id, int action) {
        send(id, "download_action", json("action", action));
    }

    public void reportResult(long id, int result) {
        send(id, "download_result", json("result", result));
    }

    public void reportError(long id, BaseException error) {
        JSONObject data = json("error_code", error == null ? 0 : error.getErrorCode());
        JsonUtils2.safePut(data, "error_msg", error == null ? null : error.getErrorMessage());
        send(id, "download_error", data);
    }

    public void reportEvent(long id, boolean fromNotification, int click) {
        JSONObject data = json("click", click);
        JsonUtils2.safePut(data, "from_notification", fromNotification);
        send(id, "download_click", data);
    }
}
