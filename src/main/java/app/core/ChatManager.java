/*
 * Coordinates a chat client's visitor session, agent assignment and message traffic. It holds one
 * static current visitor session plus the assigned agent, the conversation and a lazily parsed
 * client config. Each public call builds a parameter map from that session and sends it through
 * the ApiClient singleton. Results are persisted to ChatStore (per-session values such as ids,
 * timestamps, tokens and avatar) and MessageStore (messages and sessions), and callbacks are
 * posted back through mainHandler. Almost every method reads currentSession, so setSession must
 * run first. enterQueue assigns an agent, and sendMessage falls back to requestAgentAndSend when
 * no agent is assigned yet.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meiqia.core.MQScheduleRule;
import com.meiqia.core.MeiQiaService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天业务管理类，处理消息发送、获取历史消息、分配客服等逻辑
 */
public class ChatManager {

    /**
     * Page size for the server message fetches in fetchClientMessages and fetchSessionMessages; it
     * is static, so changing it affects every instance.
     */
    public static int pageSize = 100;
    /**
     * Taken from ApiClient.getInstance() in the constructor; every network request in this class
     * goes through it.
     */
    public ApiClient apiClient;
    /**
     * Per-session key/value persistence: conversation ids, last message/event/sync times, tokens,
     * avatar, attributes and device info, each keyed by a VisitorSession.
     */
    public final ChatStore store;
    /**
     * Static, so it is shared by all instances; it is assigned only in setSession, and the many
     * methods that dereference it need it set beforehand.
     */
    public static VisitorSession currentSession;
    /**
     * Built on first use by getClientConfig and reset to null by clearSession, which forces the
     * next call to rebuild it from the stored enterprise config.
     */
    public ClientConfig clientConfig;
    public final Context context;
    /**
     * Local store for messages and for VisitorSession records looked up by track id or customized
     * id.
     */
    public final MessageStore messageStore;
    /**
     * Every result posted through runOnMainThread runs on this handler's thread.
     */
    public final Handler mainHandler;

    /**
     * Set from the back flag of an agent assignment; QueueStatusRunnable reports a queue position
     * only while it is true, and setAgentMode also stores or clears the agent token.
     */
    public boolean agentMode = false;
    // 是否压缩图片
    public boolean compressPhotos = true;
    // 分配到的客服
    public Agent agent;
    // 所属会话
    public Conversation conversation;
    /**
     * Routing tokens set by setScheduleConfig; requestAgentAndSend passes them to enterQueue when
     * a message needs an agent first.
     */
    public String groupToken, agentToken;
    /**
     * Sent to the server as the fallback parameter of an agent request; setScheduleConfig can
     * replace it.
     */
    public MQScheduleRule scheduleRule = MQScheduleRule.REDIRECT_ENTERPRISE;


    /**
     * Only stores its arguments and fetches the ApiClient singleton; no session is loaded here, so
     * setSession or getSession must follow before messaging calls.
     */
    public ChatManager(Context context, ChatStore chatStore, MessageStore messageStore, Handler handler) {
        this.context = context;
        this.store = chatStore;
        this.mainHandler = handler;
        this.apiClient = ApiClient.getInstance();
        this.messageStore = messageStore;
    }

    /**
     * 获取当前会话的 trackId
     */
    public String getTrackId() {
        // Reads currentSession directly, so this only works after setSession has stored a session.
        return currentSession.getTrackId();
    }

    /**
     * 获取客户端配置信息
     */
    public ClientConfig getClientConfig() {
        // The first call reads the enterprise config stored for currentSession. An empty value or
        // a parse failure still leaves a default ClientConfig cached, so the store is not read
        // again until clearSession.
        if (clientConfig == null) {
            clientConfig = new ClientConfig();
            String config = store.getEnterpriseConfig(currentSession);
            if (!TextUtils.isEmpty(config)) {
                try {
                    JSONObject jsonObject = new JSONObject(config);
                    // Exceptions from parsing are swallowed; any fields set before the failure
                    // keep their values.
                    JsonUtils3.parseEnterpriseConfig(clientConfig, jsonObject, store, currentSession);
                } catch (Exception ignore) {

                }
            }
        }
        return clientConfig;
    }

    /**
     * Parses the form config content as JSON with the keys version, captcha, inputs and menus. For
     * content "{}" the optional getters give version 0, captcha false and null inputs and menus. A
     * parse failure returns a ChatForm with its defaults, and formSubmitted is then left unset as
     * well.
     */
    public ChatForm getChatForm() {

        String formInfoStr = getClientConfig().formConfig.getContent();

        ChatForm chatForm = new ChatForm();

        try {
            JSONObject root = new JSONObject(formInfoStr);
            int version = root.optInt("version");
            boolean captcha = root.optBoolean("captcha");
            JSONObject fields = root.optJSONObject("inputs");
            JSONObject menus = root.optJSONObject("menus");
            chatForm.setVersion(version);
            chatForm.setCaptcha(captcha);
            chatForm.setInputs(fields);
            chatForm.setMenus(menus);

            // The submitted flag comes from the in-memory form state, which submitFormData sets to
            // true after a successful submit.
            chatForm.setFormSubmitted(getClientConfig().formState.isSubmitted());
        } catch (Exception ignore) {

        }

        return chatForm;
    }

    /**
     * 获取当前分配的客服
     */
    public Agent currentAgent() {
        return agent;
    }

    public boolean isAgentMode() {
        return agentMode;
    }

    /**
     * 更新消息是否已读
     */
    public void updateMessageFlag(long id, boolean newRead) {

        // Read-modify-write on the stored message; an unknown id is ignored without any callback
        // or error.
        BlockInfo data = messageStore.getMessage(id);
        if (data != null) {
            data.setRead(newRead);
            // 更新数据库
            messageStore.updateMessage(data);
        }

    }

    /**
     * 标记消息评价完成
     */
    public void markEvaluated(long id) {
        // Called by submitEvaluation after the server accepts the evaluation; an id with no stored
        // message is ignored.
        BlockInfo data = messageStore.getMessage(id);
        if (data != null) {
            //标评价完成
            data.setEvaluated(true);
            // 更新数据库
            messageStore.updateMessage(data);
        }
    }

    /**
     * 提交评价
     */
    public void submitEvaluation(final long messageId, String rule, long evaluationId, int star, final ContentCallback callback) {


        // -1 stands in for a missing conversation or agent, so the evaluation request is still
        // sent without them.
        long conversationId = conversation != null ? conversation.getId() : -1;
        int agentId = agent != null ? agent.getId() : -1;

        // On failure the callback is invoked on the thread the ApiClient reports on, not posted;
        // only success goes through the main handler.
        apiClient.evaluate(agentId, rule, conversationId, evaluationId, star, new ContentCallback() {

            @Override
            public void onFailure(int code, String error) {
                callback.onFailure(code, error);
            }

            @Override
            public void onContent(final String content) {
                // The local message is marked evaluated before the UI callback is posted, so a
                // screen that reloads on onContent already sees the flag.
                markEvaluated(messageId);

                runOnMainThread(new Runnable() {
                    public void run() {

                        callback.onContent(content);
                    }
                });
            }
        });
    }

    /**
     * Forwards the categories array on the main thread; a response without that key yields null to
     * the listener because optJSONArray returns null.
     */
    public void fetchCategories(final JsonArrayListener callback) {
        apiClient.getCategories(new ApiClient.ObjectCallback() {
            @Override
            public void onResult(final JSONObject result) {
                runOnMainThread(new Runnable() {
                    public void run() {
                        JSONArray jsonArray = result.optJSONArray("categories");
                        callback.onArrayReceived(jsonArray);
                    }
                });
            }

            @Override
            public void onFailure(int code, String error) {
                callback.onFailure(code, error);
            }
        });
    }


