/*
 * Exposes @JavascriptInterface methods that let a page in an X5 WebView call into the app, and a
 * runJs helper that sends results back by evaluating window functions in that same WebView. Calls
 * from the page arrive off the UI thread, so most methods take the Activity from a weak reference,
 * return early if it is gone, and post their work with runOnUiThread. Some page requests (back
 * interception, back-dialog text, the resume/pause flag, the crop flag, the reward callback) are
 * only stored in public fields rather than acted on at once. Account data comes from
 * AccountManager, analytics go through EventTracker2, and title-bar and user-info hooks go through
 * the UserInfoView given to setHost.
 */
package app.core;

import com.lannevel.box.BaseApplication;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appbox.baseutils.GlobalConfig;
import com.lannevel.box.account.WithDrawActivity;
import com.lannevel.box.home.HomeActivity;
import com.lannevel.box.x5Webview.X5WebViewActivity;
import com.meiqia.core.MQScheduleRule;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.video.lzms.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js 被调用
 */
public class X5JsBridge {

    private static final String LOG_TAG = "InJavaScriptLocalObj";

    /**
     * Optional view set by setHost; the user-info listener methods and setBackVisible skip it
     * while it is null.
     */
    public UserInfoView host;

    /**
     * Last toast shown by showToast, kept so the next call can cancel it and replace it instead of
     * letting messages queue.
     */
    public Toast toast;

    /**
     * WebView the page runs in; canBack returns false and runJs and backPage do nothing while it
     * is null.
     */
    public WebView webView;

    /**
     * Held weakly so the bridge does not keep a finished Activity from being collected; each use
     * checks get() for null before touching it.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Set by setResumePauseListener: true for any non-zero value sent by the page, false for 0.
     */
    public boolean resumePauseEnabled = false;

    /**
     * Written by getImageFileToJs each time the image dialog is requested; any non-zero needCrop
     * value from the page makes it true.
     */
    public boolean  needCrop = false;//是否需要裁切选择图片
    public String photoPath;
    public String cropPath;

    /**
     * Mirrors the last register or unregister call from the page, recorded even when no host is
     * attached yet.
     */
    public boolean isUserInfoListening = false;

    public String cashExchangeInfo;

    public String pendingTitle;

    //  <editor-fold desc="返回按钮相关 start">

    //是否拦截返回按钮
    public boolean interceptBack = false;

    //是否显示退出弹窗
    public boolean backDialogShow = false;

    /**
     * Set together with backDialogShow by setShowBackDialog; it becomes an empty string when the
     * page omits the key.
     */
    public String backDialogTitle;

    public String backDialogMsg;
    //</editor-fold desc="返回按钮相关 end">


    // 激励视频回调
    public AdManager.RewardCallback rewardListener;


    /**
     * Stores the WebView directly and the Activity only weakly; host, rewardListener and the
     * page-driven flags keep their defaults until setHost or the page fills them.
     */
    public X5JsBridge(@NonNull final Activity activity,@NonNull WebView mWebView) {
        super();
        activityRef = new WeakReference<>(activity);
        webView = mWebView;
    }

    public X5JsBridge(@NonNull final Activity activity, @NonNull WebView mWebView, String s) {
        super();
        activityRef = new WeakReference<>(activity);
        webView = mWebView;
    }

    /**
     * Returns false when there is no WebView, otherwise whether its history holds an earlier
     * entry.
     */
    @JavascriptInterface
    public boolean canBack() {
        return webView != null ? webView.canGoBack() : false;
    }

    public void handleFile(File localTempImageFile) {

    }

    /* 返回用户金币数 */
    @JavascriptInterface
    public long getUserCoin() {
        // The coin count is read from AccountManager on every call, so the page sees the current
        // value rather than a copy kept by the bridge.
        AppLog2.logDebug("getUserCoin", "" + AccountManager.getInstance().getGoldCoins());
        return AccountManager.getInstance().getGoldCoins();
    }

