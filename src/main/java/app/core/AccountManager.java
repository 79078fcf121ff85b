/*
 * Keeps the signed-in account's identity, balances and profile for the app, and keeps them in step
 * with the server through POST requests. The constructor loads the stored yid, user name and user
 * id from shared preferences and sets the yid cookie. Each login or bind flow (auto, SMS, tourist,
 * WeChat, phone binding) sends a request; on success it usually stores the returned yid with
 * setYidAndCookie and saveAccount, then calls refreshAccountData, which ends in updateUserInfo.
 * updateUserInfo fills most fields from the info endpoint, persists the account and tells
 * listeners. State is split between static fields shared by every instance (yid, user name and id,
 * balances, tourist flags) and instance fields on the singleton. Listener changes and
 * notifications are posted to the main thread, and clearSession undoes a login.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.tongdun.android.shell.FMAgent;

import com.appbox.retrofithttp.CookieUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.account.BindingPhoneActivity;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static fields are shared by every instance, while instance fields live only on the object
 * getInstance hands out, so both sets must be read from the same places the code writes them.
 */
public class AccountManager {
    /**
     * Log tag used by getTag and by most debug lines below.
     */
    public static final String TAG = "kl";
    /**
     * Created on first use by getInstance; the response handlers below reach the account through
     * AccountManager.this or getInstance().
     */
    public static AccountManager sInstance;
    /**
     * Session id sent as the "yid" cookie and as a request parameter; isLoggedIn treats this
     * starting value and the constructor's fallback "yid_read_failed" as not logged in.
     */
    public static String yid = "yid_not_init";
    /**
     * userName and userId are overwritten by each login response and by updateUserInfo, and
     * saveAccount persists them together with yid.
     */
    public static String userName = "";
    public static String userId = "";
    /**
     * Only set by updateUserInfo from create_time and then forwarded to the ad SDK in
     * sendAdUserInfo.
     */
    public static String createTime = "";
    /**
     * Balances come from optDouble in the response handlers, so a missing key leaves NaN here
     * rather than 0.
     */
    public static double cashBalance;
    public static double normalBalance;
    public static double cashCouponBalance;
    /**
     * hasAlipayAccount, hasRealNameAndIdCard and isLoginByWeChat test these strings; clearSession
     * resets them to "".
     */
    public static String alipayAccount = "";
    public static String realName = "";
    public static String phoneNumber = "";
    public static String wechatOpenId = "";
    /**
     * Starting values used until updateUserInfo succeeds; after that a missing tourists_pop_gold
     * or tourists_pop_time key gives 0.
     */
    public static int touristsPopGold = 30000;
    public static int touristsPopTime = 300000;
    /**
     * One-shot flag: the first successful updateUserInfo clears it and, if the account is a
     * tourist, starts TouristBinder.measureDuration once.
     */
    public static boolean pendingUpdate = true;
    /**
     * Set true by loginAsTourists, replaced by is_tourists in updateUserInfo and cleared by
     * clearSession.
     */
    public static boolean isTourists;
    /**
     * Set true only when loginAsTourists succeeds; nothing in this class sets it back.
     */
    public static boolean travelLoggedIn;
    /**
     * Zero-length array used only as the monitor for creating the singleton.
     */
    public static final byte[] lock = new byte[0];
    /**
     * Bound to the main looper, so listener add, remove and notify all run on the main thread in
     * the order they were posted.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * From cash_exchange in the info response; false when the key is absent.
     */
    public boolean cashExchangeEnabled;
    public long diamondBalance;
    public long cashTicket;
    public String qq;
    public long vipCashTicket;
    public String tributeBucket;
    public String gender;
    public String nickname;
    public String birthDay;
    public String idCard;
    public String readTimePlan;
    public double extractCashUpperLimit;
    /**
     * userNickname, avatarImage, contactPhone, goldCoinBalance, accountCash and amount are written
     * only from bind responses, not from updateUserInfo.
     */
    public String userNickname;
    public String noviceExtractStatus;
    public String extractCashType;
    public String avatarImage;
    public String contactPhone;
    public long goldCoinBalance;
    public double accountCash;
    public double amount;
    /**
     * tempAvatarUrl, displayName, wechatUnionId, touristPhone, touristCashBalance and
     * touristGoldCoin hold the tourist's data from a user_tmp object when a bind lands on an
     * existing account (code 8888).
     */
    public String tempAvatarUrl;
    public String unionId;
    public String displayName;
    public double touristCashBalance;
    /**
     * Set true once updateUserInfo has parsed user_info balances; nothing in this class resets it.
     */
    public boolean infoLoaded;
    public int imageVerifyShow;
    public long touristGoldCoin;
    public String wechatUnionId;
    public String touristPhone;
    public int userExceptionShow;
    /**
     * Defaults to true when risk_status is absent from the info response.
     */
    public boolean riskStatus;
    /**
     * Both recommend flags are true unless the server sends a value other than 1, for example
     * small_video_recommend 0 gives false.
     */
    public boolean smallVideoRecommend;
    public boolean feedRecommend;
    public String wechatNickname;
    /**
     * updateUserInfo sets this false on every response and every error.
     */
    public boolean refreshing;
    /**
     * Each autoLogin or bind call replaces these, and the response handlers read the field when
     * the reply arrives, so overlapping calls report to the most recently passed callback.
     */
    public LoginCallback loginCallback;
    public BindCallback bindCallback;
    /**
     * Application context taken in the constructor; used to load the error_unknown string for
     * failure callbacks.
     */
    public Context context = null;
    public long goldCoins = 0L;
    public String shareWebUrl = "";
    public String cashExchangeInfo = "";
    /**
     * Starts at 100000 but updateUserInfo replaces it with optLong, which yields 0 when
     * gold_coin_rate is missing.
     */
    public long goldCoinRate = 100000L;
    public int dayAge = 0;
    public String avatarUrl = "";
    /**
     * Set when an auto-login reply parses past the code and message, or as soon as loginAsTourists
     * is called; autoLoginIfNeeded does nothing once it is true.
     */
    public boolean autoLoginDone = false;
    /**
     * Guards autoLogin so only one auto-login request is in flight; cleared when that request
     * answers or fails.
     */
    public AtomicBoolean autoLoginRunning = new AtomicBoolean(false);
    /**
     * Guarded by its own monitor; the add, remove and notify runnables below are the only code in
     * this class that touches it.
     */
    public final List<AccountListener> AccountListenerList = new ArrayList<>();

    /**
     * The constructor restores the last saved account so isLoggedIn can answer before any network
     * call.
     */
    public AccountManager() {
        context = BaseApplication.getContext();
        // With no stored value the yid becomes "yid_read_failed", which isLoggedIn treats as
        // logged out, so a fresh install starts logged out.
        yid = SpHelper.getString("file_user_account_data", "key_user_account_yid", "yid_read_failed");
        userName = SpHelper.getString("file_user_account_data", "key_user_account_uname", "");
        userId = SpHelper.getString("file_user_account_data", "key_user_account_uid", "");
        // The cookie is set even when yid is a fallback value, so the first requests always carry
        // some yid cookie.
        CookieUtils.addCookie("yid", yid);
    }

    /**
     * Stores the value on the given instance and returns it unchanged; the other static set
     * methods below follow the same pattern, and those for static fields take no instance.
     */
    public static String setIdCard(AccountManager accountManager, String idCard) {
        accountManager.idCard = idCard;
        return idCard;
    }

    public static String getTag() {
        return TAG;
    }

    public static Context getContext(AccountManager accountManager) {
        return accountManager.context;
    }

    public static int setDayAge(AccountManager accountManager, int dayAge) {
        accountManager.dayAge = dayAge;
        return dayAge;
    }

    public static String setTributeBucket(AccountManager accountManager, String tributeBucket) {
        accountManager.tributeBucket = tributeBucket;
        return tributeBucket;
    }

    public static double setCashCouponBalance(double balance) {
        cashCouponBalance = balance;
        return balance;
    }