    /**
     * Throttled: a request within 30000 ms of the last successful one fails at once with 20000.
     * For a last success at 1000000 ms, a call at 1020000 (difference 20000) is rejected and one
     * at 1031000 goes ahead.
     */
    public void requestEnterpriseInfo(@Nullable final DownloadCallback6 listener) {
        long lastReqTimeOfEnt = store.getLastEnterpriseRequestTime(currentSession);
        if (System.currentTimeMillis() - lastReqTimeOfEnt < 30000) {
            if (listener != null) {
                listener.onFailure(20000, "request limit");
            }
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ent_id", currentSession.getEnterpriseId());
        params.put("track_id", currentSession.getTrackId());
        apiClient.requestEnterpriseConfig(params, new ApiClient.ObjectCallback() {
            @Override
            public void onResult(final JSONObject enterpriseInfo) {
                // The timestamp is written only on success, so a failed request does not start the
                // 30-second window.
                store.setLastEnterpriseRequestTime(currentSession, System.currentTimeMillis());
                // 持久化企业信息
                store.saveEnterpriseConfig(currentSession, enterpriseInfo.toString());

                // Updates the cached ClientConfig in place, building it first if needed, so later
                // getClientConfig calls see the new values without parsing the store again.
                JsonUtils3.parseEnterpriseConfig(getClientConfig(), enterpriseInfo, store, currentSession);
                if (listener != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // Failures are passed on without posting to the main thread, unlike onSuccess.
                if (listener != null) {
                    listener.onFailure(code, error);
                }
            }
        });
    }

    /**
     * Submits form values for the given trackId. On success the submitted flag is set in memory
     * and stored under has_submitted_form for currentSession, which may be a different session
     * from trackId when called from updateVisitorAttrs.
     */
    public void submitFormData(String trackId, Map<String, Object> params, Map<String, String> cTokens, final DownloadCallback6 listener) {
        apiClient.submitForm(trackId, params, cTokens, new DownloadCallback6() {
            @Override
            public void onFailure(int statusCode, String error) {
                if (listener != null) {
                    listener.onFailure(statusCode, error);
                }
            }

            @Override
            public void onSuccess() {

                ClientConfig config = getClientConfig();
                config.formState.setSubmitted(true);

                store.putBoolean(currentSession, "has_submitted_form", true);

                if (listener != null) {
                    runOnMainThread(new Runnable() {
                        public void run() {

                            listener.onSuccess();
                        }
                    });
                }
            }
        });
    }

    /**
     * The listener must be non-null, since both branches call it without a check; success is
     * posted to the main thread and failure is not.
     */
    public void sendFormResult(String body, int msgId, String formId, final DownloadCallback6 listener) {

        apiClient.postFormResult(body, msgId, formId, new DownloadCallback6() {
            @Override
            public void onFailure(int statusCode, String error) {
                listener.onFailure(statusCode, error);
            }

            @Override
            public void onSuccess() {
                runOnMainThread(new Runnable() {
                    public void run() {

                        listener.onSuccess();
                    }
                });
            }
        });
    }

    /**
     * 启动聊天组件，获取异步连接
     */
    public void startSocket(Context context) {
        // Starts the socket service and then caches the first message page; both are in one try,
        // so a Throwable from startService also skips the caching, and nothing is reported.
        try {
            Intent intent = new Intent(context, MeiQiaService.class);
            intent.setAction("ACTION_OPEN_SOCKET");
            context.startService(intent);

            cacheLoadedMessages();
        } catch (Throwable ignore) {

        }
    }

    /**
     * 从本地读取历史 session
     */
    public VisitorSession loadCachedSession() {
        // Uses the track id recorded by setSession or loadSavedSession; returns null when none has
        // been recorded yet.
        String trackId = store.getCurrentTrackId();
        if (TextUtils.isEmpty(trackId)) {
            return null;
        }
        return messageStore.getSessionByTrackId(trackId);
    }

    /**
     * 更新 agentMode，并保存或清除客服 token
     */
    public void setAgentMode(boolean agentMode) {
        // The flag is stored before the early return, so it changes even when no token is saved.
        // True with a robot agent stores that agent's token, false stores null and clears it, and
        // true with no agent or a human agent leaves the stored token alone.
        this.agentMode = agentMode;
        String agentInfoJS = null;
        if (agentMode) {
            if (agent == null || !agent.isRobot()) {
                return;
            }
            agentInfoJS = agent.getToken();
        }
        // enterQueue later reads this stored token and sends it as the agent to exclude.
        store.saveAgentToken(currentSession, agentInfoJS);
    }

    /**
     * 清除客户端会话
     */
    public void clearSession() {
        // setAgent(null) also passes null to ChatSessionManager; the conversation and
        // currentSession are kept.
        setAgent(null);
        clientConfig = null;
    }

    /**
     * 设置 session
     */
    public void setSession(VisitorSession session) {
        // A null session is ignored and the previous session stays current.
        if (session == null) {
            return;
        }
        // Also recorded as the current track id so that loadCachedSession can find this session
        // after a restart.
        currentSession = session;
        // 缓存 visitor 的 trackId
        store.setCurrentTrackId(session.getTrackId());

        NetLog.logDebug("current info: t = " + session.getTrackId() + " b " + session.getBrowserId() + " e " + session.getEnterpriseId());
    }

    /**
     * 设置当前分配的客服
     */
    public void setAgent(Agent agent) {
        // Assigning a human agent clears the stored agent token; a robot agent or null leaves it
        // unchanged.
        this.agent = agent;
        if (agent != null && !agent.isRobot()) {
            store.saveAgentToken(currentSession, null);
        }
        // ChatSessionManager receives every change, including null.
        ChatSessionManager.getInstance(context).setSession(agent);
    }

    public final void setConversation(Conversation conversation) {
        // fillMessageInfo, submitEvaluation and SessionMessagesCallback read this field.
        this.conversation = conversation;
        // The conversation id, or 0 when there is none, is written to MeiQiaService.conversationId.
        MeiQiaService.conversationId = conversation != null ? conversation.getId() : 0L;
    }

    /**
     * 异步获取 session
     */
    public void getSession(final MeiqiaCallback listener) {
        // Looks for a session in three steps: the record for the stored current track id, then one
        // restored from saved preferences, then a new visitor created over the network. None of
        // these calls setSession, so the caller still has to make the session current.
        VisitorSession session = loadCachedSession();
        if (session == null) {
            session = loadSavedSession();
        }

        if (session == null) {

            openSocket(new TextCallback() {
                @Override
                public void onTrackId(String trackId) {
                    if (listener != null) {
                        listener.onSessionReady(trackId);
                    }

                    // Device info is uploaded only for a newly created visitor, with no listener,
                    // so its outcome is not reported.
                    ensureSessionInit(trackId, null);
                }

                @Override
                public void onFailure(int code, String error) {
                    if (listener != null) {
                        listener.onFailure(code, error);
                    }
                }
            });
        } else {
            // A local session is reported synchronously on the caller's thread, while a new
            // visitor's track id arrives through a post to the main handler.
            if (listener != null) {
                listener.onSessionReady(session.getTrackId());
            }
        }
    }

    /**
     * Reads the saved track id and enterprise id through a fresh ChatStore. The track id is
     * recorded as current even when restoring fails. A restored session is written to messageStore
     * so the next loadCachedSession finds it there.
     */
    public VisitorSession loadSavedSession() {
        ChatStore chatStore = new ChatStore(context);

        // 获取 trackId
        String trackId = chatStore.loadTrackId();
        // 获取 enterpriseId
        String enterpriseId = chatStore.getEnterpriseId();

        chatStore.setCurrentTrackId(trackId);

        VisitorSession session = ChatUtils.restoreSession(trackId, chatStore);
        if (session != null) {
            session.setEnterpriseId(enterpriseId);

            messageStore.saveSession(session);
        }

        return session;
    }

    /**
     * 获取自定义访客 id 对应的 session，本地没有时向服务端请求并缓存
     */
    public void openCustomSession(final String customizedId, final MeiqiaCallback callback) {
        // An empty or null customized id fails at once with 20001.
        if (TextUtils.isEmpty(customizedId)) {
            if (callback != null) {
                callback.onFailure(20001, "customizedId can't be empty");
            }
            return;
        }

        // On a cache miss the id is bound on the server and the new session is saved under it, so
        // the next call with the same id takes the local branch; neither branch makes the session
        // current.
        final VisitorSession existingSession = messageStore.getSessionByCustomizedId(customizedId);
        if (existingSession == null) {

            apiClient.bindCustomizedId(customizedId, new RetryListener() {

                @Override
                public void onVisitorCreated(boolean create, String browserId, final String trackId, String pidInfo, String deviceInfo, String referrer, String searchEngineQuery) {
                    // The enterprise id comes from the local store, not from the server response.
                    String enterpriseId = store.getEnterpriseId();

                    VisitorSession session = new VisitorSession(enterpriseId, customizedId, trackId, browserId, pidInfo, deviceInfo, referrer, searchEngineQuery);
                    messageStore.saveSession(session);

                    runOnMainThread(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onSessionReady(trackId);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int code, String error) {
                    if (callback != null) {
                        callback.onFailure(code, error);
                    }
                }
            });

        } else {
            if (callback != null) {
                callback.onSessionReady(existingSession.getTrackId());
            }
        }
    }

    /**
     * 请求并缓存新的访客 session
     */
    public void openSocket(final TextCallback listener) {
        // Creates a new visitor on the server; TextRetryListener saves the resulting session and
        // reports its track id.
        apiClient.createVisitor(new TextRetryListener(listener));
    }

    /**
     * Shared by openSocket and requestSessionMessages. It saves each created visitor as a session
     * with an empty customized id, posts the track id to the main thread, and passes failures on
     * without posting.
     */
    public class TextRetryListener implements RetryListener {
        public TextCallback callback;

        public TextRetryListener(TextCallback callback) {
            super();
            this.callback = callback;
        }

        @Override
        public void onFailure(int code, String error) {
            if (callback != null) {
                callback.onFailure(code, error);
            }
        }

        @Override
        public void onVisitorCreated(boolean create, String browserId, final String trackId, String pidInfo, String deviceInfo, String referrer, String searchEngineQuery) {

            String enterpriseId = store.getEnterpriseId();

            VisitorSession session = new VisitorSession(enterpriseId, "", trackId, browserId, pidInfo, deviceInfo, referrer, searchEngineQuery);
            messageStore.saveSession(session);

            // 给业务层的回执
            runOnMainThread(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onTrackId(trackId);
                    }
                }
            });
        }
    }

    /**
     * 加载消息并逐条写入 MessageDao
     */
    public void cacheLoadedMessages() {
        // Runs fetchClientMessages and stores each message in MessageDao; because the result is
        // posted, the writes happen on the main thread, and failures are ignored.
        fetchClientMessages(new MessageListCallback() {
            @Override
            public void onMessagesLoaded(List<BlockInfo> result) {
                for (BlockInfo m : result) {
                    MessageDao.getInstance(context).put(m);
                }
            }

            @Override
            public void onFailure(int code, String error) {

            }
        });
    }