    /**
     * Builds the callback that openRewardVideoAd and openRewardVideoAd2 hand to AdManager; until
     * this runs rewardListener is null, so a page that wants completion, close or failure
     * notifications must call this first. Each callback forwards the placement through runJs to
     * the matching window function.
     */
    @JavascriptInterface
    public void setOnRewardAdListener() {
        AppLog2.logDebug(LOG_TAG, "setOnRewardAdListener");
        rewardListener = new AdManager.RewardCallback() {
            @Override
            public void onRewardComplete(String placement) {
                // For placement p1 this evaluates window.WatchAwardedVideoSuccessed('p1'); inside
                // the try/catch wrapper made by buildTryCatchJs.
                runJs("window.WatchAwardedVideoSuccessed('"+placement+"');");
            }

            @Override
            public void onRewardClose(String placement) {
                runJs("window.WatchAwardedVideoClosed('"+placement+"');");
            }

            @Override
            public void onError(String placement) {
                runJs("window.WatchAwardedVideoFailed('"+placement+"');");
            }
        };
    }

    /**
     * Loads AdManager's default reward slot on the UI thread with whatever rewardListener is set
     * when the posted task runs; the three arguments do not affect which slot is used.
     */
    @JavascriptInterface
    public void openRewardVideoAd(String s, int i, String s1) {
        AppLog2.logDebug(LOG_TAG, "openRewardVideoAd");
        WeakReference<Activity> ref = this.activityRef;
        if (ref == null) return;
        Activity activity = ref.get();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            AdManager.getInstance().loadRewardVideoWithCallback(rewardListener, AdManager.getRewardSlotId(), null);
        });
    }

    @JavascriptInterface
    public void openRewardVideoAd1(String s) {
        if (activityRef == null) return;
    }


    /**
     * The payload is JSON whose ad_slot_id chooses the reward slot, falling back to AdManager's
     * default when the key is missing. For {"ad_slot_id":12} slot 12 is loaded; for malformed JSON
     * the exception is printed and the default slot is still loaded, because slotId is initialised
     * before parsing.
     */
    @JavascriptInterface
    public void openRewardVideoAd2(String payload) {
        AppLog2.logDebug(LOG_TAG, "openRewardVideoAd2 payload" + payload);
        WeakReference<Activity> ref = this.activityRef;
        if (ref == null) return;
        Activity activity = ref.get();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            int slotId = AdManager.getRewardSlotId();
            try {
                JSONObject gObject = new JSONObject(payload);
                int game_id = gObject.optInt("game_id", 0);
                slotId = gObject.optInt("ad_slot_id", AdManager.getRewardSlotId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppLog2.logDebug(LOG_TAG, "openRewardVideoAd2 ad_slot_id=" + slotId +"  payload=" + payload);
            AdManager.getInstance().loadRewardVideoWithCallback(rewardListener, slotId, null);
        });
    }




    /**
     * Dispatches on the page field of a JSON object; need_login, false when absent, only matters
     * for wallet_balance and with_draw_page, where a logged-out user gets the login dialog
     * instead. An empty argument or an unknown page value does nothing, and parse failures are
     * printed and swallowed.
     */
    @JavascriptInterface
    public void goToPage(final String json) {

        AppLog2.logTimed("goToPage json=" + json);
        if (TextUtils.isEmpty(json)) return;

        try {
            final JSONObject jsonObject = new JSONObject(json);
            final String page = jsonObject.optString("page");
            final boolean needLogin = jsonObject.optBoolean("need_login");

            final Activity activity = activityRef.get();
            if (activity != null) {
                // Parsing happens on the calling thread, but every branch runs on the UI thread
                // because each one shows a dialog or starts or finishes an Activity.
                activity.runOnUiThread(() -> {
                    if ("wallet_balance".equals(page)) {
                        // In the wallet_balance branch the login dialog is the only action taken.
                        if (!AccountManager.getInstance().isLoggedIn() && needLogin) {
                            LoginHelper.showLoginDialog(activity);
                            return;
                        }
                    } else if ("with_draw_page".equals(page)) {
                        if (!AccountManager.getInstance().isLoggedIn() && needLogin) {
                            LoginHelper.showLoginDialog(activity);
                            return;
                        } else {
                            // Reached when the user is logged in or need_login is false.
                            final Intent intent = new Intent(activity, WithDrawActivity.class);
                            activity.startActivity(intent);
                        }

                    } else if ("go_login".equals(page)) {//登录页面
                        // close_current_page defaults to true, so {"page":"go_login"} alone shows
                        // the login dialog and also finishes the current Activity.
                        boolean needClose = jsonObject.optBoolean("close_current_page", true);
                        LoginHelper.showLoginDialog(activity);
                        if (needClose) closePage();
                    } else if ("x5_webview".equals(page)) {//嵌套WebView
                        // A missing or empty url opens nothing; otherwise the new
                        // X5WebViewActivity gets a delayTime extra of 400.
                        String url = jsonObject.optString("url");
                        if (!TextUtils.isEmpty(url)) {
                            X5WebViewActivity.startWebViewActivity(activity, url, new X5WebViewActivity.IntentModifier() {
                                @Override
                                public void modify(Intent intent) {
                                    if (intent != null)
                                        intent.putExtra("delayTime", 400);
                                }
                            });
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the share URL held by AccountManager in a new X5WebViewActivity, on the UI thread.
     */
    @JavascriptInterface
    public void gotoShareActivity() {
        WeakReference<Activity> ref = this.activityRef;
        if (ref == null) return;
        Activity activity = ref.get();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            String shareUrl = AccountManager.getInstance().getShareWebUrl();
            X5WebViewActivity.startWebViewActivity(activity, shareUrl);

        });
    }


    /**
     * The argument only gates the call: an empty string returns at once, otherwise the shared text
     * is the first item of the current clipboard clip. An empty clipboard makes that lookup throw,
     * and the exception is printed so nothing is shared.
     */
    @JavascriptInterface
    public void appShare(String appShare) {
        AppLog2.logTimed("appShare json=" + appShare);
        if (TextUtils.isEmpty(appShare)) return;

        try {
            ClipboardManager cmb = (ClipboardManager) ActivityHolder.getInstance()
                    .getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            String nickname1 = cmb.getPrimaryClip().getItemAt(0).getText().toString();
            WeChatShare.from(ActivityHolder.getInstance().getActivity())
                    .shareText(65538, nickname1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the flag before forwarding so the requested state is kept even while host is still
     * null.
     */
    @JavascriptInterface
    public void registerUserInfoListener() {
        AppLog2.logDebug(LOG_TAG, "registerUserInfoListener");
        isUserInfoListening = true;
        if (host != null) host.registerUserInfoListener();
    }

    /**
     * Clears the flag first and forwards to host only when one is attached.
     */
    @JavascriptInterface
    public void unRegisterUserInfoListener() {
        AppLog2.logDebug(LOG_TAG, "registerUserInfoListener");
        isUserInfoListening = false;
        if (host != null) host.unRegisterUserInfoListener();
    }


    /**
     * Expects an object with event_name and an optional param object; each param value is read
     * with getString, which turns numbers and booleans into their string form, and the map is sent
     * to EventTracker2. A missing param object sends an empty map, a missing event_name sends an
     * empty name, and invalid JSON sends nothing.
     */
    @JavascriptInterface
    public void statistics(String json) {
        AppLog2.logDebug(LOG_TAG, "statistics json=" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String event_name = jsonObject.optString("event_name");
            boolean need_td_upload = jsonObject.optBoolean("need_td_upload");
            JSONObject paramObject = jsonObject.optJSONObject("param");

            HashMap<String, String> paramMap = new HashMap<>();
            if (paramObject != null) {
                Iterator<String> it = paramObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    String value = paramObject.getString(key);
                    paramMap.put(key, value);
                }
            }
            EventTracker2.trackEvent(event_name, paramMap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a camera-or-gallery dialog and records needCrop from the JSON. No image is returned
     * here: the gallery path starts an activity for result with ImageSaver.REQUEST_PICK, so the
     * picked image arrives in the Activity's onActivityResult.
     */
    @JavascriptInterface
    public void getImageFileToJs(String json) {
        AppLog2.logDebug("getImageFileToJs", json);
        if (activityRef == null) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            int needCrop_ = jsonObject.optInt("needCrop", 0);
            String url = jsonObject.optString("url");
            needCrop = needCrop_ != 0;

            final Activity activity = activityRef.get();
            final Dialog dialog = new Dialog(activity, R.style.BaseDialog);
            dialog.setContentView(R.layout.item_popupwindows);
            //照相机
            TextView openCameraBtn = dialog.findViewById(R.id.item_popupwindows_camera);

            //相册
            TextView openGalleryBtn = dialog.findViewById(R.id.item_popupwindows_Photo);
            openCameraBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera choice only requests the CAMERA permission with request code 1
                    // and closes the dialog; no camera intent is started in this listener.
                    PermissionRequest permissionRequest  =   PermissionRequest.with(activity);
                    permissionRequest.setRequestCode(1);
                    permissionRequest.setPermissions(Manifest.permission.CAMERA);
                    permissionRequest.request();
                    dialog.dismiss();
                }
            });

            openGalleryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without storage permission both storage permissions are requested with code
                    // 101 and the dialog still closes, so the picker is not opened on this tap.
                    if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        //进行权限请求
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                101);
                    } else {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            Intent getAlbum = new Intent();
                            getAlbum.setAction(Intent.ACTION_GET_CONTENT);
                            getAlbum.setType("image/*");
                            activity.startActivityForResult(Intent.createChooser(getAlbum, "选择图片"),
                                    ImageSaver.REQUEST_PICK
                            );
                        } else {
                            Intent album = new Intent( Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            album.setType("image/*");
                            activity.startActivityForResult(Intent.createChooser(album, "选择图片"),
                                    ImageSaver.REQUEST_PICK);
                        }
                    }

                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hands the page the cashExchangeInfo string held by AccountManager.
     */
    @JavascriptInterface
    public String getCashExchangeInfo() {

        AppLog2.logDebug(LOG_TAG, "getCashExchangeInfo");

        return  AccountManager.getInstance().cashExchangeInfo;
    }


    /**
     * showToBottom picks the duration: true gives LENGTH_LONG, false LENGTH_SHORT. Any exception,
     * for example from a collected Activity, is swallowed without a log.
     */
    @JavascriptInterface
    public void showToast(String toast, boolean showToBottom) {

        try {
            if (this.toast != null) this.toast.cancel();
            this.toast = Toast.makeText(activityRef.get(), toast, showToBottom ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            this.toast.show();
        } catch (Exception e) {

        }

    }


    /**
     * Copies name to the clipboard, then starts the launcher activity of the package named in the
     * ComponentName from the application context, which is why FLAG_ACTIVITY_NEW_TASK is added. If
     * that app is not installed the start throws and the exception is printed.
     */
    @Deprecated
    @JavascriptInterface
    public void launchWeixinGZH(String name) {
        ClipboardManager cmb = (ClipboardManager) BaseApplication.getContext().
                getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(name);
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        try {
            BaseApplication.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts HomeActivity with from=jump_home_from_x5 and finishes the current Activity, both on
     * the UI thread; nothing happens once the Activity has been collected.
     */
    @JavascriptInterface
    public void jumpToHomeTab() {
        AppLog2.logDebug("jumpToHomeTab", "----js——call");
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("from", "jump_home_from_x5");
                activity.startActivity(intent);
                activity.finish();
            });
        }
    }


    /**
     * Finishes the Activity if it still exists; backPage and the go_login branch of goToPage end
     * here too.
     */
    @JavascriptInterface
    public void closePage() {
        if (activityRef != null) {
            final Activity activity = activityRef.get();
            if (activity != null) activity.finish();
        }
    }

    @JavascriptInterface
    public void logout() {
        AccountManager.getInstance().logoutSimple(true);
    }

    /**
     * Puts data on the clipboard as a plain-text clip labelled text; a null application context
     * returns early and other failures are swallowed.
     */
    @JavascriptInterface
    public void copyDataToClipboard(String data) {

        if (BaseApplication.getContext() == null) return;
        try {
            AppLog2.logDebug(LOG_TAG, "copyDataToClipboard:" + data);
            ClipboardManager cmb = (ClipboardManager) BaseApplication.getContext().
                    getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", data));
        } catch (Exception e) {

        }


    }

    /**
     * Joins the dot-separated parts of the version name into one integer: 1.2.3 becomes the string
     * 123 and then 123, and 2.10.0 becomes 2100. A null version name, or one that leaves no digits
     * or non-digit characters, makes the parse throw and the method returns -1.
     */
    @JavascriptInterface
    public int getClientVersion() {
        try {
            String versionName = GlobalConfig.getInstance().getVersionName();
            String[] parts = versionName.split("[.]");
            String digits = "";
            for (int i = 0; i < parts.length; i++) {
                digits += parts[i];
            }
            return Integer.valueOf(digits);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

    }

    /**
     * Steps the WebView history back one entry when possible, otherwise finishes the page through
     * closePage; the check and the step both run on the UI thread.
     */
    @JavascriptInterface
    public void backPage() {

        AppLog2.logTimed("backPage");

        if (activityRef == null) {
            AppLog2.logTimed("backPage normalActivity null");
            return;
        }
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> {
            if (X5JsBridge.this.webView == null) {
                return;
            }
            if (X5JsBridge.this.webView.canGoBack()) {
                X5JsBridge.this.webView.goBack();
            } else {//不能再返回了
                closePage();
            }
        });
    }

    /**
     * Forwards the flag to host.setTitleImageVisible on the UI thread; without a host nothing
     * changes.
     */
    @JavascriptInterface
    public void setBackVisible(final boolean visible) {

        if (activityRef == null) return;
        final Activity activity = activityRef.get();
        if (activity == null) return;

        activity.runOnUiThread(() -> {
            if (X5JsBridge.this.host == null) return;
            X5JsBridge.this.host.setTitleImageVisible(visible);
        });

    }


    /**
     * Returns the literal user_not_login for a logged-out user and error if building the JSON
     * throws, so the page must test for those before parsing. Otherwise it returns a JSON object
     * of account, device, channel and version fields, with support_statistics and
     * support_video_reward always true.
     */
    @JavascriptInterface
    public String getClientInfo() {
        try {
            if (!AccountManager.getInstance().isLoggedIn()) {
                return "user_not_login";
            }
            JSONObject jsonObject = new JSONObject();
            // Concatenating with an empty string stores the phone number as a string value.
            jsonObject.put("phone_num", "" + AccountManager.getInstance().getPhoneNumber());
            jsonObject.put("nick_name", AccountManager.getInstance().getNicknameLogged());
            jsonObject.put("user_id", AccountManager.getInstance().getUserIdValue());
            jsonObject.put("device_id", GlobalConfig.getInstance().getDeviceId());
            jsonObject.put("yid", AccountManager.getInstance().getYidLogged());
            jsonObject.put("support_statistics", true);
            jsonObject.put("support_video_reward", true);
            jsonObject.put("channel_name", GlobalConfig.getInstance().getChannelName());
            jsonObject.put("client_version", GlobalConfig.getInstance().getVersionName());
            jsonObject.put("package_name", GlobalConfig.getInstance().getPackageName());
            AppLog2.logDebug(LOG_TAG, "getClientInfo  result=" + jsonObject.toString());
            return jsonObject.toString();
        } catch (Exception e) {
            return "error";

        }

    }


    /**
     * Parses comment and id from the JSON, both staying null when it is malformed, builds the
     * client-info map and starts the conversation activity produced by ConversationIntentBuilder.
     * A non-empty id routes the conversation to that group with REDIRECT_GROUP; otherwise no group
     * or rule is set.
     */
    @JavascriptInterface
    public void startMQ(String json) {
        if (activityRef == null) return;
        AppLog2.logDebug("startMQ", json);
        Activity activity = activityRef.get();

        //设置图片加载器
        ImageLoader2.setImageLoader(new GlideImageLoader());

        String comment = null;
        String id = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            comment = jsonObject.optString("comment");
            id = jsonObject.optString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /**
         设置用户客户端自定义信息，客服能看到这些信息。
         **/
        Intent intent = null;
        HashMap<String, String> clientInfo_ = new HashMap<>();
        // The name falls back to the phone number when the nickname is null or empty; age comes
        // from getAgeFromBirthday, which gives 0 for a missing or unparseable birthday.
        clientInfo_.put("name", AccountManager.getInstance().getNicknameLogged() != null && StringUtils.isNotEmpty(AccountManager.getInstance().getNicknameLogged()) ?
                AccountManager.getInstance().getNicknameLogged() : AccountManager.getInstance().getPhoneNumber());
        clientInfo_.put("tel", AccountManager.getInstance().getPhoneNumber());
        clientInfo_.put("gender", AccountManager.getInstance().getGenderValue());
        clientInfo_.put("age", "" + getAgeFromBirthday(AccountManager.getInstance().getBirthDay()));
        if (StringUtils.isNotEmpty(comment)) clientInfo_.put("comment", comment);
        clientInfo_.put("email", AccountManager.getInstance().getYidLogged());


        // When the comment equals the literal compared here the yid becomes the customized id,
        // otherwise the user id does.
        String clientId = "广告".equals(comment) ? AccountManager.getInstance().getYidLogged() :
                AccountManager.getInstance().getUserIdValue();

        if (StringUtils.isNotEmpty(id)) {
            ConversationIntentBuilder mqConversationBuilder = new ConversationIntentBuilder(activity) ;
            mqConversationBuilder.setCustomizedId(clientId);
            mqConversationBuilder.setClientInfo(clientInfo_);
            mqConversationBuilder.updateClientInfo(clientInfo_);
            mqConversationBuilder.setScheduledGroup(id);
            mqConversationBuilder.setScheduleRule(MQScheduleRule.REDIRECT_GROUP);
            intent = mqConversationBuilder.build();
        } else {
            ConversationIntentBuilder mqConversationBuilder = new ConversationIntentBuilder(activity);
            mqConversationBuilder.setCustomizedId(clientId);
            mqConversationBuilder.setClientInfo(clientInfo_);
            mqConversationBuilder.updateClientInfo(clientInfo_);
            intent = mqConversationBuilder.build();
        }
        activity.startActivity(intent);

        // The start time is taken after startActivity returns; only onActivityDestroyed does work,
        // reporting the elapsed milliseconds as use_mq_time with type 0 and then closing the
        // MessageFetcher service. A conversation closed 90000 ms later sends duration 90000.
        final long startTime = System.currentTimeMillis();
        MQConfig.setActivityLifecycleCallback(new ConversationActivityCallback() {
            @Override
            public void onActivityStarted(MQConversationActivity conversationActivity) {

            }

            @Override
            public void onActivityCreated(MQConversationActivity conversationActivity, Bundle bundle) {

            }

            @Override
            public void onActivitySaveInstanceState(MQConversationActivity conversationActivity, Bundle bundle) {

            }

            @Override
            public void onActivityPaused(MQConversationActivity conversationActivity) {

            }

            @Override
            public void onActivityStopped(MQConversationActivity conversationActivity) {


            }

            @Override
            public void onActivityResumed(MQConversationActivity conversationActivity) {
            }

            @Override
            public void onActivityDestroyed(MQConversationActivity conversationActivity) {
                long dura = System.currentTimeMillis() - startTime;
                HashMap<String, String> parames = new HashMap<>();
                parames.put("duration", String.valueOf(dura));
                parames.put("type", "0");
                EventTracker2.trackEvent("use_mq_time", parames);
                MessageFetcher.getInstance(conversationActivity).closeService();
            }
        });
    }


    /**
     * Two-string form: reqId is always used as the scheduled group with REDIRECT_GROUP,
     * specificURL is stored as comment even when empty, and the customized id is always the yid.
     * Unlike the JSON form it skips updateClientInfo; the same duration tracking follows.
     */
    @JavascriptInterface
    public void startMQ(final String reqId, final String specificURL) {

        if (activityRef == null) return;
        Activity activity = activityRef.get();

        //设置图片加载器
        ImageLoader2.setImageLoader(new GlideImageLoader());

        /**
         设置用户客户端自定义信息，客服能看到这些信息。
         **/
        HashMap<String, String> clientInfo_ = new HashMap<>();
        clientInfo_.put("name", AccountManager.getInstance().getNicknameLogged() != null && StringUtils.isNotEmpty(AccountManager.getInstance().getNicknameLogged()) ?
                AccountManager.getInstance().getNicknameLogged() : AccountManager.getInstance().getPhoneNumber());
        clientInfo_.put("tel", AccountManager.getInstance().getPhoneNumber());
        clientInfo_.put("gender", AccountManager.getInstance().getGenderValue());
        clientInfo_.put("age", "" + getAgeFromBirthday(AccountManager.getInstance().getBirthDay()));
        clientInfo_.put("comment", specificURL);
        clientInfo_.put("email", AccountManager.getInstance().getYidLogged());

        ConversationIntentBuilder mqConversationBuilder = new ConversationIntentBuilder(activity);
        mqConversationBuilder.setCustomizedId(AccountManager.getInstance().getYidLogged());
        mqConversationBuilder.setClientInfo(clientInfo_);
        mqConversationBuilder.setScheduledGroup(reqId);
        mqConversationBuilder.setScheduleRule(MQScheduleRule.REDIRECT_GROUP);
        activity.startActivity(mqConversationBuilder.build());

        final long startTime = System.currentTimeMillis();
        MQConfig.setActivityLifecycleCallback(new ConversationActivityCallback() {
            @Override
            public void onActivityStarted(MQConversationActivity conversationActivity) {

            }

            @Override
            public void onActivityCreated(MQConversationActivity conversationActivity, Bundle bundle) {

            }

            @Override
            public void onActivitySaveInstanceState(MQConversationActivity conversationActivity, Bundle bundle) {

            }

            @Override
            public void onActivityPaused(MQConversationActivity conversationActivity) {

            }

            @Override
            public void onActivityStopped(MQConversationActivity conversationActivity) {


            }

            @Override
            public void onActivityResumed(MQConversationActivity conversationActivity) {
            }

            @Override
            public void onActivityDestroyed(MQConversationActivity conversationActivity) {
                long dura = System.currentTimeMillis() - startTime;
                HashMap<String, String> parames = new HashMap<>();
                parames.put("duration", String.valueOf(dura));
                parames.put("type", "0");
                EventTracker2.trackEvent("use_mq_time", parames);
                MessageFetcher.getInstance(conversationActivity).closeService();
            }
        });
    }

    /**
     * Only stores the flag in interceptBack; this call intercepts nothing by itself.
     */
    @JavascriptInterface
    public void setInterceptorBack(final boolean listener) {
        AppLog2.logDebug(LOG_TAG, "setInterceptorBack listener=" + listener);
        interceptBack = listener;
    }

    /**
     * Any non-zero value enables, 0 disables.
     */
    @JavascriptInterface
    public void setResumePauseListener(final int listener) {

        AppLog2.logDebug(LOG_TAG, "setResumePauseListener listener=" + listener);
        resumePauseEnabled = listener == 0 ? false : true;
    }

    /**
     * Reads isShow, title and msg, defaulting to false and empty strings for missing keys;
     * malformed JSON leaves all three fields as they were.
     */
    @JavascriptInterface
    public void setShowBackDialog(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            backDialogShow = jsonObject.optBoolean("isShow", false);
            backDialogTitle = jsonObject.optString("title", "");
            backDialogMsg = jsonObject.optString("msg", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the view used by the listener methods and setBackVisible; calls that arrive before
     * this only update flags.
     */
    public void setHost(UserInfoView host) {
        this.host = host;
    }


    /**
     * Callable from any thread: the work is posted to the UI thread, where WebView methods must
     * run. The script is wrapped by buildTryCatchJs so a page error goes to the console instead of
     * being thrown; KitKat and later use evaluateJavascript and only log the result, older
     * versions load it as a javascript: URL.
     */
    public final void runJs(final String js) {
        AppLog2.logDebug("InJavaScriptLocalObj", "webviewLoadJs js=" + js);
        WeakReference<Activity> ref = this.activityRef;
        if (ref == null) return;
        final Activity activity = ref.get();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (X5JsBridge.this.webView == null) return;
                String tryJs = buildTryCatchJs(js);
               AppLog2.logDebug("InJavaScriptLocalObj", "webviewLoadJs tryJs js=" + js);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    X5JsBridge.this.webView.evaluateJavascript(tryJs, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String responseJson) {
                            AppLog2.logDebug("InJavaScriptLocalObj", "webviewLoadJs responseJson =" + responseJson);
                        }
                    });
                } else {
                    X5JsBridge.this.webView.loadUrl(tryJs);
                }
            }
        });
    }


    /**
     * Builds a two-button dialog from title, msg, determine and cancel, each empty when its key is
     * missing. The title and cancel label pass through Html.fromHtml so markup in them is
     * rendered, while msg and the determine label are plain text. Either button cancels the dialog
     * and calls window.isClickDetermine with 'true' for determine or 'false' for cancel.
     */
    @JavascriptInterface
    public void showBackDialog(final String json) {
        if (activityRef == null) return;
        Activity activity = activityRef.get();
        if (activity == null) return;

        try {
            JSONObject jsonObject = new JSONObject(json);
            String title = jsonObject.optString("title", "");
            final String msg = jsonObject.optString("msg", "");
            final String button_right = jsonObject.optString("determine");
            final String button_left = jsonObject.optString("cancel");

            final Dialog dialog = new Dialog(activityRef.get(), R.style.BaseDialog);
            dialog.setContentView(R.layout.dialog_new_game);
            //title
            final TextView titleTv = dialog.findViewById(R.id.tv_title);
            titleTv.setText(Html.fromHtml(title));
            //msg
            final TextView msgTv = dialog.findViewById(R.id.tv_msg);
            msgTv.setText(msg);
            //button_left
            final TextView cancelTv = ((TextView) dialog.findViewById(R.id.btn_close));
            cancelTv.setText(Html.fromHtml(button_left));
            //button_right
            final Button okBtn = ((Button) dialog.findViewById(R.id.btn_ok));
            okBtn.setText(button_right);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    runJs("window.isClickDetermine('true');");
                }
            });


            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    runJs("window.isClickDetermine('false');");
                }
            });

            dialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Delegates the refresh to AccountManager; nothing is returned to the page.
     */
    @JavascriptInterface
    public void updateAccount() {
        AccountManager.getInstance().refreshUserInfo();
    }


    /**
     * curl1, des, title and pic must all be non-empty, otherwise a short toast reports the problem
     * and nothing else happens. The share button is only shown when the Activity is an
     * X5WebViewActivity; other hosts drop the call silently.
     */
    @JavascriptInterface
    public void showShare(String shareData) {
        AppLog2.logDebug("x5WebView", "shareData = " + shareData);
        try {
            JSONObject jsonObject = new JSONObject(shareData);
            final String curl = jsonObject.optString("curl1");
            final String des = jsonObject.optString("des");
            final String title = jsonObject.optString("title");
            final String pic = jsonObject.optString("pic");
            if (!StringUtils.isNotEmpty(curl) || !StringUtils.isNotEmpty(title) || !StringUtils.isNotEmpty(des) || !StringUtils.isNotEmpty(title) || !StringUtils.isNotEmpty(pic)) {
                Toast.makeText(BaseApplication.getContext(), "分享数据获得异常", Toast.LENGTH_SHORT).show();
                return;
            }

            final Activity activity = activityRef.get();
            if (activity == null) return;
            activity.runOnUiThread(new Runnable() {
                /**
                 * 运行在UI线程
                 */
                @Override
                public void run() {
                    if (activity instanceof X5WebViewActivity)
                        ((X5WebViewActivity) activity).showShareBtn(curl, des, title, pic);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * time defaults to 3 when absent. With invitecode_cash 5 the title becomes 恭喜获得5元现金红包, while
     * zero or a missing value uses the fixed watch-video title. The dialog is shown on
     * ActivityHolder's current Activity rather than on the one held here, and every exception is
     * swallowed.
     */
    @JavascriptInterface
    public void showRewardDialog(String json) {
        try {

            AppLog2.logDebug(LOG_TAG, "showRewardDialog:" + json);
            if (activityRef == null) return;
            Activity activity = activityRef.get();

            JSONObject jsonObject = new JSONObject(json);
            final String desc = jsonObject.optString("desc");
            final String button_desc = jsonObject.optString("button_desc");
            final int invitecode_cash = jsonObject.optInt("invitecode_cash");
            final int time = jsonObject.optInt("time", 3);
            AppLog2.logDebug(LOG_TAG, "showRewardDialog invitecode_cash:" + invitecode_cash);
            if (activity == null) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String title;
                    if (invitecode_cash > 0) {
                        title = "恭喜获得" + invitecode_cash + "元现金红包";
                    } else {
                        title = "观看视频，赚取更多现金红包";
                    }
                    DialogUtils.showSignSuccessDialog(ActivityHolder.getInstance().getActivity(), "task_invite_ad", desc, title, time, button_desc);
                }
            });
        } catch (Exception e) {

        }

    }


    /**
     * Parses a yyyy-MM-dd birthday and returns whole years of age; a null, unparseable or future
     * date returns 0.
     */
    public static int getAgeFromBirthday(final String RegDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(RegDate);

            Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTime(new Date());
            Calendar calendarBirth = Calendar.getInstance();
            calendarBirth.setTime(date);

            if (calendarBirth.after(calendarNow)) {
                return 0;
            }

            int yearNow = calendarNow.get(Calendar.YEAR);
            int dayNow = calendarNow.get(Calendar.DAY_OF_YEAR);

            int year = calendarBirth.get(Calendar.YEAR);
            int dayBirth = calendarBirth.get(Calendar.DAY_OF_YEAR);
            // Year difference first, then one less if this year's day-of-year is still before the
            // birth day-of-year: born on day 200, checked on day 150 twenty-four years later,
            // gives 24 - 1 = 23.
            int age = yearNow - year;
            // 今年已过的天数少于出生日的天数时减一
            if (dayNow < dayBirth) {
                age -= 1;
            }
            return age;

        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * Wraps a script as a javascript: URL with its body inside try/catch, so foo() becomes
     * javascript:try{foo()}catch(e){console.warn(e)}; runJs passes this same string to both
     * evaluateJavascript and loadUrl.
     */
    public static  String buildTryCatchJs(String js) {

        AppLog2.logDebug(LOG_TAG, "buildTryCatchInjectJS js=" + js);

        String tryJs = "javascript:try{";

        tryJs = tryJs + js;

        tryJs = tryJs + "}catch(e){console.warn(e)}";

        return tryJs;
    }
}