    public static double setCashBalance(double balance) {
        cashBalance = balance;
        return balance;
    }

    public static String setAlipayAccount(String accountName) {
        alipayAccount = accountName;
        return accountName;
    }

    public static String setWechatOpenId(String openId) {
        wechatOpenId = openId;
        return openId;
    }

    public static String setRealName(String name) {
        realName = name;
        return name;
    }

    public static String setPhoneNumber(String phone) {
        phoneNumber = phone;
        return phone;
    }

    public static long setGoldCoins(AccountManager accountManager, long coin) {
        accountManager.goldCoins = coin;
        return coin;
    }

    public static String getUserName() {
        return userName;
    }

    public static String setUserName(String name) {
        userName = name;
        return name;
    }

    public static long setDiamondBalance(AccountManager accountManager, long diamondBalance) {
        accountManager.diamondBalance = diamondBalance;
        return diamondBalance;
    }

    public static long setCashTicket(AccountManager accountManager, long cashTicket) {
        accountManager.cashTicket = cashTicket;
        return cashTicket;
    }

    public static long setVipCashTicket(AccountManager accountManager, long vipCashTicket) {
        accountManager.vipCashTicket = vipCashTicket;
        return vipCashTicket;
    }

    public static String setCreateTime(String time) {
        createTime = time;
        return time;
    }

    public static double setExtractCashUpperLimit(AccountManager accountManager, double extractCashUpperLimit) {
        accountManager.extractCashUpperLimit = extractCashUpperLimit;
        return extractCashUpperLimit;
    }

    public static String setGender(AccountManager accountManager, String gender) {
        accountManager.gender = gender;
        return gender;
    }

    public static String getGender(AccountManager accountManager) {
        return accountManager.gender;
    }

    public static String getBirthDayOf(AccountManager accountManager) {
        return accountManager.birthDay;
    }

    public static String setBirthDay(AccountManager accountManager, String birthDay) {
        accountManager.birthDay = birthDay;
        return birthDay;
    }

    public static String getYid() {
        return yid;
    }

    /**
     * Called by updateUserInfo after gender, userId and createTime are set, so the ad SDK receives
     * the fresh values.
     */
    public static void forwardAdUserInfo(AccountManager accountManager) {
        accountManager.sendAdUserInfo();
    }

    public static String setYid(String newYid) {
        yid = newYid;
        return newYid;
    }

    public static boolean isPendingUpdate() {
        return pendingUpdate;
    }

    public static String getUserId() {
        return userId;
    }

    public static boolean setPendingUpdate(boolean pending) {
        pendingUpdate = pending;
        return pending;
    }

    public static String setUserId(String id) {
        userId = id;
        return id;
    }

    public static String setAvatarUrl(AccountManager accountManager, String avatarUrl) {
        accountManager.avatarUrl = avatarUrl;
        return avatarUrl;
    }

    /**
     * Passes both cash-back values straight to clearSession, which does not read them.
     */
    public static void doClearSession(AccountManager accountManager, boolean clearStoredAccount, int successCashBack, int failCashBack) {
        accountManager.clearSession(clearStoredAccount, successCashBack, failCashBack);
    }

    public static BindCallback getBindCallback(AccountManager accountManager) {
        return accountManager.bindCallback;
    }

    /**
     * Returns the live flag, so set(false) through it releases the guard taken in autoLogin.
     */
    public static AtomicBoolean getAutoLoginRunning(AccountManager accountManager) {
        return accountManager.autoLoginRunning;
    }

    public static LoginCallback getLoginCallback(AccountManager accountManager) {
        return accountManager.loginCallback;
    }

    /**
     * Returns the live list, not a copy; callers synchronize on it as addAccountListener and
     * notifyAccountListeners do.
     */
    public static List getAccountListeners(AccountManager accountManager) {
        return accountManager.AccountListenerList;
    }

    public static double setNormalBalance(double balance) {
        normalBalance = balance;
        return balance;
    }

    public static String getNicknameOf(AccountManager accountManager) {
        return accountManager.nickname;
    }

    /**
     * Runs resetRewardsAndRefresh, which fetches the behavior config and then calls
     * updateUserInfo; login flows call this after storing a new yid.
     */
    public static void refreshAccountData(AccountManager accountManager) {
        accountManager.resetRewardsAndRefresh();
    }

    public static String setNickname(AccountManager accountManager, String nickname) {
        accountManager.nickname = nickname;
        return nickname;
    }

    public static String getAvatarUrlOf(AccountManager accountManager) {
        return accountManager.avatarUrl;
    }

    public static String setShareWebUrl(AccountManager accountManager, String shareWebUrl) {
        accountManager.shareWebUrl = shareWebUrl;
        return shareWebUrl;
    }

    public static boolean setRefreshing(AccountManager accountManager, boolean refreshing) {
        accountManager.refreshing = refreshing;
        return refreshing;
    }