    /**
     * 先从服务端拉取消息写入本地，再从本地读取指定时间之前的消息
     */
    public void fetchMessagesBefore(final int count, int offset, final long stamp, int mode, final MessageListCallback callback) {
        // The enterprise id must be numeric text, otherwise parseInt throws before any request. A
        // server page starting at stamp is saved first, and then count local messages before stamp
        // are read. The result therefore comes from the local store, including messages saved
        // earlier.
        int enterpriseId = Integer.parseInt(currentSession.getEnterpriseId());
        String begin = TimeUtils3.formatTime(stamp);
        String trackId = currentSession.getTrackId();
        apiClient.getMessages(trackId, count, offset, enterpriseId, begin, mode, new MessageListCallback() {
            @Override
            public void onMessagesLoaded(List<BlockInfo> list) {
                messageStore.saveMessages(list);
                // The local read uses only stamp and count; offset and mode affect only the server
                // request.
                MessageFetcher.getInstance(context).loadMessages(stamp, count, new MessageListCallback() {
                    @Override
                    public void onMessagesLoaded(final List<BlockInfo> localMessages) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onMessagesLoaded(localMessages);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(final int code, final String error) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(code, error);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null) {
                    callback.onFailure(code, error);
                }
            }
        });
    }

    // 用户主动拉取消息
    public void fetchMessages(final MessageListCallback listener) {

        // Without a stored conversation there is nothing to fetch, so an empty list is posted and
        // no request is made.
        if (!store.hasConversation(currentSession)) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onMessagesLoaded(new ArrayList<BlockInfo>());
                }
            });
            return;
        }


        // Takes the latest page first and then merges in history from the last stored message
        // time; loadHistory adds history to this same list.
        fetchClientMessages(new MessageListCallback() {
            @Override
            public void onMessagesLoaded(@NonNull List<BlockInfo> result) {
                String begin = TimeUtils3.formatTime(store.getLastMessageTime(currentSession));
                loadHistory(currentSession, begin, result, listener);
            }

            @Override
            public void onFailure(int code, String error) {
                // Code 20010 ends the fetch; any other failure still loads history on top of an
                // empty list, so history alone is returned.
                if (code == 20010) {
                    listener.onFailure(code, error);
                } else {
                    String begin = TimeUtils3.formatTime(store.getLastMessageTime(currentSession));
                    loadHistory(currentSession, begin, new ArrayList<BlockInfo>(), listener);
                }
            }
        });

    }

    // 从服务端获取一页消息
    public final void fetchClientMessages(final MessageListCallback callback) {
        // Requests one page of pageSize messages from the stored cache stamp at offset 0 in mode
        // 1; the enterprise id must parse as an int.
        long cachedStamp = store.getCacheStamp(currentSession);
        int enterpriseId = Integer.parseInt(currentSession.getEnterpriseId());
        String begin = TimeUtils3.formatTime(cachedStamp);
        String trackId = currentSession.getTrackId();

        apiClient.getMessages(trackId, pageSize, 0, enterpriseId, begin, 1, new MessageListCallback() {
            @Override
            public void onMessagesLoaded(@NonNull final List<BlockInfo> messages) {
                for (BlockInfo m : messages) {
                    // Only messages sent by the client get the stored avatar; agent messages keep
                    // what the server sent.
                    if (TextUtils.equals("client", m.getFromType())) {
                        m.setAvatar(store.getAvatar(currentSession));
                    }
                }
                if (callback != null) {
                    runOnMainThread(new Runnable() {
                        public void run() {
                            callback.onMessagesLoaded(messages);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null) {
                    callback.onFailure(code, error);
                }
            }
        });
    }

    /**
     * 远端获取并合并历史聊天记录
     */
    public final void loadHistory(final VisitorSession session, String begin, final List<BlockInfo> messages, final MessageListCallback callback) {

        // Merges into the caller's list in place, so that list must be mutable, then sorts it with
        // TaskComparator. The callback runs on the ApiClient's thread rather than being posted.
        Map<String, String> params = new HashMap<>();
        params.put("enterprise_id", session.getEnterpriseId());
        params.put("begin", begin);
        apiClient.getHistoryMessages(params, session.getTrackId(), new MessageListCallback() {
            @Override
            public void onMessagesLoaded(List<BlockInfo> result) {

                // Each history message keeps its creation time, and its old id is kept in extra
                // as text.
                for (BlockInfo m : result) {
                    stampMessage(m, m.getCreatedOn());
                    m.setTrackId(session.getTrackId());
                }

                // The last element, in server order, becomes the stored last-message time that
                // fetchMessages uses as the next begin; an empty result leaves it unchanged.
                if (result.size() > 0) {
                    BlockInfo msg = result.get(result.size() - 1);
                    store.setLastMessageTime(session, msg.getCreatedOn());
                }

                messages.addAll(result);

                TaskComparator comparator = new TaskComparator();

                Collections.sort(messages, comparator);

                callback.onMessagesLoaded(messages);
            }

            @Override
            public void onFailure(int code, String error) {
                callback.onFailure(code, error);
            }
        });
    }

    /**
     * 给消息编号
     */
    public static void stampMessage(BlockInfo message, long index) {
        // Keeps the previous id as decimal text in extra and then overwrites createdOn. For id 42
        // and index 1700, extra becomes "42" and createdOn 1700.
        message.setExtra("" + message.getId());
        message.setCreatedOn(index);
    }

    /**
     * 发送消息并更新访客信息
     */
    public void sendMessageWithAttrs(BlockInfo message, Map<String, String> attrs, final MessageListener callback) {
        // -1 means no category, so no category_id is sent.
        sendTextWithCategory(message, -1, attrs, callback);
    }

    /**
     * 访客发送消息
     *
     * @param categoryId 客服组 id，-1 表示不指定
     * @param message    需要发送的消息
     * @param callback   回调
     * @param attrs      用上传访客信息
     */
    public void sendTextWithCategory(BlockInfo message, long categoryId, Map<String, String> attrs, final MessageListener callback) {
        // A stored conversation id of -1 means none, and conv_id is then omitted; the result
        // reaches the callback through SendArrivedCallback.
        final long conversationId = store.getConversationId(currentSession);

        Map<String, Object> params = new HashMap<>();
        if (categoryId != -1) {
            params.put("category_id", categoryId);
        }

        if (conversationId != -1) {
            params.put("conv_id", conversationId);
        }

        // The session's ids are needed, so currentSession must be set.
        params.put("enterprise_id", currentSession.getEnterpriseId());
        params.put("track_id", currentSession.getTrackId());
        params.put("visit_id", currentSession.getVisitId());

        params.put("channel", "sdk");

        params.put("content_type", message.getContentType());
        params.put("content", message.getContent());
        apiClient.postOnlineMessage(params, new SendArrivedCallback(this, message, callback));

        // 访客登录信息
        updateVisitorInfo(false, attrs, null);

    }

    /**
     * 发送消息，用户编辑面板功能
     *
     * @param content   消息内容
     * @param type      消息类型
     * @param localPath 需要上传的本地资源
     * @param listener  回调
     */
    public void sendMessageByType(String content, final String type, final String localPath, final MessageListener listener) {

        // Builds a client message and writes it locally before anything is sent, so it is visible
        // at once. Text goes straight to sendMessage; other types are uploaded first and sent once
        // the upload returns a key and URL.
        final BlockInfo message = new BlockInfo(type);
        message.setContent(content);
        message.setMediaUrl(localPath);
        message.setFromType("client");
        fillMessageInfo(message);

        // 更新本地数据库消息记录
        messageStore.updateMessage(message);

        if ("text".equals(type)) { // 不需要上传
            sendMessage(message, listener);
        } else { // 上传资源
            uploadFile(type, localPath, new ApiClient.UploadCallback() {
                @Override
                public void onUploaded(String messageKey, String messageContent) {


                    // 修正属性
                    message.setMediaUrl(messageContent);
                    // After upload the key becomes the content and the returned string the media
                    // URL.
                    message.setContent(messageKey);

                    // A file message drops its extra; a video splits the returned string on
                    // -separator-, so "A-separator-B" gives media URL A and thumb_url B, and the
                    // extra also records the local file's name, size and type.
                    if ("file".equals(type)) {
                        message.setExtra("");
                    } else if ("video".equals(type)) {
                        message.setContent(messageKey);
                        String[] messageContentArray = messageContent.split("-separator-");
                        message.setMediaUrl(messageContentArray[0]);
                        JSONObject extra = new JSONObject();
                        try {
                            if (messageContentArray.length >= 2) {
                                extra.put("thumb_url", messageContentArray[1]);
                            }
                            File file = new File(localPath);
                            extra.put("filename", file.getName());
                            // File.length() is 0 when the local file no longer exists, so size can
                            // be 0.
                            extra.put("size", file.length());
                            extra.put("type", "video");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        message.setExtra(extra.toString());
                    }

                    sendMessage(message, listener);
                }

                @Override
                public void onFailure(int code, String error) {


                    // An upload failure is stored as failed so the local record matches what the
                    // listener is told.
                    message.setStatus("failed");
                    messageStore.updateMessage(message);

                    if (listener != null) {
                        listener.onSendFailed(message, code, error);
                    }
                }
            });
        }
    }

    /**
     * Maps the content type to an upload call and reports the uploaded key and URL through
     * listener.onUploaded.
     */
    public final void uploadFile(String type, String localPath, final ApiClient.UploadCallback listener) {

        File file;
        try {
            // The File constructor throws only for a null path; that case is reported as 19996.
            file = new File(localPath);
        } catch (Exception e) {
            listener.onFailure(19996, "file not found");
            return;
        }

        switch (type) {
            case "file":
                break;
            case "audio": // 上传语音
                // Passes audio_key as the key and audio_url as the URL, posted to the main thread;
                // the listener is also handed to the ApiClient as a second argument.
                apiClient.uploadAudio(file, new ApiClient.UploadHandler() {

                    @Override
                    public void onResponse(JSONObject result, Response response) {
                        final String audioUrl = result.optString("audio_url");
                        final String audioKey = result.optString("audio_key");
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {

                                if (listener != null) {
                                    listener.onUploaded(audioKey, audioUrl);
                                }
                            }
                        });
                    }
                }, listener);
                break;
            case "photo": { // 上传图片
                // The temporary target is named after the current time in milliseconds inside the
                // photo cache directory.
                File photo = new File(ChatUtils.getPhotoCacheDir(context), "" + System.currentTimeMillis());
                // From API level 29 the path is resolved to a URI, read through the content
                // resolver, and copied into the temporary file, which then replaces the source;
                // any failure is posted as 20000 and nothing is uploaded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri fileUri;
                    try {
                        fileUri = ChatUtils.getUri(context, localPath);
                        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(fileUri, "r")) {
                            ChatUtils.copyFile(pfd.getFileDescriptor(), photo.getAbsolutePath());
                        }
                        file = photo;
                    } catch (final Exception e) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {

                                if (listener != null) {
                                    listener.onFailure(20000, "uri not valid e = " + e.toString());
                                }
                            }
                        });
                        return;
                    }
                }
                // With compression on, the image is compressed into the temporary file; otherwise
                // the source file is uploaded as it is.
                if (compressPhotos) {
                    ImageFileUtils.compressImageFile(file, photo);
                } else {
                    photo = file;
                }
                apiClient.uploadPhoto(photo, new ApiClient.UploadHandler() {

                    @Override
                    public void onResponse(JSONObject result, Response response) {

                        // Passes photo_key as the key and photo_url as the URL, posted to the main
                        // thread.
                        final String photoUrl = result.optString("photo_url");
                        final String photoKey = result.optString("photo_key");
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {

                                if (listener != null) {
                                    listener.onUploaded(photoKey, photoUrl);
                                }
                            }
                        });

                    }
                }, listener);
                break;
            }
            case "video":// 上传视频
                // Video needs a current session with an enterprise id. Without one, control falls
                // through to the default case and fails with 20001.
                if (currentSession != null && !TextUtils.isEmpty(currentSession.getEnterpriseId())) {
                    final Map<String, String> qiniuToken = new HashMap<>();
                    // uploadVideo fills this map, and onSuccess reads key, file_url and thumb_url
                    // from it; the joined "file_url-separator-thumb_url" string is what
                    // sendMessageByType splits again.
                    apiClient.uploadVideo(file, qiniuToken, new SuccessCallback() {
                        @Override
                        public void onProgress(int n) {

                        }

                        @Override
                        public void onFailure(int code, String error) {
                            listener.onFailure(code, error);
                        }

                        @Override
                        public void onSuccess() {
                            // Video callbacks are not posted to the main thread, unlike the audio
                            // and photo cases.
                            listener.onUploaded(qiniuToken.get("key"), qiniuToken.get("file_url") + "-separator-" + qiniuToken.get("thumb_url"));
                        }
                    });
                    break;
                }
                // 没有企业 id 时按未知类型处理
            default:
                listener.onFailure(20001, "unknown contentType");
        }
    }


    /**
     * 获取对象存储文件
     */
    public void downloadFile(final BlockInfo message, final SuccessCallback callback) {
        // 检查 sdcard 是否可用
        if (!ChatUtils.isSdcardAvailable()) {
            // Every outcome of downloadFile, including this early failure, reaches the callback
            // through the main handler.
            runOnMainThread(new Runnable() {
                public void run() {
                    callback.onFailure(20005, "sdcard is not available");
                }
            });
        } else {
            // The server is told about the download before it starts, with no callback; the
            // enterprise id must parse as a long.
            apiClient.notifyFileDownload(message.getConversationId(), message.getId(), currentSession.getTrackId(), Long.parseLong(currentSession.getEnterpriseId()), null);

            File downloadDir;
            // From API level 29 the app's own Downloads directory is used, and a null result
            // counts as unavailable storage; below that the shared public Downloads directory is
            // used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (downloadDir == null) {
                    runOnMainThread(new Runnable() {
                        public void run() {
                            callback.onFailure(20005, "sdcard is not available");
                        }
                    });
                    return;
                }
                downloadDir.mkdirs();
            } else {
                downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            }
            final String destFileDir = downloadDir.getAbsolutePath();
            try {
                // 在文件名中拼接消息 id
                JSONObject fileInfo = new JSONObject(message.getExtra());
                // The message id goes before the extension, so filename report.pdf on message 77
                // becomes report77.pdf. A name without a dot makes substring throw, and a missing
                // or invalid extra makes the JSON parse throw; both end in the 20000 failure
                // below.
                String fileName = fileInfo.optString("filename");
                int lastIndex = fileName.lastIndexOf(".");
                final String shortName = fileName.substring(0, lastIndex);
                final String extName = fileName.substring(lastIndex, fileName.length());
                final String destFileName = shortName + message.getId() + extName;
                File destDir = new File(destFileDir);
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                final File destFile = new File(destDir, destFileName);
                // Rejects any name whose resolved parent is not the download directory; a filename
                // such as ../x.pdf becomes ../x77.pdf, resolves outside, and ends in the same
                // 20000 failure.
                if (!destDir.getCanonicalFile().equals(destFile.getCanonicalFile().getParentFile())) {
                    throw new IllegalArgumentException("invalid file name");
                }

                apiClient.download(message, destFile, new SuccessCallback() {
                    @Override
                    public void onProgress(final int progress) {
                        runOnMainThread(new Runnable() {
                            public void run() {
                                callback.onProgress(progress);
                            }
                        });
                    }

                    @Override
                    public void onFailure(final int code, final String error) {
                        runOnMainThread(new Runnable() {
                            public void run() {
                                callback.onFailure(code, error);
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        // From API level 29 the finished file is copied from the app directory
                        // into the shared Downloads collection before success is reported.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ChatUtils.copyToDownloads(context, destFile.getAbsolutePath(), destFileName);
                        }
                        runOnMainThread(new Runnable() {
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }
                });
            } catch (Exception e) {
                runOnMainThread(new Runnable() {
                    public void run() {
                        callback.onFailure(20000, "download file failed");
                    }
                });
            }
        }
    }

    /**
     * 请求分配客服
     *
     * @param groupToken 客服组 token
     * @param agentToken 客服 token
     * @param callback   回调
     */
    public void enterQueue(MessageStore messageStore, String groupToken, String agentToken, boolean forceRedirect, MQScheduleRule scheduleRule, final ApiClient.AgentCallback callback) {
        // The short-cut needs all of these: not forced, MeiQiaService.socketOpen set, an agent
        // assigned, a non-null callback and a stored conversation. If any one fails, the full
        // agent request below runs instead.
        if (!forceRedirect && MeiQiaService.socketOpen && agent != null) {
            // 已连接且已有会话时直接同步并返回
            if (callback != null) {
                // hasConversation is checked only after the other short-cut conditions hold, so
                // without a stored conversation the request below runs.
                if (store.hasConversation(currentSession)) {
                    syncAndNotify(callback);
                    return;
                }
            }
        }

        // The messageStore parameter shadows the field; the inserts in the fetchMessages branch go
        // to the store passed in.
        String trackId = currentSession.getTrackId();
        String visitId = currentSession.getVisitId();
        String enterpriseId = currentSession.getEnterpriseId();

        final Map<String, Object> params = new HashMap<>();

        // Empty tokens are left out, leaving routing to the server and the fallback rule.
        if (!TextUtils.isEmpty(groupToken)) {
            params.put("group_token", groupToken);
        }

        if (!TextUtils.isEmpty(agentToken)) {
            params.put("agent_token", agentToken);
        }

        params.put("fallback", scheduleRule.getValue());
        params.put("visit_id", visitId);
        params.put("track_id", trackId);
        // The enterprise id must be numeric, or Long.valueOf throws before any request.
        params.put("ent_id", Long.valueOf(enterpriseId));

        // A forced redirect excludes the current agent. A stored agent token then replaces that
        // list instead of being added to it, so with both present only the stored token is
        // excluded.
        if (forceRedirect && agent != null) {
            List<String> excludeAgentTokens = Arrays.asList(agent.getToken());
            params.put("exclude_agent_tokens", excludeAgentTokens);
        }

        if (!TextUtils.isEmpty(store.getAgentToken(currentSession))) {
            List<String> excludeAgentTokens = Arrays.asList(store.getAgentToken(currentSession));
            params.put("exclude_agent_tokens", excludeAgentTokens);
        }

        params.put("queueing", true);

        // With a conversation, recent messages are fetched and stored first and passed on so that
        // requestSession can prepend them; without one, the agent is requested directly.
        if (!store.hasConversation(currentSession)) {
            queueAfterSession(params, null, callback);
        } else {
            fetchMessages(new MessageListCallback() {
                @Override
                public void onMessagesLoaded(List<BlockInfo> result) {
                    messageStore.insertMessages(result);

                    queueAfterSession(params, result, callback);
                }

                @Override
                public void onFailure(int code, String error) {
                    // Code 20010 stops the request and needs a non-null callback; other failures
                    // still request an agent, without prior messages.
                    if (code == 20010) {
                        callback.onFailure(code, error);
                    } else {
                        queueAfterSession(params, null, callback);

                    }
                }
            });
        }
    }

    /**
     * Makes sure device info is reported, then requests the agent whether or not that report
     * succeeded.
     */
    public final void queueAfterSession(final Map<String, Object> params, final List<BlockInfo> result, final ApiClient.AgentCallback callback) {
        ensureSessionInit(currentSession.getTrackId(), new BaseListener2() {
            @Override
            public void onSuccess() {
                requestSession(params, result, callback);
            }

            @Override
            public void onFailure(int code, String error) {
                requestSession(params, result, callback);
            }
        });
    }

    public final void requestSession(Map<String, Object> params, final List<BlockInfo> result, final ApiClient.AgentCallback callback) {
        apiClient.requestAgent(params, new ApiClient.AgentCallback() {

            @Override
            public void onAssigned(boolean back, Agent agent, Conversation conversation, List<BlockInfo> messages) {
                // The conversation id is stored whenever one is returned, even when back is true.
                if (conversation != null) {
                    store.setConversationId(currentSession, conversation.getId());
                }

                List<BlockInfo> mergeList = new ArrayList<BlockInfo>();
                if (messages != null) {
                    mergeList.addAll(messages);
                }

                // The previously fetched messages are inserted at the front of the server's list,
                // so the saved list runs in that order.
                if (messages != null && result != null) {
                    messages.addAll(0, result);
                }

                // setAgentMode runs first. When back is true the agent, conversation and messages
                // are left as they were and nothing is saved.
                ChatManager.this.setAgentMode(back);
                if (!back) {
                    store.setHasConversation(currentSession, true);
                    ChatManager.this.setAgent(agent);
                    setConversation(conversation);
                    messageStore.saveMessages(messages);
                }

                // The caller is notified through the main-thread runnable, and then the one-time
                // init report is attempted.
                syncAndNotify(callback);

                markSessionSynced();
            }

            @Override
            public void onFailure(int code, String error) {
                // Codes 20004 and 19998 restart the socket service; 19998 also clears agent mode
                // and the agent, so the next send asks for an agent again. The callback gets the
                // failure in every case.
                if (code == 20004 || code == 19998) {
                    try {
                        Intent intent = new Intent(context, MeiQiaService.class);
                        intent.setAction("ACTION_OPEN_SOCKET");
                        context.startService(intent);
                    } catch (Throwable ignore) {

                    }

                    if (code == 19998) {
                        ChatManager.this.setAgentMode(false);
                        setAgent(null);
                    }
                }


                if (callback != null) {
                    callback.onFailure(code, error);
                }
            }
        });
    }

    public final void markSessionSynced() {
        // Runs once per session: the flag is set only after the server accepts the init info, so a
        // failed report is retried on the next assignment.
        if (store.isInitSynced(currentSession)) {
            return;
        }

        String init = store.getInitInfo(currentSession);

        apiClient.reportInit(init, new JsonListener() {
            @Override
            public void onFailure(int code, String error) {

            }

            @Override
            public void onSuccess() {
                store.setInitSynced(currentSession, true);
            }
        });
    }

    public final void syncAndNotify(ApiClient.AgentCallback callback) {
        // SessionOpenRunnable does the local message load and socket restart on the main thread.
        runOnMainThread(new SessionOpenRunnable(this, callback));
    }

    public void requestQueueStatus(final ApiClient.QueueCallback callback) {
        // QueueStatusWrapper posts the position to the main thread and reports 0 when not in agent
        // mode.
        apiClient.getQueuePosition(new QueueStatusWrapper(this, callback));
    }

    public void updateVisitorInfo(boolean distinct, @NonNull final Map<String, String> attrs, @Nullable final BaseListener2 listener) {

        try {

            // The avatar is stored before any request, so it changes locally even if the update
            // fails.
            if (attrs.containsKey("avatar")) {
                store.saveAvatar(currentSession, attrs.get("avatar"));
            }

            // With no attributes stored yet, submitClientAttributes runs instead; it does its own
            // duplicate check and stores the snapshot.
            if (TextUtils.isEmpty(store.getClientAttrs(currentSession))) {
                submitClientAttributes(attrs, listener);
            } else {

                // With distinct true, attributes whose JSON equals the last overwrite snapshot
                // succeed without a request. This applies only when a listener is given; with no
                // listener the update is still sent.
                if (distinct) {
                    String originInfo = store.getOverwriteAttrs(currentSession);
                    final String currentInfo = JsonUtils3.toJson(attrs).toString();
                    if (currentInfo.equals(originInfo) && listener != null) {
                        listener.onSuccess();
                        return;
                    }
                }


                Map<String, Object> processedAttrs = parseAttributeMap(attrs);
                String trackId = currentSession.getTrackId();
                String enterpriseId = currentSession.getEnterpriseId();
                JSONObject attrJSON = JsonUtils3.toJson(processedAttrs);

                Map<String, Object> params = new HashMap<>();
                params.put("attrs", attrJSON);
                params.put("track_id", trackId);
                params.put("ent_id", enterpriseId);
                params.put("visit_id", currentSession.getVisitId());
                // overwrite true tells the server to replace existing attribute values.
                params.put("overwrite", true);

                apiClient.updateClientAttrs(params, new BaseListener2() {
                    @Override
                    public void onSuccess() {
                        // The overwrite snapshot is saved only for distinct calls, so calls with
                        // distinct false never affect later duplicate checks.
                        if (distinct) {
                            String currentInfo = JsonUtils3.toJson(attrs).toString();
                            store.saveOverwriteAttrs(currentSession, currentInfo);
                        }

                        if (listener != null) {

                            runOnMainThread(new Runnable() {
                                public void run() {
                                    listener.onSuccess();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        if (listener != null) {
                            listener.onFailure(code, error);
                        }
                    }
                });

            }
        } catch (Exception e) {

            // Any exception, including one from a null attrs map, is reported as 20001 "parameter
            // error".
            if (listener != null) {
                listener.onFailure(20001, "parameter error");
            }

        }
    }

    public void submitClientAttributes(final Map<String, String> customAttributes, @Nullable final BaseListener2 listener) {

        try {

            // Attributes whose JSON equals the stored snapshot succeed without a request, but only
            // when a listener is given.
            final String currentInfo = JsonUtils3.toJson(customAttributes).toString();
            String originInfo = store.getClientAttrs(currentSession);
            if (currentInfo.equals(originInfo) && listener != null) {
                listener.onSuccess();
                return;
            }

            Map<String, Object> processedAttrs = parseAttributeMap(customAttributes);
            String trackId = currentSession.getTrackId();
            String enterpriseId = currentSession.getEnterpriseId();
            JSONObject attrJSON = JsonUtils3.toJson(processedAttrs);

            Map<String, Object> params = new HashMap<>();
            params.put("attrs", attrJSON);
            params.put("track_id", trackId);
            params.put("ent_id", enterpriseId);
            params.put("visit_id", currentSession.getVisitId());

            if (customAttributes.containsKey("avatar")) {
                store.saveAvatar(currentSession, customAttributes.get("avatar"));
            }

            apiClient.updateClientAttrs(params, new BaseListener2() {
                @Override
                public void onSuccess() {

                    runOnMainThread(new Runnable() {
                        public void run() {
                            // The snapshot is saved on the main thread and only after success, so
                            // a failed upload does not block the next identical attempt.
                            store.saveClientAttrs(currentSession, currentInfo);

                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int code, String error) {
                    if (listener != null) {
                        listener.onFailure(code, error);
                    }
                }
            });

        } catch (Exception e) {

            if (listener != null) {
                listener.onFailure(20001, "parameter error");
            }

        }
    }

    public final Map<String, Object> parseAttributeMap(Map<String, String> original) {

        // Copies the strings, then turns the values named in obj_key_array into JSON. For
        // obj_key_array "[\"tags\"]" and tags "[1,2]", the result has tags as a JSONArray and no
        // obj_key_array. A value that parses as neither array nor object ends the loop after it
        // has been removed, so it is missing from the result and later keys stay strings.
        Map<String, Object> customAttsWithCustomKeys = new HashMap<>();
        for (Map.Entry<String, String> entry : original.entrySet()) {
            customAttsWithCustomKeys.put(entry.getKey(), entry.getValue());
        }
        try {
            if (original.containsKey("obj_key_array")) {
                String objectKeyArr = (String) customAttsWithCustomKeys.remove("obj_key_array");

                JSONArray objectKeys = new JSONArray(objectKeyArr);
                for (int i = 0; i < objectKeys.length(); i++) {
                    String objectKey = objectKeys.getString(i);
                    String objectStr = (String) customAttsWithCustomKeys.remove(objectKey);
                    try {
                        JSONArray array = new JSONArray(objectStr);
                        customAttsWithCustomKeys.put(objectKey, array);
                    } catch (Exception e) {
                        JSONObject object = new JSONObject(objectStr);
                        customAttsWithCustomKeys.put(objectKey, object);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return customAttsWithCustomKeys;
    }


    public final void runOnMainThread(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs after the current message
        // finishes.
        mainHandler.post(runnable);
    }

    public void sendTypingState(String text) {
        // -1 is sent when no agent is assigned.
        int agentId = agent != null ? agent.getId() : -1;
        apiClient.sendTyping(text, agentId);
    }

    public final void sendMessage(final BlockInfo message, final MessageListener listener) {
        // A message is posted directly only once an agent is assigned; otherwise
        // requestAgentAndSend asks for one first and resends.
        if (agent != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("browser_id", currentSession.getBrowserId());
            params.put("track_id", currentSession.getTrackId());
            params.put("ent_id", currentSession.getEnterpriseId());

            params.put("type", message.getContentType());
            params.put("content", message.getContent());

            // For video, the JSON extra built by sendMessageByType is sent along; extra that does
            // not parse is sent as null.
            if (TextUtils.equals(message.getContentType(), "video")) {
                JSONObject extra = null;
                try {
                    extra = new JSONObject(message.getExtra());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.put("extra", extra);
            }

            String sendMessageURL = "https://new-api.meiqia.com/client/send_msg";
            apiClient.postMessage(sendMessageURL, params, new SendResultCallback(this, message, listener));
        } else {
            requestAgentAndSend(message, listener);
        }
    }

    public final void requestAgentAndSend(final BlockInfo message, final MessageListener listener) {
        // Uses the stored schedule tokens and rule with no forced redirect, so an existing
        // connected conversation takes enterQueue's short-cut.
        enterQueue(messageStore, groupToken, agentToken, false, scheduleRule, new ApiClient.AgentCallback() {

            @Override
            public void onAssigned(boolean agentMode, Agent agent, Conversation conversation, List<BlockInfo> messages) {
                setAgentMode(agentMode);
                // In agent mode (back) the message is not sent: the socket is restarted and the
                // message is stored as failed with 20008; the listener must be non-null here.
                if (agentMode) {
                    Intent intent = new Intent(context, MeiQiaService.class);
                    intent.setAction("ACTION_OPEN_SOCKET");
                    try {
                        context.startService(intent);
                    } catch (Throwable e) {

                    }

                    message.setStatus("failed");
                    messageStore.updateMessage(message);

                    listener.onSendFailed(message, 20008, null);
                } else {
                    ChatSessionManager.getInstance(context).setSession(agent);

                    // Other components learn of the new conversation through a local broadcast
                    // carrying its id as text; conversation must be non-null on this path.
                    Intent intent = new Intent("agent_change_action");
                    intent.putExtra("conversation_id", String.valueOf(conversation.getId()));
                    ChatUtils.sendLocalBroadcast(context, intent);

                    ChatManager.this.setAgent(agent);

                    // setAgent has already run, so this sendMessage call posts directly instead of
                    // requesting an agent again.
                    sendMessage(message, new MessageListener() {
                        @Override
                        public void onSendFailed(BlockInfo message, int code, String error) {
                            listener.onSendFailed(message, code, error);
                        }

                        @Override
                        public void onSendSuccess(BlockInfo message, int newId) {
                            Intent intent = new Intent(context, MeiQiaService.class);
                            intent.setAction("ACTION_OPEN_SOCKET");
                            try {
                                context.startService(intent);
                            } catch (Throwable e) {

                            }
                            listener.onSendSuccess(message, newId);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // On 19998 the agent is cleared and the message goes through the session-check
                // send, with updateStamp true and no attributes.
                if (code == 19998) {
                    ChatManager.this.setAgent(null);


                    sendAfterSessionCheck(true, message, null, listener);
                } else {
                    message.setStatus("failed");

                    // 更新消息失败状态至本地
                    messageStore.updateMessage(message);

                    if (listener != null) {
                        listener.onSendFailed(message, code, error);
                    }

                }
            }
        });
    }


    /**
     * requestAgentAndSend reads these values the next time a message needs an agent.
     */
    public void setScheduleConfig(String agentToken, String groupToken, MQScheduleRule rule) {
        this.agentToken = agentToken;
        this.groupToken = groupToken;
        this.scheduleRule = rule;
    }

    public final void fillMessageInfo(BlockInfo message) {
        // Every message from here is a client message of type message carrying the stored avatar;
        // the track id is set only when non-empty.
        message.setAvatar(store.getAvatar(currentSession));
        message.setFromType("client");
        message.setType("message");
        String trackId = currentSession.getTrackId();
        if (!TextUtils.isEmpty(trackId)) {
            message.setTrackId(trackId);
        }

        // Agent and conversation details are copied only when both are present; otherwise those
        // fields keep their defaults.
        if (conversation != null && agent != null) {
            message.setAgentNickname(agent.getNickname());
            message.setConversationId(conversation.getId());
            message.setAgentId(conversation.getAgentId());
            message.setEnterpriseId(conversation.getEnterpriseId());
        }
    }

    public class SendSuccessRunnable implements Runnable {
        private final SendResultCallback cb;

        public SendSuccessRunnable(SendResultCallback cb) {
            this.cb = cb;
        }

        @Override
        public void run() {
            // Reports success with newId 1; a null listener is skipped.
            if (cb.listener != null) {
                cb.listener.onSendSuccess(cb.message, 1);
            }
        }
    }

    /**
     * Handles the result of a direct send: on success it swaps the local id for the server's and
     * stores it; some failure codes re-request an agent.
     */
    public class SendResultCallback implements ApiClient.DeliveryCallback {
        private final MessageListener listener;
        private final BlockInfo message;
        private final ChatManager manager;

        public SendResultCallback(ChatManager manager, BlockInfo message, MessageListener listener) {
            super();
            this.manager = manager;
            this.message = message;
            this.listener = listener;
        }

        @Override
        public void onDelivered(String date, long eventTime, String attrs) {

            // The local id is kept before being replaced, because updateMessageId finds the stored
            // row by that old id. A local id of 5 with a server date that parses to 9000 turns row
            // 5 into id 9000.
            long clientTime = message.getId();
            long serverTime = TimeUtils3.parseTime(date);
            message.setId(serverTime);
            message.setCreatedOn(eventTime);
            message.setStatus("arrived");
            // Any returned attrs replace extra. When contains_sensitive_words is true, the content
            // becomes replaced_content, which is an empty string if that key is absent.
            if (!TextUtils.isEmpty(attrs)) {
                message.setExtra(attrs);
                try {
                    JSONObject extra = new JSONObject(attrs);
                    boolean contains_sensitive_words = extra.optBoolean("contains_sensitive_words", false);
                    String replaced_content = extra.optString("replaced_content");
                    if (contains_sensitive_words) {
                        message.setContent(replaced_content);
                    } else {
                        message.setContent(message.getContent());
                    }
                } catch (Exception e) {

                }
            }
            if (manager.currentAgent() != null) {
                message.setAgentNickname(manager.currentAgent().getNickname());
            }

            manager.messageStore.updateMessageId(message, clientTime);
            manager.runOnMainThread(new SendSuccessRunnable(this));
        }

        @Override
        public void onFailure(int code, String error) {
            // 19997 clears the conversation and agent and resends through a new agent request.
            // 20009 only clears the agent before failing. Every other code stores the message as
            // failed.
            if (code == 19997) {
                manager.setConversation(null);
                manager.setAgent(null);
                ChatManager.this.requestAgentAndSend(message, listener);
            } else {
                if (code == 20009) {
                    ChatManager.this.setAgent(null);
                }
                message.setStatus("failed");

                // 更新消息失败状态至本地
                manager.messageStore.updateMessage(message);

                if (listener != null) {
                    listener.onSendFailed(message, code, error);
                }
            }
        }
    }

    public void sendAfterSessionCheck(final boolean updateStamp, final BlockInfo message, final Map<String, String> attrs, final MessageListener listener) {
        // updateStamp decides whether RetrySendCallback writes the outcome to the local store.
        final RetrySendCallback sendCallback = new RetrySendCallback(ChatManager.this, message, updateStamp, listener);

        final long processedConversationId = store.getProcessedConversationId(currentSession);

        // -1 means no processed conversation is stored, so the message goes out as an online
        // message.
        if (processedConversationId == -1) {
            sendOnlineMessage(message, attrs, sendCallback);
            return;
        }

        // An active conversation gets an SDK message posted to it; a closed or processed one falls
        // back to an online message, and a status error fails the send.
        checkConversationStatus(processedConversationId, new ApiClient.StatusCallback() {
            @Override
            public void onActive() {
                sendSdkMessage(message, attrs, sendCallback);
            }

            @Override
            public void onFailure(int code, String error) {
                sendCallback.onFailure(code, error);
            }

            @Override
            public void onClosed() {
                sendOnlineMessage(message, attrs, sendCallback);
            }
        });
    }

    public final void sendSdkMessage(BlockInfo message, Map<String, String> attrs, ApiClient.SendCallback listener) {
        // Posts to the stored processed conversation, then updates visitor attributes without
        // waiting for the send.
        final long conversationId = store.getProcessedConversationId(currentSession);

        Map<String, Object> params = new HashMap<>();
        params.put("enterprise_id", currentSession.getEnterpriseId());
        params.put("type", "sdk");
        params.put("content_type", message.getContentType());
        params.put("source", "client");
        params.put("content", message.getContent());

        apiClient.postSdkMessage(params, conversationId, listener);

        // 访客登录信息
        updateVisitorInfo(false, attrs, null);
    }

    public final void checkConversationStatus(final long conversationId, final ApiClient.StatusCallback listener) {
        apiClient.getConversationStatus(conversationId, new ApiClient.ObjectCallback() {
            @Override
            public void onFailure(int code, String error) {
                listener.onFailure(code, error);
            }

            @Override
            public void onResult(JSONObject jsonObject) {
                // Only closed and processed count as closed; any other status, including a missing
                // one (empty string), counts as active.
                String state = jsonObject.optString("status");
                if ("closed".equals(state)
                        || "processed".equals(state)) {
                    listener.onClosed();
                } else {
                    listener.onActive();
                }
            }
        });
    }

    public final void sendOnlineMessage(final BlockInfo message, Map<String, String> attrs, ApiClient.SendCallback listener) {
        // Same parameters as sendTextWithCategory without a category; conv_id is added only when a
        // conversation id is stored.
        final long conversationId = store.getConversationId(currentSession);

        Map<String, Object> params = new HashMap<>();
        params.put("enterprise_id", currentSession.getEnterpriseId());
        params.put("track_id", currentSession.getTrackId());
        params.put("visit_id", currentSession.getVisitId());
        params.put("channel", "sdk");

        if (conversationId != -1) {
            params.put("conv_id", conversationId);
        }

        params.put("content_type", message.getContentType());
        params.put("content", message.getContent());

        apiClient.postOnlineMessage(params, listener);

        updateVisitorInfo(false, attrs, null);

    }

    public void sendCardMessage(JSONObject cardData, EmptyCallback callback) {
        // Sends a client_card with cardData as attrs; the ids come from currentSession, and
        // conv_id is added only when stored.
        final long conversationId = store.getConversationId(currentSession);

        Map<String, Object> params = new HashMap<>();
        params.put("track_id", currentSession.getTrackId());
        params.put("visit_id", currentSession.getVisitId());
        params.put("card_type", "client_card");
        params.put("attrs", cardData);

        if (conversationId != -1) {
            params.put("conv_id", conversationId);
        }

        apiClient.postCardMessage(params, callback);
    }

    /**
     * Used by sendTextWithCategory. It updates only the in-memory message, not the local store.
     * The listener must be non-null because both paths call it without a check.
     */
    public class SendArrivedCallback implements ApiClient.SendCallback {
        private final MessageListener listener;
        private final BlockInfo message;
        private final ChatManager manager;

        public SendArrivedCallback(ChatManager manager, BlockInfo message, MessageListener listener) {
            super();
            this.manager = manager;
            this.message = message;
            this.listener = listener;
        }

        @Override
        public void onFailure(int code, String error) {
            message.setStatus("failed");

            listener.onSendFailed(message, code, error);
        }

        @Override
        public void onSent(String date, long eventTime) {

            // The parsed server time becomes the message id and the event time its creation time.
            long serverTime = TimeUtils3.parseTime(date);
            message.setId(serverTime);
            message.setCreatedOn(eventTime);
            message.setStatus("arrived");

            manager.runOnMainThread(new SendArrivedRunnable(this));
        }
    }

    public class SendArrivedRunnable implements Runnable {
        private final SendArrivedCallback cb;

        public SendArrivedRunnable(SendArrivedCallback cb) {
            this.cb = cb;
        }

        @Override
        public void run() {
            // Reports success with newId 1 on the main thread.
            cb.listener.onSendSuccess(cb.message, 1);
        }
    }

    /**
     * Used by sendAfterSessionCheck; it records the session's last message and event times, and
     * when updateStamp is set it stores the message status or new id.
     */
    public class RetrySendCallback implements ApiClient.SendCallback {

        private boolean updateStamp;
        private final MessageListener listener;
        private final BlockInfo message;
        private final ChatManager manager;

        public RetrySendCallback(ChatManager manager, BlockInfo message, boolean updateStamp, MessageListener listener) {
            super();
            this.manager = manager;
            this.message = message;
            this.updateStamp = updateStamp;
            this.listener = listener;
        }

        @Override
        public void onFailure(int code, String error) {
            message.setStatus("failed");

            if (updateStamp) {
                manager.messageStore.updateMessage(message);
            }

            listener.onSendFailed(message, code, error);
        }

        @Override
        public void onSent(String date, long eventTime) {

            // These times advance even when updateStamp is false, so later history and session
            // fetches start after this message.
            manager.store.setLastMessageTime(currentSession, TimeUtils3.parseTime(date));

            manager.store.setLastEventTime(currentSession, eventTime);

            long serverTime = TimeUtils3.parseTime(date);

            // The local id is saved for updateMessageId before being replaced. stampMessage then
            // copies the new server id into extra and sets createdOn to now, so for server time
            // 9000 extra becomes "9000".
            long clientTime = message.getId();
            message.setId(serverTime);
            stampMessage(message, System.currentTimeMillis());
            message.setStatus("arrived");
            message.setType("sdk");

            if (updateStamp) {
                manager.messageStore.updateMessageId(message, clientTime);
            }

            manager.runOnMainThread(new RetrySendRunnable(this));
        }
    }

    public class RetrySendRunnable implements Runnable {
        private final RetrySendCallback cb;

        public RetrySendRunnable(RetrySendCallback cb) {
            this.cb = cb;
        }

        @Override
        public void run() {
            // Reports success with newId 19998, distinct from the 1 used by the other send paths.
            cb.listener.onSendSuccess(cb.message, 19998);
        }
    }

    /**
     * Posts queue positions to the main thread; failures are passed on directly on the ApiClient's
     * thread.
     */
    public class QueueStatusWrapper implements ApiClient.QueueCallback {
        private final ChatManager chatManager;
        private final ApiClient.QueueCallback callback;

        public QueueStatusWrapper(ChatManager chatManager, ApiClient.QueueCallback callback) {
            super();
            this.chatManager = chatManager;
            this.callback = callback;
        }

        @Override
        public void onFailure(int code, String error) {
            callback.onFailure(code, error);
        }

        @Override
        public void onPosition(int position) {
            chatManager.runOnMainThread(new QueueStatusRunnable(this, position));
        }
    }

    public class QueueStatusRunnable implements Runnable {
        private final QueueStatusWrapper owner;
        private final int position;

        public QueueStatusRunnable(QueueStatusWrapper owner, int position) {
            this.owner = owner;
            this.position = position;
        }

        @Override
        public void run() {
            // Outside agent mode the position is reported as 0 whatever the server returned.
            owner.callback.onPosition(owner.chatManager.agentMode ? position : 0);
        }
    }

    public class SessionOpenRunnable implements Runnable {
        private final ApiClient.AgentCallback callback;
        private final ChatManager manager;

        public SessionOpenRunnable(ChatManager manager, ApiClient.AgentCallback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Runs on the main thread. With a callback, the 10 newest local messages are loaded
            // (Long.MAX_VALUE puts no upper time limit) and reported; the socket service restarts
            // with message sync either way.
            if (callback != null) {

                MessageFetcher.getInstance(manager.context).loadMessages(Long.MAX_VALUE, 10, new SessionMessagesCallback(this));
            }

            Intent intent = new Intent(manager.context, MeiQiaService.class);
            intent.setAction("ACTION_OPEN_SOCKET");
            intent.putExtra("KEY_BOOLEAN_SYNC_MSG", true);
            try {
                manager.context.startService(intent);
            } catch (Throwable e) {

            }
        }
    }

    /**
     * Reports the assignment using the manager's state at load time, then gathers messages of the
     * current conversation whose read state is not 3 and broadcasts them.
     */
    public class SessionMessagesCallback implements MessageListCallback {
        private final SessionOpenRunnable opener;

        public SessionMessagesCallback(SessionOpenRunnable opener) {
            this.opener = opener;
        }

        @Override
        public void onMessagesLoaded(List<BlockInfo> last10) {
            // The callback gets the manager's fields as they are now, not the values from the
            // server response that triggered this.
            opener.callback.onAssigned(opener.manager.agentMode, opener.manager.agent, opener.manager.conversation, last10);
            if (last10 == null || last10.size() == 0) {
                return;
            }
            if (opener.manager.conversation != null) {
                Conversation waitReadConversation = new Conversation();
                waitReadConversation.setId(opener.manager.conversation.getId());

                List<BlockInfo> waitReadMessages = new ArrayList<BlockInfo>();
                for (BlockInfo msg : last10) {
                    int messageStatus = msg.getReadState();
                    long conversationId = opener.manager.conversation.getId();
                    long messageConversationId = msg.getConversationId();
                    if (messageStatus != 3
                            && conversationId == messageConversationId) {
                        waitReadMessages.add(msg);
                    }
                }
                if (waitReadMessages.size() > 0) {
                    waitReadConversation.setMessages(waitReadMessages);
                    // The pending conversation is cached under a fixed key before the broadcast,
                    // so receivers can look it up.
                    WeakObjectCache.getInstance().put("ONLINE_MARK_READ_CONVERSATION_KEY", waitReadConversation);
                    opener.manager.broadcastMessagesRead(waitReadConversation.getId(), waitReadMessages);
                }

            }
        }

        @Override
        public void onFailure(int code, String error) {
            opener.callback.onFailure(code, error);
        }
    }

    public void sendReadReceipt(String trackId) {
        apiClient.markMessagesRead(trackId);
    }

    public void markMessageReadById(long convId) {
        messageStore.markMessageRead(convId);
    }

    public void broadcastMessageRead(long msgId) {
        // 广播消息已读
        BlockInfo message = messageStore.getMessage(msgId);
        // Broadcasts only for a stored message whose read state is not 3; an unknown id does
        // nothing.
        if (message != null && message.getReadState() != 3) {
            Intent intent = new Intent("ACTION_MARK_MESSAGE_READ");
            intent.putExtra("message_id", msgId);
            context.sendBroadcast(intent);
        }
    }

    public final void broadcastMessagesRead(final long convId, final List<BlockInfo> messages) {
        // An empty list sends nothing; any exception while building or sending the broadcast is
        // swallowed.
        if (messages.size() == 0) {
            return;
        }

        try {
            Intent intent = new Intent("ACTION_MARK_MESSAGES_READ");

            intent.putExtra("message_ids", ChatUtils.getMessageIds(messages));
            intent.putExtra("conv_id", convId);
            context.sendBroadcast(intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * 设备信息有变化或尚未上报时上报到服务端
     */
    public final void ensureSessionInit(String trackId, final DownloadCallback6 listener) {
        try {
            // Device info is stored per session; here the current session's and the target track
            // id's stored values are compared with a fresh snapshot.
            String currentDeviceInfo = store.getDeviceInfo(currentSession);
            final VisitorSession session = messageStore.getSessionByTrackId(trackId);
            final String sessionDeviceInfo = store.getDeviceInfo(session);
            Map<String, Object> deviceInfo = ChatUtils.getDeviceInfo(context);
            final String latestDeviceInfo = JsonUtils3.toJson(deviceInfo).toString();
            // The upload is skipped only when both stored values are non-empty and the current one
            // equals the fresh JSON; everything else uploads.
            if (!TextUtils.isEmpty(sessionDeviceInfo) && !TextUtils.isEmpty(currentDeviceInfo)
                    && (TextUtils.isEmpty(currentDeviceInfo) || currentDeviceInfo.equals(latestDeviceInfo))) {
                if (listener != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess();
                        }
                    });
                }
            } else {
                apiClient.updateDeviceInfo(trackId, deviceInfo, new BaseListener2() {
                    @Override
                    public void onSuccess() {
                        VisitorSession target;
                        // The new info is saved to the target session when it had none, otherwise
                        // to currentSession.
                        if (TextUtils.isEmpty(sessionDeviceInfo)) {
                            target = session;
                        } else {
                            target = currentSession;
                        }
                        store.saveDeviceInfo(target, latestDeviceInfo);
                        if (listener != null) {
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        if (listener != null) {
                            listener.onFailure(code, error);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception in the comparison, for example from the lookup, is posted as 20000
            // "UNKNOW".
            if (listener != null) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(20000, "UNKNOW");
                    }
                });
            }
        }
    }

    /**
     * 拉取指定访客的消息，id 为空时使用当前 session
     */
    public void fetchSessionMessages(String id, MessageListCallback callback) {
        String begin;
        int enterpriseId;
        String trackId;
        VisitorSession session;
        long stamp;
        // With no id, the current session is used. The start time is the later of the last sync
        // and last event times, so sync 500 and event 800 give 800.
        if (TextUtils.isEmpty(id)) {
            // 取两个时间戳中较晚的一个
            stamp = store.getLastSyncTime(currentSession);
            long eventStamp = store.getLastEventTime(currentSession);
            if (stamp <= eventStamp) {
                stamp = eventStamp;
            }
            begin = TimeUtils3.formatTime(stamp);
            enterpriseId = Integer.parseInt(currentSession.getEnterpriseId());
            trackId = currentSession.getTrackId();
            session = currentSession;
        } else {
            // An id is tried as a track id and then as a customized id; if neither matches, the
            // call repeats for the current session.
            session = messageStore.getSessionByTrackId(id);
            if (session == null) {
                session = messageStore.getSessionByCustomizedId(id);
            }
            if (session == null) {
                fetchSessionMessages(null, callback);
                return;
            }
            stamp = store.getLastSyncTime(session);
            long eventStamp = store.getLastEventTime(session);
            if (stamp <= eventStamp) {
                stamp = eventStamp;
            }
            begin = TimeUtils3.formatTime(stamp);
            enterpriseId = Integer.parseInt(session.getEnterpriseId());
            trackId = session.getTrackId();
        }
        // The chosen stamp also goes to SessionFetchCallback, where it marks which messages are
        // already known.
        apiClient.getMessages(trackId, pageSize, 0, enterpriseId, begin, 1, new SessionFetchCallback(this, session, begin, stamp, callback));
    }

    /**
     * Runs a server page and then history into one list, then passes it to FetchListCallback for
     * filtering and storage; a 404 counts as no messages.
     */
    public class SessionFetchCallback implements MessageListCallback {
        private final ChatManager chatManager;
        private final MessageListCallback callback;
        private final String begin;
        private final long cachedStamp;
        private final VisitorSession session;

        public SessionFetchCallback(ChatManager chatManager, VisitorSession session, String begin, long cachedStamp, MessageListCallback callback) {
            this.chatManager = chatManager;
            this.session = session;
            this.begin = begin;
            this.cachedStamp = cachedStamp;
            this.callback = callback;
        }

        @Override
        public void onMessagesLoaded(List<BlockInfo> messages) {
            chatManager.loadHistory(session, begin, messages, new FetchListCallback(this));
        }

        @Override
        public void onFailure(int code, String error) {
            if (callback != null) {
                // A 404 gives an empty list rather than an error; both outcomes arrive on the
                // ApiClient's thread, not posted.
                if (code == 404) {
                    callback.onMessagesLoaded(new ArrayList<BlockInfo>());
                } else {

                    callback.onFailure(code, error);
                }
            }
        }
    }

    public class FetchListCallback implements MessageListCallback {
        private final SessionFetchCallback sessionFetch;

        public FetchListCallback(SessionFetchCallback sessionFetch) {
            super();
            this.sessionFetch = sessionFetch;
        }

        @Override
        public void onMessagesLoaded(List<BlockInfo> messages) {
            // Known and client messages are removed before storing, so only new incoming messages
            // are inserted and returned.
            sessionFetch.chatManager.removeStaleMessages(messages, sessionFetch.cachedStamp);
            if (sessionFetch.callback != null) {
                // Insertion happens only when there is a callback, so calling without one fetches
                // but stores nothing.
                sessionFetch.chatManager.messageStore.insertMessages(messages);
                sessionFetch.chatManager.runOnMainThread(new FetchResultRunnable(this, messages));
            }
        }

        @Override
        public void onFailure(int code, String error) {
            if (sessionFetch.callback != null) {
                if (code == 404) {
                    sessionFetch.callback.onMessagesLoaded(new ArrayList<BlockInfo>());
                } else {
                    sessionFetch.callback.onFailure(code, error);
                }
            }
        }
    }

    /**
     * Removes in place through the iterator, which needs a mutable list.
     */
    public final void removeStaleMessages(List<BlockInfo> messages, long limitStamp) {
        Iterator<BlockInfo> iterator = messages.iterator();
        while (iterator.hasNext()) {
            BlockInfo m = iterator.next();
            // A message counts as stale if its action is ending, if it was created at or before
            // the limit, or if the client sent it. With limit 800: an agent message at 800 is
            // removed, one at 801 is kept, and a client message at 900 is removed.
            boolean staleMessage = "ending".equals(m.getAction()) || m.getCreatedOn() <= limitStamp
                    || "client".equals(m.getFromType());
            if (staleMessage) {
                iterator.remove();
            }
        }
    }

    public class FetchResultRunnable implements Runnable {
        private final FetchListCallback owner;
        private final List<BlockInfo> messages;

        public FetchResultRunnable(FetchListCallback owner, List<BlockInfo> messages) {
            this.owner = owner;
            this.messages = messages;
        }

        @Override
        public void run() {
            // Delivers the filtered list on the main thread; this runnable is created only when a
            // callback exists.
            owner.sessionFetch.callback.onMessagesLoaded(messages);
        }
    }

    public void requestSessionMessages(String customizedId, final TextCallback listener) {
        // Requests the visitor for this customized id, but TextRetryListener saves the session
        // with an empty customized id.
        apiClient.requestVisitor(customizedId, new TextRetryListener(listener));
    }

    public void updateVisitorAttrs(String customizedId, final Map<String, Object> attrs, final Map<String, String> cTokens, final DownloadCallback6 callback) {
        // The id is tried as a track id, then as a customized id; an unknown id opens a custom
        // session first and submits once its track id arrives.
        VisitorSession session = messageStore.getSessionByTrackId(customizedId);
        if (session == null) {
            session = messageStore.getSessionByCustomizedId(customizedId);

            if (session == null) {
                openCustomSession(customizedId, new MeiqiaCallback() {
                    @Override
                    public void onSessionReady(String trackId) {
                        submitFormData(trackId, attrs, cTokens, callback);
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        if (callback != null) {
                            callback.onFailure(code, error);
                        }
                    }
                });

                return;
            }
        }

        submitFormData(session.getTrackId(), attrs, cTokens, callback);
    }

    public void closeApiClient() {
        // Closes the instance returned by ApiClient.getInstance(), the same call the constructor
        // used to set apiClient.
        ApiClient.getInstance().close();
    }
}
