package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.sdk.adnet.core.Request;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Keeps the timestamps that decide when the domain config is fetched again. Status 101 (success)
 * and 102 (failure) are posted to the main-looper handler, which clears requesting and
 * updating_state.
 */
public class TncManager implements RefreshListener, CallbackHandler.UrlProcessor {
    public final Context context;
    public final boolean syncMode;
    public volatile boolean loaded = false;

    public boolean requesting = false;
    public AtomicBoolean updating_state = new AtomicBoolean(false);

    public long last_refresh_time = 0L;
    public long last_request_time = 0L;
    public boolean firstTime = true;

    public static TncManager instance;
    public volatile boolean forceRefresh = false;

    public final CallbackHandler handler = new CallbackHandler(Looper.getMainLooper(), this);

    public TncManager(Context context, boolean syncMode) {
        this.context = context;
        this.syncMode = syncMode;
    }

    public static TncManager getInstance(Context context) {
        synchronized (TncManager.class) {
            if (instance == null) {
                boolean isMainProcess = ProcessUtil.isMainProcess(context);
                // The application context is kept so the singleton does not hold on to an
                // Activity. syncMode is true only in the main process.
                instance = new TncManager(context.getApplicationContext(), isMainProcess);
                FileUtils2.register(instance);
            }
            return instance;
        }
    }

    public static void onNetworkChange(Context context) {
        final TncManager tncManager = TncManager.instance;
        if (tncManager == null) return;
        // The main process checks with isWifi true. Other processes pass false through
        // refreshConfig and only refresh when last_refresh_time is still 0.
        if (ProcessUtil.isMainProcess(context)) {
            tncManager.tryRefreshConfig(true);
        } else {
            tncManager.refreshConfig();
        }
    }