    /**
     * 说明：用户实例单例
     */
    public static AccountManager getInstance() {
        // Checked once without the lock and again inside it, so only the first caller pays for
        // synchronization and only one instance is built when two threads race.
        if (sInstance == null) {
            synchronized (lock) {
                if (sInstance == null) {
                    sInstance = new AccountManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Posts ad_type and, only when the reply has code 1, refreshes the user info and shows a
     * reward dialog built from the raw reply; network errors and parse failures are ignored.
     */
    public void requestAdReward(String adType) {
        ((PostRequest) RetrofitHttpManager.post("http://api.example/user/tasks/ad_reward")
                .params("ad_type", adType)).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("code") == 1) {
                        // Only the small_video_ad type carries next_gold; if data is missing the
                        // resulting exception lands in the empty catch, so neither the refresh nor
                        // the dialog happens.
                        if ("small_video_ad".equals(adType)) {
                            AppConfig4.nextGold = jsonObject.optJSONObject("data").optInt("next_gold");
                        }
                        AccountManager.this.refreshUserInfo();
                        DialogUtils.showRewardFromJson(result);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * The add is posted rather than done at once, so a notify already queued runs first and does
     * not reach this listener; a null listener is dropped.
     */
    public void addAccountListener(final AccountListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    synchronized (getAccountListeners(AccountManager.this)) {
                        getAccountListeners(AccountManager.this).add(listener);
                    }
                }
            }
        });
    }

    /**
     * Sends no parameters; a code of 1 only triggers a user-info refresh, with no dialog.
     */
    public void requestCircleStepReward() {
        RetrofitHttpManager.post("http://api.example/user/tasks/circle_step_reward")
                .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (new JSONObject(result).optInt("code") == 1) {
                        AccountManager.this.refreshUserInfo();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * On success the server's yid becomes current; on a server-side failure the whole session,
     * including stored preferences, is wiped through clearSession.
     */
    public void autoLogin(String loginYid, LoginCallback callback, int successCashBack, int failCashBack) {
        // 防止多次同时执行自动登录
        if (autoLoginRunning.getAndSet(true)) {
            return;
        }
        autoLoginRunning.set(true);
        // The callback is kept in a field that later calls can replace before this reply arrives.
        loginCallback = callback;
        HashMap map = new HashMap<>();
        map.put("yid", loginYid);
        ((PostRequest) RetrofitHttpManager.post("http://api.example/user/login/auto_submit").params(map))
                .execute(new ResponseCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Cleared before parsing so a new attempt can start even if parsing below throws.
                getAutoLoginRunning(AccountManager.this).set(false);
                try {
                    AppLog2.logDebug(AccountManager.getTag(), "autoLogin onSuccess result=" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    AccountManager accountManager = AccountManager.this;
                    // Set for every reply that has code and message, so a failing code also stops
                    // autoLoginIfNeeded from trying again; a reply missing either key throws first
                    // and leaves it false.
                    accountManager.autoLoginDone = true;
                    if (code == 1) {
                        String newYid = jsonObject.getJSONObject("data").getString("yid");
                        AccountManager.setUserName(jsonObject.getJSONObject("data").getString("user_name"));
                        AccountManager.setUserId(jsonObject.getJSONObject("data").getString("user_id"));
                        // Cookie and preferences change only when the server returns a different
                        // yid; with the same yid only the static name and id change, and
                        // updateUserInfo persists them later.
                        if (!TextUtils.equals(AccountManager.getYid(), newYid)) {
                            AccountManager.this.setYidAndCookie(newYid);
                            AccountManager.this.saveAccount(newYid, AccountManager.getUserName(), AccountManager.getUserId());
                        }
                        AccountManager.refreshAccountData(AccountManager.this);
                        if (getLoginCallback(AccountManager.this) != null) {
                            getLoginCallback(AccountManager.this).onLoginSuccess(message);
                        }
                    } else {
                        if (getLoginCallback(accountManager) != null) {
                            getLoginCallback(AccountManager.this).onLoginFailed(code, message);
                        }
                        AppLog2.logDebug("autoLogin failed", message);
                        // Clearing with true also removes the stored yid, so the next start sees
                        // isLoggedIn false and does not auto-login.
                        AccountManager.doClearSession(AccountManager.this, true, successCashBack, failCashBack);
                    }
                } catch (Exception e) {
                    // A parse failure reports -1 with the generic error string but leaves the
                    // session as it is.
                    if (getLoginCallback(AccountManager.this) != null && AccountManager.getContext(AccountManager.this) != null) {
                        getLoginCallback(AccountManager.this).onLoginFailed(-1,
                                AccountManager.getContext(AccountManager.this).getString(R.string.error_unknown));
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // A network error also releases the guard and reports -1, without touching the
                // session.
                getAutoLoginRunning(AccountManager.this).set(false);
                AppLog2.logDebug(AccountManager.getTag(), "autoLogin onError e=" + e.getMessage());
                if (getLoginCallback(AccountManager.this) != null && AccountManager.getContext(AccountManager.this) != null) {
                    getLoginCallback(AccountManager.this).onLoginFailed(-1,
                            AccountManager.getContext(AccountManager.this).getString(R.string.error_unknown));
                }
            }
        });
    }

    /**
     * Sends the current yid with the phone number, SMS code and binding_type, then reports "1" or
     * "2" through onBindSuccess depending on which user objects come back.
     */
    public void bindPhone(String phone, String smsCode, String bindingType, BindCallback callback) {
        bindCallback = callback;
        HashMap map = new HashMap<>();
        map.put("yid", getInstance().getYidLogged());
        map.put("phone_number", phone);
        map.put("sms_validate_code", smsCode);
        map.put("binding_type", bindingType);
        try {
            String blackBox;
            // A black_box value already held by RiskChecker is reused; otherwise one is taken from
            // FMAgent.onEvent, and if that throws the request goes out without black_box.
            if (TextUtils.isEmpty(RiskChecker.blackBox)) {
                blackBox = FMAgent.onEvent(BaseApplication.getContext());
            } else {
                blackBox = RiskChecker.blackBox;
            }
            AppLog2.logDebug("black_box", blackBox);
            map.put("black_box", blackBox);
        } catch (Exception e) {
        }
        ((PostRequest) RetrofitHttpManager.post("http://api.example/user/login/binding_phone_number")
                .params(map)).execute(new ResponseCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                AppLog2.logDebug(AccountManager.getTag(), "bindPhone onSuccess result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("message");
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    // Any non-empty yid in the reply becomes current, even for a failing code; it
                    // goes to the cookie and static field but is not written to preferences here.
                    String newYid = dataObj != null ? dataObj.optString("yid") : "";
                    if (StringUtils.isNotEmpty(newYid)) {
                        AccountManager.this.setYidAndCookie(newYid);
                    }
                    if (code == 1) {
                        // dataObj is read without a null check, so a code-1 reply is expected to
                        // carry data.
                        AccountManager.this.amount = dataObj.optDouble("amount");
                        JSONObject phoneUser = dataObj.optJSONObject("phone_user");
                        if (phoneUser != null) {
                            AccountManager.this.contactPhone = phoneUser.optString("phone_number");
                            AccountManager.this.avatarImage = phoneUser.optString("avatar_image");
                            AccountManager.this.accountCash = phoneUser.optDouble("cash_balance");
                            AccountManager.this.userNickname = phoneUser.optString("nick_name", "");
                            AccountManager.this.goldCoinBalance = phoneUser.optLong("gold_coin_balance");
                        }
                        JSONObject wechatUser = dataObj.optJSONObject("wechat_user");
                        if (wechatUser != null) {
                            AccountManager.setAvatarUrl(AccountManager.this, wechatUser.optString("wechat_headimgurl"));
                            AccountManager.setUserName(wechatUser.optString("wechat_nickname"));
                            AccountManager.this.wechatNickname = wechatUser.optString("wechat_nickname");
                            AccountManager.setCashBalance(wechatUser.optDouble("cash_balance"));
                            AccountManager.setGoldCoins(AccountManager.this, wechatUser.optLong("gold_coin_balance"));
                        }
                        // bindingType must not be null. Trace: type "0" with no phone_user gives
                        // "1" and a refresh; type "0" with phone_user gives "2"; any other type
                        // with no wechat_user gives "1" and a refresh; otherwise "2".
                        if (phoneUser == null && bindingType.equals("0")) {
                            getBindCallback(AccountManager.this).onBindSuccess("1");
                            AccountManager.this.refreshUserInfo();
                            return;
                        }
                        if (bindingType.equals("0")) {
                            getBindCallback(AccountManager.this).onBindSuccess("2");
                            return;
                        }
                        if (wechatUser == null && bindingType.equals("1")) {
                            getBindCallback(AccountManager.this).onBindSuccess("1");
                            AccountManager.this.refreshUserInfo();
                            return;
                        }
                        getBindCallback(AccountManager.this).onBindSuccess("2");
                        return;
                    }
                    // Any code other than 1 goes to onBindFailed with the server code as a string.
                    getBindCallback(AccountManager.this).onBindFailed(String.valueOf(code), message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                AppLog2.logDebug(AccountManager.getTag(), "bindPhone onError e=" + e.getMessage());
                // Network errors report "-1" with the generic error string.
                if (getBindCallback(AccountManager.this) != null) {
                    getBindCallback(AccountManager.this).onBindFailed("-1",
                            AccountManager.getContext(AccountManager.this).getString(R.string.error_unknown));
                }
            }
        });
    }

    /**
     * Sends the current yid, the unionId field (whatever an earlier response left there), the
     * WeChat code and binding_type.
     */
    public void bindWechat(String wechatCode, String bindingType, BindCallback callback) {
        bindCallback = callback;
        HashMap map = new HashMap<>();
        map.put("yid", getInstance().getYidLogged());
        map.put("unionid", unionId);
        map.put("wechat_code", wechatCode);
        map.put("binding_type", bindingType);
        try {
            String blackBox;
            if (TextUtils.isEmpty(RiskChecker.blackBox)) {
                blackBox = FMAgent.onEvent(BaseApplication.getContext());
            } else {
                blackBox = RiskChecker.blackBox;
            }
            AppLog2.logDebug("black_box", blackBox);
            map.put("black_box", blackBox);
        } catch (Exception e) {
        }
        ((PostRequest) RetrofitHttpManager.post("http://api.example/user/login/binding_wechat")
                .params(map)).execute(new ResponseCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                AppLog2.logDebug(AccountManager.getTag(), "bindWechat onSuccess result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // onBindSuccess receives the raw code for every parsed reply before any
                    // branching, so a failing code reaches onBindSuccess and then onBindFailed as
                    // well.
                    if (getBindCallback(AccountManager.this) != null) {
                        getBindCallback(AccountManager.this).onBindSuccess(String.valueOf(code));
                    }
                    String message = jsonObject.optString("message");
                    if (code == 1) {
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        // Only binding type "0" copies phone_user and wechat_user values into this
                        // object.
                        if ("0".equals(bindingType)) {
                            dataObj.optString("type");
                            AccountManager.this.amount = dataObj.optDouble("amount");
                            AccountManager.this.unionId = dataObj.optString("unionid");
                            JSONObject phoneUser = dataObj.optJSONObject("phone_user");
                            if (phoneUser != null) {
                                AccountManager.setPhoneNumber(phoneUser.optString("phone_number"));
                                AccountManager.this.avatarImage = phoneUser.optString("avatar_image");
                                AccountManager.this.accountCash = phoneUser.optDouble("cash_balance");
                                AccountManager.setNormalBalance(phoneUser.optDouble("normal_balance"));
                                AccountManager.this.userNickname = phoneUser.optString("nick_name");
                                AccountManager.this.goldCoinBalance = phoneUser.optLong("gold_coin_balance");
                            }
                            JSONObject wechatUser = dataObj.optJSONObject("wechat_user");
                            if (wechatUser != null) {
                                AccountManager.setWechatOpenId(wechatUser.optString("wechat_open_id"));
                                AccountManager.setAvatarUrl(AccountManager.this, wechatUser.optString("wechat_headimgurl"));
                                AccountManager.setUserName(wechatUser.optString("wechat_nickname"));
                                AccountManager.setCashBalance(wechatUser.optDouble("cash_balance"));
                                AccountManager.setNormalBalance(wechatUser.optDouble("normal_balance"));
                                AccountManager.setGoldCoins(AccountManager.this, wechatUser.optLong("gold_coin_balance"));
                            }
                            // When both user objects come back the binding screen opens with
                            // key_from "bind_wechat" and the yid is left as it is.
                            if (phoneUser != null && wechatUser != null) {
                                Activity activity = ActivityHolder.getInstance().getActivity();
                                if (activity != null) {
                                    Intent intent = new Intent(activity, BindingPhoneActivity.class);
                                    intent.putExtra("key_from", "bind_wechat");
                                    activity.startActivity(intent);
                                }
                            } else {
                                // Here the new yid is not written to preferences directly; the
                                // refresh that follows ends in updateUserInfo, whose saveAccount
                                // persists it.
                                String newYid = dataObj.optString("yid");
                                if (StringUtils.isNotEmpty(newYid)) {
                                    CookieUtils.addCookie("yid", newYid);
                                    AccountManager.setYid(newYid);
                                }
                                AccountManager.refreshAccountData(AccountManager.this);
                            }
                        } else {
                            // For other binding types the yid is saved to preferences directly,
                            // and the refresh runs only when a yid was returned.
                            String newYid = dataObj.optString("yid");
                            if (StringUtils.isNotEmpty(newYid)) {
                                CookieUtils.addCookie("yid", newYid);
                                AccountManager.setYid(newYid);
                                AccountManager.refreshAccountData(AccountManager.this);
                                SpHelper.putString("file_user_account_data", "key_user_account_yid", newYid);
                            }
                        }
                    } else {
                        // The toast appears only for type "0", and the callback gets "-1" instead
                        // of the server code.
                        if ("0".equals(bindingType)) {
                            ToastUtils.showToast(BaseApplication.getContext(), message, Toast.LENGTH_SHORT);
                        }
                        if (getBindCallback(AccountManager.this) != null) {
                            getBindCallback(AccountManager.this).onBindFailed("-1", message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                AppLog2.logDebug(AccountManager.getTag(), "bindWechat onError e=" + e.getMessage());
                if (getBindCallback(AccountManager.this) != null) {
                    getBindCallback(AccountManager.this).onBindFailed("-1",
                            AccountManager.getContext(AccountManager.this).getString(R.string.error_unknown));
                }
            }
        });
    }

    /**
     * Called after TouristBinder reports back; touristCashBalance and touristGoldCoin are not
     * cleared here.
     */
    public void clearTouristTempInfo() {
        tempAvatarUrl = null;
        displayName = null;
        wechatUnionId = null;
        touristPhone = null;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public double getCashBalance() {
        return cashBalance;
    }

    public double getCashCouponBalance() {
        return cashCouponBalance;
    }

    public int getDayAge() {
        return dayAge;
    }

    public double getExtractCashUpperLimit() {
        return extractCashUpperLimit;
    }

    public long getGoldCoins() {
        return goldCoins;
    }

    public String getGenderValue() {
        return gender;
    }

    public String getIdCard() {
        return idCard;
    }

    /**
     * Gives "true" or "false" as text from the static tourist flag.
     */
    public String getTouristsFlag() {
        return "" + isTourists;
    }

    public void autoLoginIfNeeded() {
        try {
            AppLog2.logTimed("hasExcuAutoLoginMethod" + autoLoginDone);
            // only a stored account logs in again; without one, a failed auto login would clear the
            // tourist login that the start runs beside it
            if (!autoLoginDone && isLoggedIn()) {
                // No callback is passed, so the result is seen only through listeners and the
                // refreshed fields.
                autoLogin(getYidLogged(), null, -1, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the account to the logged-out state; the cash-back arguments are not read.
     */
    public final void clearSession(boolean clearStoredAccount, int successCashBack, int failCashBack) {
        // Setting yid to "" makes isLoggedIn false; the cookie is then removed below.
        setYidAndCookie("");
        userName = "";
        userId = "";
        cashBalance = 0.0;
        normalBalance = 0.0;
        goldCoins = 0L;
        avatarUrl = "";
        alipayAccount = "";
        wechatOpenId = "";
        realName = "";
        phoneNumber = "";
        isTourists = false;
        // The hook in this class is empty, so this call has no effect here.
        onAccountTypeChanged("");
        ReadTaskManager.reset();
        CookieUtils.removeCookie("yid");
        // With false the stored yid, name and id stay in preferences, so the constructor can
        // restore them on the next start.
        if (clearStoredAccount) {
            clearStoredAccount();
        }
        // Only accountStateChange is delivered, on the main thread.
        notifyAccountListeners(true, false, true);
    }

    /**
     * Every reply is tracked as a wechat_login event with its code, and a code of 1 stores the
     * account and tells listeners.
     */
    public void loginWithWeChat(String wechatCode, Context context) {
        HashMap map = new HashMap<>();
        map.put("wechat_code", wechatCode);
        ((PostRequest) RetrofitHttpManager.post("http://api.example/user/login/wechat_submit")
                .params(map)).execute(new ResponseCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                AppLog2.logDebug(AccountManager.getTag(), "loginWithWeChat onSuccess result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    HashMap eventMap = new HashMap<>();
                    eventMap.put("code", "" + code);
                    EventTracker2.trackEvent("wechat_login", eventMap);
                    String message = jsonObject.optString("message");
                    if (code == 1) {
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        // getString throws if yid, user_id, nickname or headimgurl is missing; the
                        // catch only prints it, and fields set before the throw stay set.
                        String newYid = dataObj.getString("yid");
                        AccountManager.this.setYidAndCookie(newYid);
                        AccountManager.setUserId(dataObj.getString("user_id"));
                        AccountManager.setNickname(AccountManager.this, dataObj.getString("nickname"));
                        AccountManager.setAvatarUrl(AccountManager.this, dataObj.getString("headimgurl"));
                        AccountManager accountManager = AccountManager.this;
                        // The nickname is saved under the user-name preference key for this login.
                        accountManager.saveAccount(newYid, AccountManager.getNicknameOf(accountManager), AccountManager.getUserId());
                        Toast.makeText(context, "\u767b\u5f55\u6210\u529f", Toast.LENGTH_SHORT).show();
                        // Listeners hear about the new yid before the refresh, and then again with
                        // updateAccountInfo once updateUserInfo succeeds.
                        AccountManager.this.notifyAccountListeners(true, false, true);
                        AccountManager.refreshAccountData(AccountManager.this);
                        dataObj.optString("novice_cash");
                    } else if (code != -6666 && !TextUtils.isEmpty(message)) {
                        Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("code", "-1");
                eventMap.put("msg", e.getMessage());
                EventTracker2.trackEvent("wechat_login", eventMap);
                AppLog2.logDebug(AccountManager.getTag(), "loginWithWeChat onError e=" + e.getMessage());
            }
        });
    }

    /**
     * Binds the WeChat account to the current tourist; code 1 makes that account current, and code
     * 8888 switches to an existing account while keeping the tourist's figures.
     */
    public void loginWithWechatByTourists(String wechatCode, Context context) {
        HashMap map = new HashMap<>();
        map.put("wechat_code", wechatCode);
        ((PostRequest) RetrofitHttpManager.post("http://api.example/user/login/tourists_bind_wechat")
                .params(map)).execute(new ResponseCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                AppLog2.logDebug(AccountManager.getTag(), "loginWithWechatByTourists onSuccess result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    HashMap eventMap = new HashMap<>();
                    eventMap.put("code", "" + code);
                    EventTracker2.trackEvent("tourists_bind_wechat", eventMap);
                    String message = jsonObject.optString("message");
                    if (code == 1) {
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        String newYid = dataObj.getString("yid");
                        AccountManager.this.setYidAndCookie(newYid);
                        AccountManager.setUserId(dataObj.getString("user_id"));
                        // optString here gives "" for a missing nickname or headimgurl instead of
                        // throwing; listeners are told only later by updateUserInfo.
                        AccountManager.setNickname(AccountManager.this, dataObj.optString("nickname"));
                        AccountManager.setAvatarUrl(AccountManager.this, dataObj.optString("headimgurl"));
                        dataObj.optString("bind_phone");
                        AccountManager accountManager = AccountManager.this;
                        accountManager.saveAccount(newYid, AccountManager.getNicknameOf(accountManager), AccountManager.getUserId());
                        dataObj.optString("answer_desc");
                        dataObj.optString("answer_url");
                        Toast.makeText(BaseApplication.getContext(), "\u767b\u5f55\u6210\u529f", Toast.LENGTH_SHORT).show();
                        AccountManager.refreshAccountData(AccountManager.this);
                        dataObj.optString("novice_cash");
                    } else if (code == 8888) {
                        // 该微信已绑定其他账号，切换到已有账号并暂存游客数据
                        AppLog2.logDebug("loginWithWechatByTourists", "code ");
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        JSONObject userObj = dataObj.optJSONObject("user");
                        // The account from the user object becomes current; its nick_name goes to
                        // the nickname field, not to userName.
                        String newYid = userObj.optString("yid");
                        AccountManager.this.setYidAndCookie(newYid);
                        AccountManager.setUserId(userObj.optString("_id"));
                        AccountManager.setNickname(AccountManager.this, userObj.optString("nick_name"));
                        AccountManager.setAvatarUrl(AccountManager.this, userObj.optString("headimgurl"));
                        userObj.optString("bind_phone");
                        JSONObject tempObj = dataObj.optJSONObject("user_tmp");
                        if (tempObj != null) {
                            AccountManager.this.touristCashBalance = tempObj.optDouble("cash_balance");
                            // The tourist's normal_balance replaces the static balance until the
                            // refresh reloads it.
                            AccountManager.setNormalBalance(tempObj.optDouble("normal_balance"));
                            AccountManager.this.touristGoldCoin = tempObj.optLong("gold_coin_balance");
                            AccountManager.this.tempAvatarUrl = tempObj.optString("headimgurl");
                            String tempWechatAvatar = tempObj.optString("wechat_headimgurl");
                            if (StringUtils.isEmpty(AccountManager.this.tempAvatarUrl)) {
                                // Avatar fallback: headimgurl, else wechat_headimgurl, else null.
                                AccountManager.this.tempAvatarUrl = !StringUtils.isNotEmpty(tempWechatAvatar) ? null : tempWechatAvatar;
                            }
                            AccountManager.this.displayName = tempObj.optString("nick_name");
                            AccountManager.this.wechatNickname = tempObj.optString("wechat_nickname");
                            // Name fallback: nick_name, then wechat_nickname, then phone_number;
                            // for example nick_name "" and wechat_nickname "abc" give "abc".
                            // wechatNickname keeps the tourist's value until the refresh.
                            if (StringUtils.isEmpty(AccountManager.this.displayName)) {
                                AccountManager accountManager = AccountManager.this;
                                accountManager.displayName = StringUtils.isNotEmpty(accountManager.wechatNickname) ? AccountManager.this.wechatNickname : null;
                            }
                            AccountManager.this.touristPhone = tempObj.optString("phone_number");
                            if (StringUtils.isEmpty(AccountManager.this.displayName)) {
                                AccountManager accountManager = AccountManager.this;
                                accountManager.displayName = accountManager.touristPhone;
                            }
                            AccountManager.this.wechatUnionId = tempObj.optString("wechat_unionid");
                        }
                        AccountManager accountManager = AccountManager.this;
                        accountManager.saveAccount(newYid, AccountManager.getNicknameOf(accountManager), AccountManager.getUserId());
                        accountManager.notifyAccountListeners(true, false, true);
                        AccountManager.refreshAccountData(accountManager);
                        // Binding runs only when some display name was found, and the temporary
                        // data is cleared whatever result it reports.
                        if (!TextUtils.isEmpty(AccountManager.getInstance().displayName)) {
                            TouristBinder.bindAccount(ActivityHolder.getInstance().getActivity(), "wechat", new TouristBinder.BindCallback() {
                                @Override
                                public void onResult(boolean success) {
                                    AccountManager.getInstance().clearTouristTempInfo();
                                }
                            });
                        }
                    } else if (code != -6666 && !TextUtils.isEmpty(message)) {
                        Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A JSON error is only logged; fields set before it stay set.
                    AppLog2.logDebug("WxLogin OnFailed2", e.getMessage());
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("code", "-1");
                eventMap.put("msg", e.getMessage());
                EventTracker2.trackEvent("tourists_bind_wechat", eventMap);
                AppLog2.logDebug(AccountManager.getTag(), "loginWithWechatByTourists onError e=" + e.getMessage());
                // Unlike loginWithWeChat, a network error here also shows the generic error toast.
                Toast.makeText(BaseApplication.getContext(),
                        AccountManager.getContext(AccountManager.this).getString(R.string.error_unknown), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The restart flag only chooses whether the stored account is removed as well.
     */
    public void logoutSimple(boolean restart) {
        clearSession(restart, -1, -1);
    }

    /**
     * Posted like addAccountListener, so a listener that removes itself during a notification
     * cannot change the list while it is being iterated.
     */
    public void removeAccountListener(final AccountListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    synchronized (getAccountListeners(AccountManager.this)) {
                        getAccountListeners(AccountManager.this).remove(listener);
                    }
                }
            }
        });
    }

    /**
     * backgroundChange is accepted but only the other two flags decide which callbacks run.
     */
    public void notifyAccountListeners(final boolean accountStateChange, final boolean updateAccountInfo, final boolean backgroundChange) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The lock is held for the whole loop, and because add and remove are posted,
                // changes wait until the loop ends.
                synchronized (getAccountListeners(AccountManager.this)) {
                    for (AccountListener listener : (List<AccountListener>) getAccountListeners(AccountManager.this)) {
                        if (listener != null) {
                            if (accountStateChange) {
                                listener.accountStateChange();
                            }
                            if (updateAccountInfo) {
                                listener.updateAccountInfo();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Removes only the yid, name and id keys; other keys in the same file stay.
     */
    public void clearStoredAccount() {
        SpHelper.remove("file_user_account_data", "key_user_account_yid");
        SpHelper.remove("file_user_account_data", "key_user_account_uname");
        SpHelper.remove("file_user_account_data", "key_user_account_uid");
    }

    /**
     * Writes preferences first and then the static fields, but does not set the cookie; callers
     * that change yid also call setYidAndCookie.
     */
    public void saveAccount(String yid, String userName, String userId) {
        SpHelper.putString("file_user_account_data", "key_user_account_yid", yid);
        SpHelper.putString("file_user_account_data", "key_user_account_uname", userName);
        SpHelper.putString("file_user_account_data", "key_user_account_uid", userId);
        AccountManager.yid = yid;
        AccountManager.userId = userId;
        AccountManager.userName = userName;
    }

    /**
     * 说明：短信验证码登录
     */
    public void loginAsHttpSmsLogin(String phone, String smsCode, SmsLoginCallback listener) {
        // The phone number is logged; the black_box step matches the bind flows, except that a
        // failure is logged here.
        AppLog2.logDebug(TAG, "smsLogin phone_num=" + phone);
        HashMap map = new HashMap<>();
        map.put("phone_number", phone);
        map.put("sms_validate_code", smsCode);
        try {
            String blackBox;
            if (TextUtils.isEmpty(RiskChecker.blackBox)) {
                blackBox = FMAgent.onEvent(BaseApplication.getContext());
            } else {
                blackBox = RiskChecker.blackBox;
            }
            AppLog2.logDebug("black_box", blackBox);
            map.put("black_box", blackBox);
        } catch (Exception e) {
            AppLog2.logDebug(TAG, "initFMAgent error:" + e.getMessage());
        }
        ((PostRequest) RetrofitHttpManager.post("http://api.example/user/login/sms_submit").params(map))
                .execute(new ResponseCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    AppLog2.logDebug(AccountManager.getTag(), "smsLogin onSuccess result=" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt and getString throw when code or message is missing, which lands in
                    // the catch and reports -1.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 1) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        String newYid = dataObj.getString("yid");
                        AccountManager.this.setYidAndCookie(newYid);
                        AccountManager.setUserName(dataObj.getString("user_name"));
                        AccountManager.setUserId(dataObj.getString("user_id"));
                        AccountManager.this.saveAccount(newYid, AccountManager.getUserName(), AccountManager.getUserId());
                        // The listener hears of success before the refresh and notification;
                        // missing answer_desc or answer_url are passed as "".
                        if (listener != null) {
                            listener.onSmsLoginSuccess(message, dataObj.optString("answer_desc", ""),
                                    dataObj.optString("answer_url", ""));
                        }
                        AccountManager.refreshAccountData(AccountManager.this);
                        AccountManager.this.notifyAccountListeners(true, false, true);
                        dataObj.optString("novice_cash");
                    } else {
                        if (listener != null) {
                            listener.onSmsLoginFailed(code, message);
                        }
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onSmsLoginFailed(-1, AccountManager.getContext(AccountManager.this).getString(R.string.error_unknown));
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                AppLog2.logDebug(AccountManager.getTag(), "smsLogin onError e=" + e.getMessage());
                if (listener != null && AccountManager.getContext(AccountManager.this) != null) {
                    listener.onSmsLoginFailed(-1, AccountManager.getContext(AccountManager.this).getString(R.string.error_unknown));
                }
            }
        });
    }

    /**
     * The flag is set before the request, so autoLoginIfNeeded skips auto login from now on even
     * if this tourist login fails.
     */
    public void loginAsTourists(int successCashBack, int failCashBack) {
        autoLoginDone = true;
        RetrofitHttpManager.post("http://api.example/user/login/tourists_submit")
                .execute(new ResponseCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    AppLog2.logDebug(AccountManager.getTag(), "touristsLogin onSuccess result=" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 1) {
                        String newYid = jsonObject.getJSONObject("data").getString("yid");
                        AccountManager.setUserName(jsonObject.getJSONObject("data").getString("user_name"));
                        AccountManager.setUserId(jsonObject.getJSONObject("data").getString("user_id"));
                        // Both tourist flags are set before the yid check, so they hold even when
                        // the yid did not change.
                        AccountManager.isTourists = true;
                        AccountManager.travelLoggedIn = true;
                        AppLog2.logDebug("travelLogin==", "isTravelLogined = true");
                        if (!TextUtils.equals(AccountManager.getYid(), newYid)) {
                            AccountManager.this.setYidAndCookie(newYid);
                            AccountManager.this.saveAccount(newYid, AccountManager.getUserName(), AccountManager.getUserId());
                        }
                        AccountManager.refreshAccountData(AccountManager.this);
                        AccountManager.this.notifyAccountListeners(true, false, true);
                        // Reports through whatever LoginCallback the last autoLogin stored.
                        if (getLoginCallback(AccountManager.this) != null) {
                            getLoginCallback(AccountManager.this).onLoginSuccess(message);
                        }
                    } else {
                        // Unlike autoLogin, a failing code leaves the current session in place.
                        if (getLoginCallback(AccountManager.this) != null) {
                            getLoginCallback(AccountManager.this).onLoginFailed(code, message);
                        }
                        AppLog2.logDebug("touristsLogin failed", message);
                    }
                } catch (Exception e) {
                    AppLog2.logDebug("touristsLogin failed", e.getMessage());
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                AppLog2.logDebug(AccountManager.getTag(), "touristsLogin onError e=" + e.getMessage());
            }
        });
    }

    /**
     * Refreshes without a callback, so only listeners learn the result.
     */
    public void refreshUserInfo() {
        updateUserInfo(null);
    }

    /**
     * Changes the in-memory yid and cookie only; saveAccount or a later updateUserInfo writes it
     * to preferences.
     */
    public void setYidAndCookie(String newYid) {
        yid = newYid;
        CookieUtils.addCookie("yid", newYid);
        AppLog2.logDebug(TAG, "setYID  yid=" + yid);
    }

    /**
     * 说明：根据服务器返回的数据更新本地缓存的用户信息
     */
    public void updateUserInfo(UserInfoCallback listener) {
        HashMap map = new HashMap<>();
        // The returned instance is not used; yid below is the static field.
        getInstance();
        map.put("yid", yid);
        String tag = TAG;
        getInstance();
        AppLog2.logDebug(tag, "updateUserInfo yid=" + yid);
        ((PostRequest) RetrofitHttpManager.post("http://api.example/user/behaviors/info").params(map))
                .execute(new ResponseCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                AppLog2.logDebug(AccountManager.getTag(), "updateUserInfo onSuccess result=" + result);
                // Cleared first, so it is false even if parsing fails below.
                AccountManager.setRefreshing(AccountManager.this, false);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Replies with another code change nothing and do not call the listener.
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        AccountManager.setShareWebUrl(AccountManager.this, dataObj.optString("share_web_url"));
                        AccountManager.this.cashExchangeInfo = dataObj.optString("cash_exchange_info", "");
                        AccountManager.this.cashExchangeEnabled = dataObj.optBoolean("cash_exchange", false);
                        AccountManager.this.goldCoinRate = dataObj.optLong("gold_coin_rate");
                        // user_info and its _id are required; if either is missing the catch
                        // reports false, and the fields already set above stay set.
                        JSONObject userObj = dataObj.getJSONObject("user_info");
                        AccountManager.setDayAge(AccountManager.this, userObj.optInt("day_age"));
                        AccountManager.setUserId(userObj.getString("_id"));
                        AccountManager.setUserName(userObj.optString("user_name", ""));
                        AccountManager.this.unionId = userObj.optString("unionid", "");
                        AccountManager.setTributeBucket(AccountManager.this, userObj.optString("tribute_bucket", ""));
                        // optDouble yields NaN for a missing balance key.
                        AccountManager.setCashBalance(userObj.optDouble("cash_balance"));
                        AccountManager.setNormalBalance(userObj.optDouble("normal_balance"));
                        AccountManager.setCashCouponBalance(userObj.optDouble("cash_coupon_balance"));
                        AccountManager.this.infoLoaded = true;
                        AccountManager.setAlipayAccount(userObj.optString("alipay_account", ""));
                        AccountManager.setWechatOpenId(userObj.optString("wechat_open_id", ""));
                        AccountManager.setIdCard(AccountManager.this, userObj.optString("id_card", ""));
                        AccountManager.setRealName(userObj.optString("real_name", ""));
                        AccountManager.setPhoneNumber(userObj.optString("phone_number", ""));
                        // The has_password value is only returned by setPassThroughBoolean and not
                        // stored.
                        AccountManager.setPassThroughBoolean(userObj.optBoolean("has_password", true));
                        AccountManager.setGoldCoins(AccountManager.this, userObj.optLong("gold_coin_balance"));
                        AccountManager.setDiamondBalance(AccountManager.this, userObj.optLong("diamond_balance"));
                        AccountManager.setVipCashTicket(AccountManager.this, userObj.optLong("vip_cash_ticket"));
                        AccountManager.setCashTicket(AccountManager.this, userObj.optLong("cash_ticket"));
                        AccountManager.this.qq = userObj.optString("qq");
                        AccountManager.setNickname(AccountManager.this, userObj.optString("nick_name"));
                        AccountManager.setAvatarUrl(AccountManager.this, userObj.optString("avatar_image"));
                        AccountManager.this.riskStatus = userObj.optBoolean("risk_status", true);
                        AccountManager.this.wechatNickname = userObj.optString("wechat_nickname");
                        AccountManager.setCreateTime(userObj.optString("create_time"));
                        String wechatAvatarUrl = userObj.optString("wechat_headimgurl");
                        // 昵称或头像为空时使用微信的昵称和头像
                        if (StringUtils.isEmpty(AccountManager.getNicknameOf(AccountManager.this))) {
                            AccountManager accountManager = AccountManager.this;
                            AccountManager.setNickname(accountManager,
                                    StringUtils.isNotEmpty(accountManager.wechatNickname) ? AccountManager.this.wechatNickname : null);
                        }
                        if (StringUtils.isEmpty(AccountManager.getAvatarUrlOf(AccountManager.this))) {
                            AccountManager.setAvatarUrl(AccountManager.this, !StringUtils.isNotEmpty(wechatAvatarUrl) ? null : wechatAvatarUrl);
                        }
                        // The server's flag replaces whatever a login set, and is false when the
                        // key is missing.
                        AccountManager.isTourists = userObj.optBoolean("is_tourists", false);
                        AccountManager.setGender(AccountManager.this, userObj.optString("gender"));
                        AccountManager.setBirthDay(AccountManager.this, userObj.optString("birth_day"));
                        AccountManager.this.readTimePlan = userObj.optString("readTimePlan");
                        AccountManager.setExtractCashUpperLimit(AccountManager.this, userObj.optDouble("extract_cash_upper_limit"));
                        AccountManager.this.extractCashType = dataObj.optString("extract_cash_type");
                        AccountManager.this.noviceExtractStatus = userObj.optString("novice_extract_status");
                        AccountManager.this.imageVerifyShow = dataObj.optInt("image_verify_show");
                        AccountManager.this.userExceptionShow = dataObj.optInt("user_exception_show");
                        AccountManager.touristsPopGold = dataObj.optInt("tourists_pop_gold", 0);
                        // The server value is multiplied by 1000, so 300 gives 300000, the field's
                        // starting value; a missing key gives 0.
                        AccountManager.touristsPopTime = dataObj.optInt("tourists_pop_time", 0) * 1000;
                        AccountManager.this.smallVideoRecommend = dataObj.optInt("small_video_recommend", 1) == 1;
                        AccountManager.this.feedRecommend = dataObj.optInt("feed_recommend", 1) == 1;
                        AccountManager.forwardAdUserInfo(AccountManager.this);
                        AppLog2.logDebug("updateUserInfo:--",
                                "nick_name=" + AccountManager.getNicknameOf(AccountManager.this) + ";birth_day="
                                + AccountManager.getBirthDayOf(AccountManager.this) + ";gender="
                                + AccountManager.getGender(AccountManager.this) + ";avatar_image="
                                + AccountManager.getAvatarUrlOf(AccountManager.this));
                        // Persists the current yid, name and id, which is how the yid set by a
                        // bind flow reaches preferences.
                        AccountManager.this.saveAccount(AccountManager.getYid(), AccountManager.getUserName(), AccountManager.getUserId());
                        SpHelper.putBoolean("file_user_account_data", "key_user_account_is_tourists", AccountManager.isTourists);
                        AccountManager.this.onAccountTypeChanged(userObj.optString("type", ""));
                        // Only updateAccountInfo is delivered for a refresh, not
                        // accountStateChange.
                        AccountManager.this.notifyAccountListeners(false, true, true);
                        if (listener != null) {
                            listener.onUpdated(true);
                        }
                        // Runs once per process: the flag is cleared before the tourist check.
                        if (AccountManager.isPendingUpdate()) {
                            AccountManager.setPendingUpdate(false);
                            if (AccountManager.isTourists) {
                                TouristBinder.measureDuration();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Partial updates made before the exception remain.
                    if (listener != null) {
                        listener.onUpdated(false);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // A network error only clears refreshing; the listener is not called.
                super.onError(e);
                AppLog2.logDebug(AccountManager.getTag(), "smsLogin onError e=" + e.getMessage());
                AccountManager.setRefreshing(AccountManager.this, false);
            }
        });
    }

    /**
     * 说明：游客绑定手机号
     */
    public void loginByTourists(String phone, String password, SmsLoginCallback listener) {
        // The same password value is sent as both password and sms_validate_code; code 8888
        // switches to an existing account holding the phone number while keeping the tourist's
        // figures.
        AppLog2.logDebug(TAG, "loginByTourists phone_num=" + phone);
        HashMap map = new HashMap<>();
        map.put("phone_number", phone);
        map.put("password", password);
        map.put("sms_validate_code", password);
        try {
            String blackBox;
            if (TextUtils.isEmpty(RiskChecker.blackBox)) {
                blackBox = FMAgent.onEvent(BaseApplication.getContext());
            } else {
                blackBox = RiskChecker.blackBox;
            }
            AppLog2.logDebug("black_box", blackBox);
            map.put("black_box", blackBox);
        } catch (Exception e) {
        }
        ((PostRequest) RetrofitHttpManager.post("http://api.example/user/login/tourists_bind_phone")
                .params(map)).execute(new ResponseCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    AppLog2.logDebug(AccountManager.getTag(), " loginByTourists onSuccess result=" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    if (code == 8888) {
                        // 该手机号已绑定其他账号，切换到已有账号并暂存游客数据
                        JSONObject userObj = dataObj.optJSONObject("user");
                        // The yid is required here; a missing user object or yid throws into the
                        // catch, which reports -1.
                        String newYid = userObj.getString("yid");
                        AccountManager.this.setYidAndCookie(newYid);
                        // This path stores nick_name as userName, unlike the WeChat tourist path,
                        // which stores it as the nickname.
                        AccountManager.setUserName(userObj.optString("nick_name"));
                        AccountManager.setUserId(userObj.optString("_id"));
                        JSONObject tempObj = dataObj.optJSONObject("user_tmp");
                        if (tempObj != null) {
                            AccountManager.this.touristCashBalance = tempObj.optDouble("cash_balance");
                            AccountManager.setNormalBalance(tempObj.optDouble("normal_balance"));
                            AccountManager.this.touristGoldCoin = tempObj.optLong("gold_coin_balance");
                            AccountManager.this.tempAvatarUrl = tempObj.optString("headimgurl");
                            String tempWechatAvatar = tempObj.optString("wechat_headimgurl");
                            // The avatar and display-name fallbacks match those in
                            // loginWithWechatByTourists, but no TouristBinder call follows here.
                            if (StringUtils.isEmpty(AccountManager.this.tempAvatarUrl)) {
                                AccountManager.this.tempAvatarUrl = !StringUtils.isNotEmpty(tempWechatAvatar) ? null : tempWechatAvatar;
                            }
                            AccountManager.this.displayName = tempObj.optString("nick_name");
                            AccountManager.this.wechatNickname = tempObj.optString("wechat_nickname");
                            if (StringUtils.isEmpty(AccountManager.this.displayName)) {
                                AccountManager accountManager = AccountManager.this;
                                accountManager.displayName = StringUtils.isNotEmpty(accountManager.wechatNickname) ? AccountManager.this.wechatNickname : null;
                            }
                            AccountManager.this.touristPhone = tempObj.optString("phone_number");
                            if (StringUtils.isEmpty(AccountManager.this.displayName)) {
                                AccountManager accountManager = AccountManager.this;
                                accountManager.displayName = accountManager.touristPhone;
                            }
                            AccountManager.this.wechatUnionId = tempObj.optString("wechat_unionid");
                        }
                        AccountManager.this.saveAccount(newYid, AccountManager.getUserName(), AccountManager.getUserId());
                        if (listener != null) {
                            listener.onSmsLoginSuccess(message, dataObj.optString("answer_desc", ""),
                                    dataObj.optString("answer_url", ""));
                        }
                        AccountManager.this.notifyAccountListeners(true, false, true);
                        AccountManager.refreshAccountData(AccountManager.this);
                    } else if (code == 1) {
                        // dataObj from optJSONObject may be null; then getString throws and the
                        // catch reports -1.
                        String newYid = dataObj.getString("yid");
                        AccountManager.this.setYidAndCookie(newYid);
                        AccountManager.setUserName(dataObj.optString("user_name"));
                        AccountManager.setUserId(dataObj.getString("user_id"));
                        AccountManager.this.saveAccount(newYid, AccountManager.getUserName(), AccountManager.getUserId());
                        if (listener != null) {
                            listener.onSmsLoginSuccess(message, dataObj.optString("answer_desc", ""),
                                    dataObj.optString("answer_url", ""));
                        }
                        AccountManager.this.notifyAccountListeners(true, false, true);
                        AccountManager.refreshAccountData(AccountManager.this);
                        dataObj.optString("novice_cash");
                    } else {
                        // Any other code goes to the listener unchanged.
                        if (listener != null) {
                            listener.onSmsLoginFailed(code, message);
                        }
                    }
                } catch (Exception e) {
                    if (listener != null && AccountManager.getContext(AccountManager.this) != null) {
                        listener.onSmsLoginFailed(-1, AccountManager.getContext(AccountManager.this).getString(R.string.error_unknown));
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                AppLog2.logDebug(AccountManager.getTag(), " loginByTourists e=" + e.getMessage());
                if (listener != null && AccountManager.getContext(AccountManager.this) != null) {
                    listener.onSmsLoginFailed(-1, AccountManager.getContext(AccountManager.this).getString(R.string.error_unknown));
                }
            }
        });
    }

    /**
     * Posts reward_type; code 1 refreshes the user info and shows the reward dialog, and every
     * failure is ignored.
     */
    public void requestCommonReward(String rewardType) {
        ((PostRequest) RetrofitHttpManager.post("http://api.example/user/tasks/common_reward")
                .params("reward_type", rewardType)).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (new JSONObject(result).optInt("code") == 1) {
                        AccountManager.this.refreshUserInfo();
                        DialogUtils.showRewardFromJson(result);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    public String getShareWebUrl() {
        return shareWebUrl;
    }

    /**
     * Returns the same field as getGoldCoins.
     */
    public long getCoinBalance() {
        return goldCoins;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getUserIdValue() {
        return userId;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserNameValue() {
        return userName;
    }

    /**
     * Fetches the behavior config first, then requests the user info.
     */
    public final void resetRewardsAndRefresh() {
        Utils.fetchBehaviorConfig(null);
        refreshUserInfo();
    }

    /**
     * Trace: "yid_read_failed" or "yid_logout" gives false, "" gives false after the sentinel
     * checks, and "abc" gives true.
     */
    public boolean isLoggedIn() {
        if (!TextUtils.equals("yid_not_init", yid) && !TextUtils.equals("yid_read_failed", yid)
                && !TextUtils.equals("yid_logout", yid)) {
            return !StringUtils.isEmpty(yid);
        }
        return false;
    }

    /**
     * 说明：判断是否已绑定支付宝账号
     */
    public boolean hasAlipayAccount() {
        // True once updateUserInfo has stored a non-empty alipay_account.
        return StringUtils.isNotEmpty(alipayAccount);
    }

    /**
     * 说明：获取登录用户的帐号昵称
     */
    public String getNicknameLogged() {
        // Logs the nickname each time it is read.
        AppLog2.logDebug("updateUserInfo--4", nickname);
        return nickname;
    }

    /**
     * 说明：获取记录的帐号YID
     */
    public String getYidLogged() {
        AppLog2.logDebug(TAG, "getYID  yid=" + yid);
        return yid;
    }

    /**
     * 说明：判断是否已实名认证
     */
    public boolean hasRealNameAndIdCard() {
        // Both the real name and the id card must be non-empty.
        return StringUtils.isNotEmpty(getRealName()) && StringUtils.isNotEmpty(getIdCard());
    }

    /**
     * Sends the user id, a coded gender and the creation time to the ad SDK; any exception is
     * dropped.
     */
    public final void sendAdUserInfo() {
        try {
            // This logs the gender field; the local variable of the same name is declared on the
            // next line.
            AppLog2.logDebug("devuser", "gender=" + gender);
            String gender = "0";
            // Gender code: "male" gives "1", "female" gives "2", anything else, including null,
            // gives "0".
            if ("male".equals(getGenderValue())) {
                gender = "1";
            } else if ("female".equals(getGenderValue())) {
                gender = "2";
            }
            JSONObject userInfo = new JSONObject();
            userInfo.put("user_id", getUserIdValue());
            userInfo.put("gender", gender);
            userInfo.put("create_time", createTime);
            AdTool.getAdTool().getAdxManager().setUserInfo(BaseApplication.getHostContext(), userInfo.toString(), null);
        } catch (Exception e) {
        }
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * 说明：判断是否为通过微信登录且未绑定手机号的账号
     */
    public boolean isLoginByWeChat() {
        // True only when an open id is stored and no phone number is; for example open id "x" with
        // phone "" gives true.
        AppLog2.logDebug("isUserLoginByWeChat", phoneNumber + "   " + StringUtils.isEmpty(phoneNumber));
        return StringUtils.isNotEmpty(wechatOpenId) && StringUtils.isEmpty(phoneNumber);
    }

    public double getNormalBalance() {
        return normalBalance;
    }

    /**
     * Returns its argument and stores nothing.
     */
    public static boolean setPassThroughBoolean(boolean hasPassword) {
        return hasPassword;
    }

    /**
     * Called by clearSession with "" and by updateUserInfo with the type field; it does nothing in
     * this class.
     */
    public void onAccountTypeChanged(String type) {
    }

    /**
     * 说明：账号状态变化监听
     */
    public interface AccountListener {
        /**
         * Runs on the main thread when notifyAccountListeners gets accountStateChange true: after
         * logins and clearSession.
         */
        void accountStateChange();

        /**
         * Runs on the main thread after updateUserInfo has applied a successful reply.
         */
        void updateAccountInfo();
    }

    /**
     * Used by autoLogin and loginAsTourists; local parse and network failures arrive as code -1.
     */
    public interface LoginCallback {
        void onLoginFailed(int code, String message);

        void onLoginSuccess(String message);
    }

    public interface BindCallback {
        /**
         * bindPhone passes "1" or "2" here, while bindWechat passes the raw response code.
         */
        void onBindSuccess(String message);

        void onBindFailed(String code, String message);
    }

    /**
     * 说明：用户信息更新完成回调
     */
    public interface UserInfoCallback {
        /**
         * True after a full parse, false after a parse exception; not called for network errors or
         * codes other than 1.
         */
        void onUpdated(boolean status);
    }

    /**
     * 说明：登录/注册结果回调
     */
    public interface SmsLoginCallback {
        /**
         * Used by the SMS login and loginByTourists; -1 means the failure happened locally or on
         * the network, any other code comes from the server.
         */
        void onSmsLoginFailed(int code, String message);

        void onSmsLoginSuccess(String message, String answerDesc, String answerUrl);
    }
}
