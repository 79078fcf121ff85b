// Stand-in for the Meiqia chat service's client, which the app.core chat core (ChatManager) calls: there
// is no chat service to reach here, so every request is answered through its callback as a failed
// connection (code 19999).
package app.core;

import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ApiClient {
    public static final int ERROR_NO_SERVICE = 19999;
    public static final String NO_SERVICE = "chat service unavailable";
    public static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public interface ObjectCallback extends BaseCallback {
        default void onResult(JSONObject result) {
        }
    }

    public interface AgentCallback extends BaseCallback {
        default void onAssigned(boolean robot, Agent agent, Conversation conversation, List<BlockInfo> messages) {
        }
    }

    public interface DeliveryCallback extends BaseCallback {
        default void onDelivered(String date, long eventTime, String attrs) {
        }
    }

    public interface SendCallback extends BaseCallback {
        default void onSent(String date, long eventTime) {
        }
    }

    public interface QueueCallback extends BaseCallback {
        default void onPosition(int position) {
        }
    }

    public interface StatusCallback extends BaseCallback {
        default void onActive() {
        }

        default void onClosed() {
        }
    }

    public interface UploadCallback extends BaseCallback {
        default void onUploaded(String key, String url) {
        }
    }

    public interface UploadHandler {
        void onResponse(JSONObject result, Response response);
    }

    public static void fail(BaseCallback callback) {
        if (callback != null) {
            callback.onFailure(ERROR_NO_SERVICE, NO_SERVICE);
        }
    }

    public void updateClientAttrs(Map<String, Object> params, BaseListener2 callback) {
        fail(callback);
    }

    public void getMessages(String trackId, int count, int offset, int enterpriseId, String begin, int mode, MessageListCallback callback) {
        fail(callback);
    }

    public void uploadVideo(File file, Map<String, String> token, SuccessCallback callback) {
        fail(callback);
    }

    public void uploadPhoto(File file, UploadHandler handler, UploadCallback callback) {
        fail(callback);
    }

    public void uploadAudio(File file, UploadHandler handler, UploadCallback callback) {
        fail(callback);
    }

    public void updateDeviceInfo(String trackId, Map<String, Object> deviceInfo, BaseListener2 callback) {
        fail(callback);
    }

    public void submitForm(String trackId, Map<String, Object> params, Map<String, String> tokens, DownloadCallback6 callback) {
        fail(callback);
    }

    public void sendTyping(String text, int agentId) {
    }

    public void requestVisitor(String customizedId, RetryListener callback) {
        fail(callback);
    }

    public void requestEnterpriseConfig(Map<String, Object> params, ObjectCallback callback) {
        fail(callback);
    }

    public void requestAgent(Map<String, Object> params, AgentCallback callback) {
        fail(callback);
    }

    public void reportInit(String info, JsonListener callback) {
        fail(callback);
    }

    public void postSdkMessage(Map<String, Object> params, long conversationId, SendCallback callback) {
        fail(callback);
    }

    public void postOnlineMessage(Map<String, Object> params, SendCallback callback) {
        fail(callback);
    }

    public void postMessage(String url, Map<String, Object> params, DeliveryCallback callback) {
        fail(callback);
    }

    public void postFormResult(String body, int messageId, String formId, DownloadCallback6 callback) {
        fail(callback);
    }

    public void postCardMessage(Map<String, Object> params, DownloadCallback6 callback) {
        fail(callback);
    }

    public void notifyFileDownload(long conversationId, long messageId, String trackId, long enterpriseId, BaseCallback callback) {
        fail(callback);
    }

    public void markMessagesRead(String trackId) {
    }

    public void getQueuePosition(QueueCallback callback) {
        fail(callback);
    }

    public void getHistoryMessages(Map<String, String> params, String trackId, MessageListCallback callback) {
        fail(callback);
    }

    public void getConversationStatus(long conversationId, ObjectCallback callback) {
        fail(callback);
    }

    public void getCategories(ObjectCallback callback) {
        fail(callback);
    }

    public void evaluate(int agentId, String rule, long conversationId, long evaluationId, int level, ContentCallback callback) {
        fail(callback);
    }

    public void download(BlockInfo message, File file, SuccessCallback callback) {
        fail(callback);
    }

    public void createVisitor(RetryListener callback) {
        fail(callback);
    }

    public void bindCustomizedId(String customizedId, RetryListener callback) {
        fail(callback);
    }

    public void close() {
    }
}