    // 当缓存时长>1小时，则重新拉取配置
    public synchronized void refreshIfStale() {
        // 3600000 ms is one hour. The time is stamped before the delegate runs, so a refresh that
        // throws is not retried for another hour.
        if (System.currentTimeMillis() - last_refresh_time > 3600000L) {
            last_refresh_time = System.currentTimeMillis();

            try {
                if (ConfigManager.getInstance().getDelegate() != null) {
                    ConfigManager.getInstance().getDelegate().refresh();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void refreshConfig() {
        tryRefreshConfig(false);
    }

    public final void fetchAppConfig(final int index) {
        final String[] configHosts = getDomains();
        // Hosts are tried in order. Every failure on host index moves on to index + 1, so with 3
        // hosts at most 3 requests are made. Running past the last host ends the attempt with 102.
        if (configHosts == null || configHosts.length <= index) {
            sendStatus(102);
            return;
        }
        String host = configHosts[index];

        if (TextUtils.isEmpty(host)) {
            sendStatus(102);
            return;
        }

        try {

            String configUrl = buildConfigUrl(host);
            if (TextUtils.isEmpty(configUrl)) {
                sendStatus(102);
                return;
            }
            JSONObject body = new JSONObject();
            final Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(0, configUrl, body, new NetResponse.Listener<JSONObject>() {
                @Override
                public void onSuccess(NetResponse<JSONObject> resp) {
                    JSONObject result = resp.result;

                    if (result == null) {
                        fetchAppConfig(index + 1);
                        return;
                    }

                    String message = null;
                    try {
                        message = result.getString("message");
                    } catch (Exception ignored) {
                    }

                    if (!"success".equals(message)) {
                        fetchAppConfig(index + 1);
                        return;
                    }

                    try {
                        boolean success = parseAndSave(result);
                        if (success) {
                            sendStatus(101);
                        } else {
                            fetchAppConfig(index + 1);

                        }
                    } catch (Exception ignored) {
                        fetchAppConfig(index + 1);
                    }
                }

                @Override
                public void onFailure(NetResponse<JSONObject> resp) {
                    fetchAppConfig(index + 1);
                }
            });

            RetryPolicy2 policy = new RetryPolicy2();
            policy.setTimeoutMs(10000);
            // One attempt per host with a 10 s timeout. The host list supplies the retries.
            policy.setMaxRetries(0);
            jsonObjectRequest.setRetryPolicy(policy).build(FileUtils2.getRequestQueue(context));
        } catch (Throwable e) {
            com.bytedance.sdk.adnet.d.d.logDebug("AppConfig", "try app config exception: " + e);
        }
    }

    public synchronized void tryRefreshConfig(boolean isWifi) {
        if (syncMode) {
            refreshIfDue(isWifi);
        } else if (last_refresh_time <= 0L) {
            try {
                com.bytedance.sdk.openadsdk.n.e.b(new com.bytedance.sdk.openadsdk.n.g("adnet tryRefreshConfig") {
                    @Override
                    public void run() {
                        refreshIfStale();
                    }
                });
            } catch (Throwable ignored) {
            }
        }
    }

    public final boolean parseAndSave(Object responseObj) throws Exception {
        final JSONObject jsonData;
        if (responseObj instanceof String) {
            String responseData = (String) responseObj;
            // Only String input is checked for message "success" here. fetchAppConfig checks it
            // before passing a JSONObject.
            if (TextUtils.isEmpty(responseData)) return false;

            jsonData = new JSONObject(responseData);

            String message = jsonData.getString("message");
            if (!"success".equals(message)) return false;
        } else if (responseObj instanceof JSONObject) {
            jsonData = (JSONObject) responseObj;
        } else {
            jsonData = null;
        }
        if (jsonData == null) {
            return false;
        }
        // getJSONObject throws when "data" is missing, so nothing is persisted or applied.
        final JSONObject data = jsonData.getJSONObject("data");

        synchronized (this) {
            SharedPreferences shared = context.getSharedPreferences("ss_app_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();

            // Only the fetch time is persisted. The config itself goes to the delegate.
            editor.putLong("last_refresh_time", System.currentTimeMillis());

            editor.apply();
        }

        if (ConfigManager.getInstance().getDelegate() != null) {
            ConfigManager.getInstance().getDelegate().apply(data);
        }
        return true;
    }

    public final String buildConfigUrl(String host) {
        if (TextUtils.isEmpty(host)) return null;

        Address address = FileUtils2.getInstance().getAddress(context);

        UrlBuilder builder = new UrlBuilder("https://" + host + "/get_domains/v4/");

        // Location is sent only when both latitude and longitude are present. The city name is
        // percent-encoded.
        if (address != null && address.hasLatitude() && address.hasLongitude()) {
            builder.addParam("latitude", address.getLatitude());
            builder.addParam("longitude", address.getLongitude());
            String city = address.getLocality();

            if (!TextUtils.isEmpty(city)) {
                builder.addParam("city", Uri.encode(city));
            }
        }

        if (forceRefresh) {
            builder.addParam("force", 1);
        }

        try {
            // SUPPORTED_ABIS exists from API 21. Its first entry is the preferred ABI.
            builder.addParam("abi", Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? Build.CPU_ABI : Build.SUPPORTED_ABIS[0]);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        builder.addParam("aid", FileUtils2.getInstance().getAid());
        builder.addParam("device_platform", FileUtils2.getInstance().getPlatform());
        builder.addParam("channel", FileUtils2.getInstance().getChannel());
        builder.addParam("version_code", FileUtils2.getInstance().getVersionCode());
        builder.addParam("custom_info_1", FileUtils2.getInstance().getCustomInfo());

        return builder.toString();
    }

    public final void sendStatus(int msg) {
        Handler statusHandler = handler;
        if (statusHandler != null) {
            statusHandler.sendEmptyMessage(msg);
        }
    }

    public synchronized void loadLastRefreshTime() {
        // The stored time is read once per instance.
        if (loaded) return;
        loaded = true;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ss_app_config", Context.MODE_PRIVATE);
        long oldRefreshTime = sharedPreferences.getLong("last_refresh_time", 0L);
        long now = System.currentTimeMillis();
        // A stored time later than now, for example after the clock moved back, is clamped to now.
        // Otherwise now - last_refresh_time would stay negative and never count as stale.
        if (oldRefreshTime > now) {
            oldRefreshTime = now;
        }
        last_refresh_time = oldRefreshTime;

        if (ConfigManager.getInstance().getDelegate() != null) {
            ConfigManager.getInstance().getDelegate().load();
        }
    }

    public boolean startRefresh(boolean isWifi) {
        com.bytedance.sdk.adnet.d.d.logDebug("TNCManager", "doRefresh: updating state " + updating_state.get());
        // compareAndSet lets only one refresh run at a time. The flag is cleared by handleMessage,
        // or here when fetchIfNeeded throws.
        if (!updating_state.compareAndSet(false, true)) {
            com.bytedance.sdk.adnet.d.d.logDebug("TNCManager", "doRefresh, already running");
            return false;
        }

        // Only Wi-Fi attempts stamp last_request_time, which feeds the 2-minute throttle in
        // refreshIfDue.
        if (isWifi) {
            last_request_time = System.currentTimeMillis();
        }

        com.bytedance.sdk.openadsdk.n.e.b(new com.bytedance.sdk.openadsdk.n.g("adnet doRefresh") {
            @Override
            public void run() {
                doRefresh(isWifi);
            }
        });
        return true;
    }

    public void doRefresh(boolean isWifi) {
        com.bytedance.sdk.adnet.d.d.logDebug("TNCManager", "doRefresh, actual request");
        loadLastRefreshTime();
        requesting = true;

        // Off Wi-Fi no request is made. The persisted time is still loaded, then 102 is posted.
        if (!isWifi) {
            handler.sendEmptyMessage(102);
            return;
        }

        try {
            fetchIfNeeded();
        } catch (Exception e) {
            updating_state.set(false);
        }
    }

    public final void refreshIfDue(boolean isWifi) {
        if (requesting) return;

        // 开机首次强制刷新
        if (firstTime) {
            firstTime = false;
            // Zeroing both times makes the first check after start always pass.
            last_refresh_time = 0;
            last_request_time = 0;
        }

        // 3 h on Wi-Fi, 12 h otherwise, and also more than 120000 ms since the last request.
        // Example: on Wi-Fi, refreshed 4 h ago but requested 1 min ago, the check is skipped.
        long delay = isWifi ? 3 * 3600000 : 12 * 3600000;
        long now = System.currentTimeMillis();
        if ((now - last_refresh_time) > delay && (now - last_request_time) > 2 * 60000) {
            // The argument only picked the interval. The real network state decides from here on.
            // Before the first load, startRefresh runs even off Wi-Fi so the persisted time gets
            // read.
            isWifi = NetworkStateUtils.isWifi(context);
            if (!loaded || isWifi) {
                startRefresh(isWifi);
            }
        }
    }

    public final boolean fetchIfNeeded() {
        final String[] configHosts = getDomains();

        if (configHosts == null || configHosts.length == 0) {
            sendStatus(102);
            return false;
        }

        // The outcome is reported through the handler, not the return value.
        fetchAppConfig(0);
        return false;
    }

    public String[] getDomains() {
        String[] configHosts = FileUtils2.getInstance().getDomains();

        // Never returns null. An empty or missing list becomes an empty array.
        if (configHosts == null || configHosts.length <= 0) {
            configHosts = new String[0];
        }

        return configHosts;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101: {
                requesting = false;
                last_refresh_time = System.currentTimeMillis();
                com.bytedance.sdk.adnet.d.d.logDebug("TNCManager", "doRefresh, succ");
                if (firstTime) {
                    refreshConfig();
                }
                updating_state.set(false);
                break;
            }

            case 102: {
                requesting = false;
                if (firstTime) {
                    refreshConfig();
                }
                com.bytedance.sdk.adnet.d.d.logDebug("TNCManager", "doRefresh, error");
                updating_state.set(false);
                break;
            }
        }
    }

    @Override
    public String processUrl(String originUrl) {
        if (!TextUtils.isEmpty(originUrl)) {
            // On the main thread the URL is only rewritten. Reading preferences or starting a
            // refresh happens only on other threads.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                try {
                    originUrl = ConfigManager.getInstance().rewriteUrl(originUrl);
                } catch (Throwable ignored) {
                }
            } else {
                try {
                    if (syncMode) {
                        loadLastRefreshTime();
                    } else {
                        refreshIfStale();
                    }
                    originUrl = ConfigManager.getInstance().rewriteUrl(originUrl);
                } catch (Throwable ignored) {
                }
            }
        }
        return originUrl;
    }
}
