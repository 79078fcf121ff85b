/*
 * Drives the personal cash tab: it shows balances, a three-column grid of withdrawal amounts, a
 * list of lucky-draw entries with per-second countdowns, and an optional nine-cell prize wheel.
 * refreshData is the single loader; it runs on resume, when the tab becomes visible, on account
 * changes and from the reload button, and it rebuilds withdrawItems, luckyDrawList, the two picked
 * draw entries and the real-name row from one server response. A grid tap stores selectedIndex,
 * and the withdraw button passes that item to requestWithdraw, which may show a one-time result
 * dialog or call startWithdraw. startWithdraw can stop for missing real-name info or start a
 * WeChat authorization, in which case pendingWechatWithdraw and pendingWithdraw let onResume
 * retry. A wheel tap goes through startLuckDraw, which asks the server for the winning cell,
 * spins, and then either withdraws or shows a reward dialog; two AtomicBoolean flags keep one draw
 * request and one withdraw request in flight.
 */
package com.lannevel.box.home.personal;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.account.FillRealNameInfoActivity;
import com.lannevel.box.activity.SettingActivity;
import com.lannevel.box.base.baseadapter.BaseViewHolder;
import com.lannevel.box.customview.GridDividerItemDecoration;
import com.lannevel.box.customview.NoNetWitheFrameLayout;
import com.lannevel.box.customview.dialog.CircleRewardCommonF;
import com.lannevel.box.entry.CashOutRealNameInfo;
import com.lannevel.box.entry.LuckDrawInfo;
import com.lannevel.box.entry.MyCashInfo;
import com.lannevel.box.fragment.BaseFragment;
import com.lannevel.box.home.personal.adapter.MyCashInfoAdapter;
import com.lannevel.box.home.redtask.CashOutRecordActivity;
import com.lannevel.box.home.views.NineLuckPan;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.video.lzms.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.AccountManager;
import app.core.ActivityHolder;
import app.core.AppConfig4;
import app.core.AppLog2;
import app.core.ClickThrottle;
import app.core.DensityUtil;
import app.core.DialogUtils;
import app.core.Disposable;
import app.core.EventBus;
import app.core.EventTracker2;
import app.core.LoginHelper;
import app.core.NetworkUtils;
import app.core.ReportParamsBuilder;
import app.core.ScreenUtils;
import app.core.SpannableHelper;
import app.core.StatusBarHelper;
import app.core.StatusCode;
import app.core.StringUtils;
import app.core.ReadTaskManager;
import app.core.ToastUtils;
import app.core.WeChatShare;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with AccountManager in onCreate and unregisters in onDestroy, so account
 * callbacks only arrive between those two calls; as the shared click listener it routes taps by
 * view id in onClick.
 */
public class PersonalTabFragment extends BaseFragment implements View.OnClickListener, AccountManager.AccountListener {
    public static final String TAG = PersonalTabFragment.class.getSimpleName();
    /**
     * Reads the withdrawItems field on every call rather than holding its own copy, so assigning a
     * new list to that field and notifying is enough to refresh the grid.
     */
    public WorkerAdapter withdrawAdapter;
    public RecyclerView recyclerView;
    /**
     * Replaced by a new list at the start of every successful refresh; entries that fail to parse
     * are left out, so positions match the server array only when every entry parses.
     */
    public ArrayList<WithdrawItem> withdrawItems = new ArrayList<>();
    /**
     * The same list instance is handed to MyCashInfoAdapter, so it must be cleared and refilled in
     * place rather than reassigned; the countdown timer also removes expired entries from it
     * directly.
     */
    public List<MyCashInfo> luckyDrawList = new ArrayList<>();
    /**
     * Set just before the withdraw request is posted and cleared in both callbacks; while it is
     * set, startWithdraw returns without any message.
     */
    public AtomicBoolean withdrawInProgress = new AtomicBoolean(false);
    /**
     * Stays -1 until a grid cell is tapped and is not reset by refreshData, so the withdraw button
     * has to check it against the size of the current list.
     */
    public int selectedIndex = -1;
    public Dialog resultDialog = null;
    /**
     * Set right after an authorization request is sent, even when sending reports failure; the
     * next onResume clears it and, if pendingWithdraw is set, calls startWithdraw again.
     */
    public boolean pendingWechatWithdraw = false;//标志符-是否已拉起微信授权提现
    /**
     * Assigned by requestWithdraw just before each startWithdraw call, so it always holds the last
     * item a withdrawal was attempted for, including a wheel prize built on the fly.
     */
    public WithdrawItem pendingWithdraw;
    public TextView cashNumText;
    public TextView totalCashText;
    /**
     * 邀请提现数额
     */
    public TextView inviteCashNumText;
    public TextView currentCashText;
    /**
     * True once any grid cell is tapped and reset on each successful refresh; bind uses it so a
     * selected item that was already withdrawn is only highlighted after a fresh tap.
     */
    public boolean isWithdrawClicked;
    public boolean withdrawFailed;

    public View reloadBtn;
    public View actionWithdrawView;
    public View withdrawTipsLayout;
    public TextView withdrawTipsTwo;
    public TextView withdrawTipsThree;
    public LinearLayout inviteLayout;
    public ImageView smallHandImage;

    public TextView settingText;
    public TextView realNameText;
    public TextView fillInText;
    public TextView recordText;
    public TextView totalMoneyText;
    public TextView coinIncomeTotalText;
    public TextView coinExchangeValueText;
    public TextView coinExchangeMoneyBtn;


    public NineLuckPan luckPan;
    public ImageView luckDrawIndicator;
    public RelativeLayout luckDrawBg;
    public TextView luckDrawTitle;
    /**
     * The draw entry with lucky_type 1, re-picked on every refresh; when several entries share
     * that type, the last one in the list wins, and null means the wheel has no chance to use.
     */
    public MyCashInfo luckyCashInfo;
    /**
     * The draw entry with lucky_type 2; its level minus current_level gives the count in the
     * missing-chances toast and it supplies current_level for event parameters.
     */
    public MyCashInfo currentLevelCashInfo;
    /**
     * Set when the new-user cell is tapped and reset by each successful refresh; while set, bind
     * hides the per-cell hand hint.
     */
    public boolean isNewUserHintShown;

    /**
     * Guards the draw request: set before posting and cleared first thing in both callbacks,
     * before the activity check, so it cannot stay stuck after the screen goes away.
     */
    public AtomicBoolean luckDrawInProgress = new AtomicBoolean(false);
    /**
     * Result of the last successful draw; the wheel's result listener and showLuckRewardDialog
     * read it, so both depend on a draw having returned code 1 first.
     */
    public LuckDrawInfo luckDrawInfo;
    public RecyclerView cashInfoList;
    public MyCashInfoAdapter cashInfoAdapter;
    public AnimatorSet luckAnimSet;
    public AnimatorSet newUserAnimSet;
    public AnimatorSet withdrawAnimSet;
    /**
     * The running per-second countdown for the draw list, or null; restartLuckTimer replaces it
     * and cancelLuckTimer stops and clears it.
     */
    public CountDownTimer luckTimer;
    /**
     * Copied from show_realname_info on every refresh; together with realNameInfo it decides
     * whether startWithdraw stops and asks the user to fill in their name first.
     */
    public boolean isRealNameShown;
    public CashOutRealNameInfo realNameInfo;
    public LinearLayout realNameContainer;
    /**
     * Created on the first qualifying call to showExtractResultDialog and never cleared, so that
     * dialog appears at most once for each fragment instance.
     */
    public Dialog extractDialog;
    /**
     * isResumed becomes true in the first onResume and stays true; isPageActive follows onResume
     * and onPause; isUserVisible follows setUserVisibleHint, and the wheel exposure event needs
     * both of the last two.
     */
    public boolean isResumed;
    public boolean isUserVisible;
    public boolean isPageActive;

    @Override
    public String getPageName() {
        return "p_user";
    }

    @Override
    public void updateAccountInfo() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isDestroyed() || getActivity().isFinishing()){
            return;
        }
        totalMoneyText.setText(AccountManager.getInstance().getCashBalance() + "");
        coinIncomeTotalText.setText(AccountManager.getInstance().getGoldCoins() + "");
        refreshData("");
    }


    @Override
    public void initImmersionBar() {
        StatusBarHelper.of(this).refresh();
    }

    /**
     * 开始拆现金
     */
    public final void startLuckDraw() {
        // Needs the adapter built by initViews, so a null adapter means the view was never
        // created. With no type-1 entry or zero chances it only tells the user how many more
        // packets are needed, e.g. level 10 and current_level 7 give "还差3个红包".
        if (cashInfoAdapter == null) {
            ToastUtils.showCenteredToast(mActivity, "数据异常,请稍后重试");
            return;
        }
        if (luckyCashInfo == null || luckyCashInfo.getHas_lucky_draw_chance() < 1) {
            if (currentLevelCashInfo != null) {
                int cut = currentLevelCashInfo.getLevel() - currentLevelCashInfo.getCurrent_level();
                ToastUtils.showCenteredToast(mActivity, "还差" + cut + "个红包即可提现哦！");
            }
            return;
        }
        if (luckDrawInProgress.get()) {
            ToastUtils.showCenteredToast(mActivity, "抽奖准备中");
            return;
        }
        // The click event is tracked only after all three checks pass, so rejected taps are not
        // counted as draws.
        EventTracker2.trackEvent("lottery_draw_click", buildWithdrawParams());
        // Set before posting so a second tap while the request is in flight hits the "抽奖准备中" toast
        // instead of sending another draw.
        luckDrawInProgress.set(true);
        RetrofitHttpManager.post("https://api.example/user/behaviors/lucky_draw")
                .params("level", luckyCashInfo.getLevel() + "")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        luckDrawInProgress.set(false);
                        if (SpannableHelper.isActivityDead(mActivity)) {
                            return;
                        }
                        AppLog2.logDebug("attentionVideoOnSucceed", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code");
                            String message = jsonObject.optString("message");
                            if (code == 1) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                luckDrawInfo = new Gson().fromJson(data.toString(), LuckDrawInfo.class);
                                // rotary_index is treated as 1-based and converted to the wheel's
                                // 0-based cell, e.g. 1 becomes 0 and 8 becomes 7; a value of 0 or
                                // less would give a negative cell, so it is replaced by 2.
                                int position = luckDrawInfo.getRotary_index() - 1;
                                if (position < 0) {
                                    position = 2;
                                }
                                // The cell must be set before startSpin; the result listener set
                                // in initLuckPan then fires with that outcome and reads
                                // luckDrawInfo, which is why it is stored in a field first.
                                luckPan.setmLuckNum(position);
                                luckPan.startSpin();

                                HashMap<String, String> map = buildWithdrawParams();
                                map.put("type", luckDrawInfo.getReward_type());
                                EventTracker2.trackEvent("lottery_draw_result", map);
                            } else {
                                // Any code other than 1 shows the server message with a retry
                                // hint; the wheel is not spun, and the flag has already been
                                // cleared so the user can tap again.
                                Toast.makeText(BaseApplication.getContext(), message + ",请重试", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        luckDrawInProgress.set(false);
                        AppLog2.logDebug("attentionVideoOnFailed", e.getMessage());
                        ToastUtils.showToast(BaseApplication.getContext(), "请求失败,请稍后再试", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Builds the base parameter map from ReportParamsBuilder and adds the withdrawal fields,
     * storing success as the text "true" or "false"; any exception is printed and dropped so
     * reporting never interrupts a withdrawal.
     */
    public void reportWithdrawResult(String eventId, String type, String money, String error, String code, boolean success, String from, String cashType) {
        try {
            HashMap<String, String> map = ReportParamsBuilder.build(null, null, null, null, null);
            map.put("withdraw_money", money);
            map.put("withdraw_error", error);
            map.put("withdraw_type", type);
            map.put("withdraw_success", "" + success);
            map.put("withdraw_from", from);
            map.put("withdraw_code", code);
            map.put("withdraw_cash_type", cashType);
            EventTracker2.trackEvent(eventId, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否存在需要倒计时的抽奖项
     */
    public final boolean hasLuckyDrawChance(List<MyCashInfo> dataList) {
        // True as soon as one entry qualifies: any type-3 entry, or a type-1 entry while the
        // lucky-draw config equals lotteryState; an empty list gives false. refreshData uses the
        // answer to start or cancel the countdown.
        for (MyCashInfo data : dataList) {
            if ((AppConfig4.getLuckyDrawLottery() == AppConfig4.lotteryState && data.getLucky_type() == 1) || (data.getLucky_type() == 3)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 抽奖埋点参数
     */
    public final HashMap<String, String> buildWithdrawParams() {
        // amount comes from the cash balance. current_level comes from currentLevelCashInfo, falls
        // back to luckyCashInfo, and stays null when neither exists; chance is null without a
        // type-1 entry, and HashMap accepts those null values.
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", AccountManager.getInstance().getCashBalance() + "");

        String current_level = null;
        if (currentLevelCashInfo != null) {
            current_level = currentLevelCashInfo.getCurrent_level() + "";
        } else {
            if (luckyCashInfo == null) {
            } else {
                current_level = luckyCashInfo.getCurrent_level() + "";
            }
        }
        params.put("current_level", current_level);
        params.put("chance", luckyCashInfo == null ? null : luckyCashInfo.getHas_lucky_draw_chance() + "");

        return params;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountManager.getInstance().addAccountListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView has to be assigned before initViews, because every lookup in it and in the
        // helpers it calls goes through this field.
        rootView = inflater.inflate(R.layout.fragment_my, container, false);
        initViews();
        return rootView;
    }

    public View rootView;

    public final void initViews() {
        // The network frame and the wheel are set up first. initInviteCash runs only after
        // totalCashText has been looked up, because it changes that view's visibility.
        initNetFrame();
        initLuckPan();
        settingText = rootView.findViewById(R.id.tv_setting);
        realNameContainer = rootView.findViewById(R.id.ll_realname_contanier);
        realNameText = rootView.findViewById(R.id.tv_real_name);
        fillInText = rootView.findViewById(R.id.tv_fill_in);
        recordText = rootView.findViewById(R.id.tv_record);
        smallHandImage = rootView.findViewById(R.id.iv_small_hand);
        recordText.setOnClickListener(this);
        coinIncomeTotalText = rootView.findViewById(R.id.tv_coin_income_total);
        totalMoneyText = rootView.findViewById(R.id.tv_money_total);
        coinExchangeValueText = rootView.findViewById(R.id.tv_coin_exchange_value);
        coinExchangeMoneyBtn = rootView.findViewById(R.id.tv_coin_exchange_money_btn);
        // Exchanging coins needs a logged-in user; otherwise the login dialog opens and the
        // balance dialog is not shown.
        coinExchangeMoneyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.getInstance().isLoggedIn()) {
                    LoginHelper.showLoginDialog(getContext());
                    return;
                }
                DialogUtils.showBalanceGoCashDialog(mActivity);
            }
        });

        TextView title = (TextView) rootView.findViewById(org.litepal.R.id.title);
        title.setText(getString(R.string.cash_get_title));

        rootView.findViewById(R.id.back).setOnClickListener(this);
        actionWithdrawView = rootView.findViewById(R.id.action_withdraw);
        actionWithdrawView.setOnClickListener(this);
        cashNumText = (TextView) rootView.findViewById(R.id.cash_num);
        totalCashText = (TextView) rootView.findViewById(R.id.total_cash);
        TextView connectKefuText = (TextView) rootView.findViewById(R.id.tv_connect_kefu);
        withdrawTipsLayout = rootView.findViewById(R.id.withdraw_tips);
        withdrawTipsTwo = (TextView) rootView.findViewById(R.id.withdraw_tips_2);
        withdrawTipsThree = (TextView) rootView.findViewById(R.id.withdraw_tips_3);
        rootView.findViewById(R.id.main_content);
        reloadBtn = rootView.findViewById(R.id.reload_btn);
        reloadBtn.setOnClickListener(this);

        initInviteCash();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        cashInfoList = (RecyclerView) rootView.findViewById(R.id.rv_cash_info_list);
        // The draw list is a vertical list that does not take focus or scroll on its own, so it
        // scrolls with the page that contains it.
        cashInfoList.setLayoutManager(new LinearLayoutManager(mActivity));

        cashInfoList.setFocusable(false);
        cashInfoList.setNestedScrollingEnabled(false);
        // Change animations are turned off because the countdown calls notifyItemChanged every
        // second, and the default change animation would replay on each tick; the cast sits in a
        // try in case the animator is not a DefaultItemAnimator.
        try {
            ((DefaultItemAnimator) cashInfoList.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {

        }
        // The adapter keeps a reference to luckyDrawList itself, which is why refreshData and the
        // timer change that list in place.
        cashInfoAdapter = new MyCashInfoAdapter(mActivity, luckyDrawList);
        cashInfoList.setAdapter(cashInfoAdapter);
        int spacingInPixels = getResources().getDimensionPixelOffset(R.dimen.withdraw_list_item_space);
        // Withdrawal amounts are laid out three per row, with spacing taken from a dimension
        // resource and drawn in a transparent color.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        manager.setAutoMeasureEnabled(true);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        GridDividerItemDecoration itemDecoration = new GridDividerItemDecoration(spacingInPixels, getResources().getColor(R.color.transparent));
        recyclerView.addItemDecoration(itemDecoration);
        withdrawAdapter = new WorkerAdapter();
        recyclerView.setAdapter(withdrawAdapter);

        // Fills the balances from the values AccountManager already holds so the page is not blank
        // before refreshData returns; change_income is formatted with the gold-coin rate and the
        // number 1.
        cashNumText.setText(AccountManager.getInstance().getNormalBalance() + "");
        totalCashText.setText("总金额(元) " + AccountManager.getInstance().getCashBalance() + "元");
        coinExchangeValueText.setText(String.format(getResources().getString(R.string.change_income), AccountManager.getInstance().goldCoinRate + "", 1 + ""));

        totalMoneyText.setText(AccountManager.getInstance().getCashBalance() + "");
        coinIncomeTotalText.setText(AccountManager.getInstance().getGoldCoins() + "");

        settingText.setOnClickListener(this);
        fillInText.setOnClickListener(this);
    }


    /**
     * is_extract is sent as given: "" from normal reloads and "1" after the extract dialog.
     * Nothing is sent when logged out. The draw list is parsed in its own try, so a bad draw
     * section does not stop the amount grid from loading.
     */
    public void refreshData(String is_extract) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yid", AccountManager.getInstance().getYidLogged());
        params.put("is_extract", is_extract);

        RetrofitHttpManager.post("https://api.example/user/behaviors/extract_cash_denomination_new")
                .params(params)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Every successful response hides the reload button and resets the tap and
                        // hint flags, so selection highlighting and hand hints start over after
                        // each load.
                        reloadBtn.setVisibility(View.GONE);
                        isWithdrawClicked = false;
                        isNewUserHintShown = false;
                        if (smallHandImage != null) {
                            smallHandImage.setVisibility(View.INVISIBLE);
                        }
                        AppLog2.logDebug(TAG, "refreshData onSuccess result=" + result);
                        // Replaced before parsing starts; if parsing throws partway, the grid
                        // shows only the entries added before the failure, possibly none.
                        withdrawItems = new ArrayList<WithdrawItem>();
                        try {
                            JSONObject resultObj = new JSONObject(result);
                            // getJSONObject and getJSONArray throw when data or extract_cashs is
                            // missing, which sends control to the outer catch and shows the reload
                            // button.
                            JSONObject dataObj = resultObj.getJSONObject("data");
                            JSONArray cashDenoJSON = dataObj.getJSONArray("extract_cashs");
                            String checkCodeDesc = dataObj.optString("check_code_desc");
                            String noticeDesc = dataObj.optString("notice");

                            //姓名相关
                            isRealNameShown = dataObj.optBoolean("show_realname_info", false);
                            // When the row is shown, realNameInfo is reset first so it ends up
                            // null unless user_info is present and parses; startWithdraw later
                            // treats that null as information still to be filled in.
                            if (isRealNameShown) {
                                realNameContainer.setVisibility(View.VISIBLE);
                                realNameInfo = null;
                                if (dataObj.optJSONObject("user_info") != null) {
                                    try {
                                        realNameInfo = new Gson().fromJson(dataObj.optJSONObject("user_info").toString(), CashOutRealNameInfo.class);
                                        realNameText.setText("");
                                        if (!TextUtils.isEmpty(realNameInfo.real_name)) {
                                            // Only the masked form reaches the screen, e.g. a
                                            // three-character name shows as two stars plus its
                                            // last character.
                                            realNameText.setText(maskName(realNameInfo.real_name));
                                        }
                                        fillInText.setText("去修改");
                                    } catch (Exception e) {
                                    }


                                } else {
                                    realNameText.setText("请填写");
                                    fillInText.setText("去填写");
                                }

                            } else {
                                realNameContainer.setVisibility(View.GONE);
                            }

                            try {
                                JSONArray luckDrawList = dataObj.getJSONArray("lucky_draw_list");
                                Type type = new TypeToken<List<MyCashInfo>>() {
                                }.getType();
                                List<MyCashInfo> dataList = new Gson().fromJson(luckDrawList.toString(), type);
                                // clear and addAll keep the list instance the adapter holds; the
                                // two picked entries are reset next so types missing from this
                                // response do not survive from the last one.
                                PersonalTabFragment.this.luckyDrawList.clear();
                                PersonalTabFragment.this.luckyDrawList.addAll(dataList);
                                luckyCashInfo = null;
                                currentLevelCashInfo = null;
                                // Each entry fires an exposure event for its type: types 1 and 2
                                // also become luckyCashInfo and currentLevelCashInfo, type 3 is
                                // only tracked, and other types are ignored.
                                for (MyCashInfo data : PersonalTabFragment.this.luckyDrawList) {
                                    switch (data.getLucky_type()) {
                                        case 1:
                                            luckyCashInfo = data;
                                            EventTracker2.trackEvent("e_my_turnplate_cash_explosure", new HashMap<>());
                                            break;
                                        case 2:
                                            currentLevelCashInfo = data;
                                            EventTracker2.trackEvent("e_my_turnplate_extract_explosure", new HashMap<>());
                                            break;
                                        case 3:
                                            EventTracker2.trackEvent("e_my_turnplate_extract_immediately_explosure", new HashMap<>());
                                            break;
                                    }
                                }
                                // Only when the lucky-draw config is not lotteryState does the
                                // wheel follow the response: it can be spun and shows the pointer
                                // hint only while a type-1 entry exists.
                                if (AppConfig4.lotteryState != AppConfig4.getLuckyDrawLottery()) {
                                    if (luckyCashInfo != null) {
                                        luckPan.setCanLuckDraw(true);
                                        showLuckIndicator();
                                    } else {
                                        luckPan.setCanLuckDraw(false);
                                        hideLuckIndicator();
                                    }
                                    luckPan.postInvalidate();
                                    // The exposure event is sent only while the page is resumed
                                    // and the tab is visible, so background reloads are not
                                    // counted as exposures.
                                    if (isPageActive && isUserVisible) {
                                        EventTracker2.trackEvent("lottery_draw_exposure", buildWithdrawParams());
                                    }
                                }

                                cashInfoAdapter.notifyDataSetChanged();
                                // The timer runs only while some entry needs counting down;
                                // otherwise any running timer is stopped so it does not keep
                                // ticking over a list with nothing to count.
                                if (hasLuckyDrawChance(PersonalTabFragment.this.luckyDrawList)) {
                                    restartLuckTimer();
                                } else {
                                    cancelLuckTimer();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            withdrawTipsThree.setText(noticeDesc);
                            int extractCashLength = cashDenoJSON.length();
                            for (int i = 0; i < extractCashLength; i++) {
                                JSONObject cashDenoJSONItem = cashDenoJSON.getJSONObject(i);
                                // parseFromJson returns null when an entry has no usable
                                // denomination, and that entry is left out of the grid.
                                WithdrawItem item = new WithdrawItem().parseFromJson(cashDenoJSONItem);
                                if (item != null) {
                                    withdrawItems.add(item);
                                }
                            }
                            withdrawAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            withdrawAdapter.notifyDataSetChanged();
                            reloadBtn.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        AppLog2.logDebug(TAG, "refreshData onError e=" + e.getMessage());
                        // A failed request only shows the reload button; the previous lists and
                        // views stay as they were.
                        reloadBtn.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * 更新选中item后出现的提示
     */
    public void updateWithdrawTips(WithdrawItem item) {
        // A null item changes nothing; an empty desc hides the tips block, otherwise desc is shown
        // in the second tip line.
        if (item != null) {
            if (!TextUtils.isEmpty(item.desc)) {
                withdrawTipsLayout.setVisibility(View.VISIBLE);
                withdrawTipsTwo.setText(item.desc);
            } else {
                withdrawTipsLayout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_withdraw: {
                // The click is tracked before any check, and with an empty list the button does
                // nothing else.
                EventTracker2.trackEvent("cash_out_click", new HashMap<>());
                if (withdrawItems != null && withdrawItems.size() != 0) {
                    // -1 means no denomination has been chosen since the fragment was created. An
                    // index past the end of a refreshed list is treated the same way.
                    if (selectedIndex == -1 || selectedIndex >= withdrawItems.size()) {
                        ToastUtils.showCenteredToast(mActivity, "请选择金额");
                        return;
                    }

                    WithdrawItem item = withdrawItems.get(selectedIndex);
                    // needTrack is true here so requestWithdraw sends the button event with the
                    // chosen branch; the wheel path passes false.
                    requestWithdraw(item, true);
                }
                break;
            }
            case R.id.reload_btn: {
                refreshData("");
                break;
            }
            case R.id.tv_setting: {
                // Quick repeated taps are dropped so the settings screen is not opened twice; it
                // starts from the activity ActivityHolder returns, not from this fragment.
                if (ClickThrottle.shouldThrottle()) {
                    return;
                }
                Intent mapIntent = new Intent(ActivityHolder.getInstance().getActivity(), SettingActivity.class);
                ActivityHolder.getInstance().getActivity().startActivity(mapIntent);
                break;
            }
            case R.id.tv_fill_in: {
                if (!AccountManager.getInstance().isLoggedIn()) {
                    LoginHelper.showLoginDialog(getContext());
                    return;
                }
                Intent intent = new Intent(mActivity, FillRealNameInfoActivity.class);
                // Passes the info from the last refresh so the form can start filled in; it is
                // null when the server sent no user_info or it failed to parse.
                intent.putExtra("cashout_real_name_info", realNameInfo);
                startActivity(intent);
                break;
            }

            case R.id.tv_record:
                if (!AccountManager.getInstance().isLoggedIn()) {
                    LoginHelper.showLoginDialog(getContext());
                    return;
                }
                Intent intent = new Intent(mActivity, CashOutRecordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * One withdrawal option. Grid items come from parseFromJson; the wheel builds one by hand with
     * only status, denomination and type set, so the other text fields stay at their defaults.
     */
    public static class WithdrawItem {
        public double denomination;
        public String rejectDesc;
        public String desc;
        public String status;
        public String title;
        public String withdrawTips;
        public String type;
        public String excludeChannel;
        public boolean isExtract = false;
        public boolean showExtractResult = false;
        public String extractMoney = "";
        public String extractDesc = "";
        public String clause;
        public String clauseUrl;
        public String discriminatePlan;
        public boolean enterName;      //是否需要填写姓名
        public ArrayList<String> mutableFields = new ArrayList<>();
        public ArrayList<String> needFields = new ArrayList<>();
        public int withdrawn;    //0=未提现 1=已提现

        public double getDenomination() {
            return denomination;
        }

        /**
         * Only a denomination that cannot be read as a double makes it fail, which returns null;
         * the other keys fall back to "", false or 0, and withdraw_tips to a fixed tax notice. The
         * two field lists are appended to, so each call should use a fresh instance, as
         * refreshData does.
         */
        public WithdrawItem parseFromJson(JSONObject json) {
            try {
                denomination = json.getDouble("denomination");
                rejectDesc = json.optString("reject_desc");
                desc = json.optString("desc");
                String hint = json.optString("tips");
                status = json.optString("status");
                title = json.optString("title");
                withdrawTips = json.optString("withdraw_tips", "温馨提示：按国家相关规定，您的提现收入将被征收 20%的个人所得税。");
                type = json.optString("type");//new_user_cash 新手提现
                excludeChannel = json.optString("exclude_channel");
                String cashBackDescText = json.optString("cash_back_desc");
                String cashBackDescText2 = json.optString("cash_back_desc_2");

                isExtract = json.optBoolean("is_extract");
                showExtractResult = json.optBoolean("show_extract_result");
                extractMoney = json.optString("extract_money");
                extractDesc = json.optString("extract_desc");
                boolean isVerifyId = json.optBoolean("is_verfiy_id", false);
                clause = json.optString("clause");
                clauseUrl = json.optString("clause_url");
                String descTitleText = json.optString("desc_title");
                discriminatePlan = json.optString("discriminate_plan");
                enterName = json.optBoolean("enter_name", false);
                withdrawn = json.optInt("withdrawn", 0);
                JSONArray mutableFieldsObj = json.optJSONArray("mutable_fields");
                if (mutableFieldsObj != null) {
                    for (int i = 0; i < mutableFieldsObj.length(); i++) {
                        mutableFields.add(mutableFieldsObj.get(i).toString());
                    }
                }
                JSONArray needFieldsObj = json.optJSONArray("need_fields");
                if (needFieldsObj != null) {
                    for (int i = 0; i < needFieldsObj.length(); i++) {
                        needFields.add(needFieldsObj.get(i).toString());
                    }
                }
                return this;
            } catch (Exception e) {
            }
            return null;
        }
    }


    @Override
    public void accountStateChange() {
        refreshData("");
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        isPageActive = true;
        refreshData("");
        if (pendingWechatWithdraw) {
            if (pendingWithdraw != null) {
                startWithdraw(mActivity, "personal", pendingWithdraw.getDenomination(), pendingWithdraw.type, pendingWithdraw.withdrawTips, pendingWithdraw.excludeChannel, pendingWithdraw.clause, pendingWithdraw.clauseUrl, pendingWithdraw.enterName, pendingWithdraw.mutableFields, pendingWithdraw.needFields);
            }
            // Cleared even when pendingWithdraw is null, so the retry happens at most once per
            // flag setting.
            pendingWechatWithdraw = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPageActive = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisible = isVisibleToUser;
        if (isVisibleToUser && isResumed) {
            refreshData("");
        }
        if (isVisibleToUser) {
            EventTracker2.trackEvent("cash_out_page_explosure", new HashMap<>());
        }
    }

    /**
     * With a coupon balance above zero, the invite block and the total line appear and the main
     * label changes to the ordinary-income wording; otherwise the total line is hidden.
     * inviteLayout and inviteCashNumText stay null in the second case.
     */
    public void initInviteCash() {
        currentCashText = (TextView) rootView.findViewById(R.id.current_cash);
        if (AccountManager.getInstance().getCashCouponBalance() > 0.0) {
            inviteLayout = (LinearLayout) rootView.findViewById(R.id.layout_invite);
            inviteLayout.setVisibility(View.VISIBLE);
            inviteCashNumText = (TextView) rootView.findViewById(R.id.invite_cash_num);

            totalCashText.setVisibility(View.VISIBLE);
            inviteCashNumText.setText("" + AccountManager.getInstance().getCashCouponBalance());
            currentCashText.setText("普通收入(元) ");
        } else {
            totalCashText.setVisibility(View.GONE);
            currentCashText.setText("总金额(元) ");
        }
    }

    public NoNetWitheFrameLayout netFrameLayout;

    /**
     * Checks the network only when the view is created. Offline, it shows the no-network frame and
     * hides the content; its refresh action restores the content and reloads only once the network
     * is back, and stays silent otherwise.
     */
    public void initNetFrame() {
        netFrameLayout = (NoNetWitheFrameLayout) rootView.findViewById(R.id.net_frame_layout);
        netFrameLayout.set404Visiable(false);
        netFrameLayout.setbackVisiable(false);
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            netFrameLayout.set404Visiable(true);
            rootView.findViewById(R.id.layout_content).setVisibility(View.GONE);
            netFrameLayout.setRefreshListener(new NoNetWitheFrameLayout.RefreshListener() {
                @Override
                public void onRefresh() {
                    if (NetworkUtils.isNetworkAvailable(mActivity)) {
                        netFrameLayout.set404Visiable(false);
                        rootView.findViewById(R.id.layout_content).setVisibility(View.VISIBLE);
                        refreshData("");
                    }
                }
            });
            netFrameLayout.setbackVisiable(true);
            netFrameLayout.setbackListener(new NoNetWitheFrameLayout.BackListener() {
                @Override
                public void onBack() {
                }
            });
        }
    }

    public class WorkerAdapter extends RecyclerView.Adapter<WithdrawHolderType> {
        public WorkerAdapter() {
        }

        @Override
        public void onBindViewHolder(WithdrawHolderType holder, int position) {
            // The position indexes the live withdrawItems field, which matches getItemCount
            // because both read the same list.
            final WithdrawItem item = withdrawItems.get(position);
            if (holder != null) {
                holder.bind(item, position, this);
            }


        }

        @Override
        public WithdrawHolderType onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new WithdrawHolderType(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.withdraw_new_page_item, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return withdrawItems.size();
        }

    }

    public class WithdrawHolderType extends BaseViewHolder<WithdrawItem> {
        public TextView showText;
        public View selectBtn;
        public ImageView tagIcon;
        public View contentView;
        public ImageView smallHandIcon;

        public WithdrawHolderType(View itemView) {
            super(itemView);
            try {
                // The ripple background is applied only on API 21 and above, and any failure while
                // setting it is ignored so the holder is still built.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    itemView.setBackgroundResource(R.drawable.ripple_transprent);
                }
            } catch (Exception e) {
            }
            contentView = itemView.findViewById(R.id.content_view);
            showText = (TextView) itemView.findViewById(R.id.show_text);
            selectBtn = itemView.findViewById(R.id.select_btn);
            TextView cashBackDescText = (TextView) itemView.findViewById(R.id.cash_back_desc_text);
            tagIcon = (ImageView) itemView.findViewById(R.id.iv_tag);
            smallHandIcon = (ImageView) itemView.findViewById(R.id.iv_small_hand);

        }

        @Override
        public void bind(WithdrawItem item, int position, RecyclerView.Adapter adapter) {
            showText.setText(item.title);
            // The selected cell is highlighted only after a tap since the last refresh or when the
            // item has not been withdrawn; its tips are updated in either case, so the tip block
            // follows the selection even without the highlight.
            if (selectedIndex == position) {
                //判断：是否点击过/是否提现过
                if (isWithdrawClicked || item.withdrawn == 0) {
                    contentView.setSelected(true);
                    showText.setTextColor(Color.parseColor("#FFCA00"));
                    selectBtn.setVisibility(View.VISIBLE);
                }
                updateWithdrawTips(item);
            } else {
                contentView.setSelected(false);
                showText.setTextColor(Color.parseColor("#FFFFFF"));
                selectBtn.setVisibility(View.GONE);
            }
            // Taken with the next block, the tag is: the cashed icon when withdrawn is 1, the
            // new-user icon for an unwithdrawn new_user_cash item, and hidden for everything else.
            if ("new_user_cash".equals(item.type)) {
                tagIcon.setVisibility(View.VISIBLE);
                tagIcon.setImageResource(R.drawable.icon_tag_new_user);
            } else {
                tagIcon.setVisibility(View.GONE);
            }
            //动态图标，显示已提
            if (1 == item.withdrawn) {
                tagIcon.setVisibility(View.VISIBLE);
                tagIcon.setImageResource(R.drawable.icon_tag_cashed);
            } else if (!"new_user_cash".equals(item.type)) {
                tagIcon.setVisibility(View.GONE);
            }
            // 0=未提现,1=已提现
            //小手文字提示
            if ("new_user_cash".equals(item.type) && item.withdrawn == 0 && ReadTaskManager.totalSuccessCount >= AppConfig4.getSmallCashExtractStrategy() && !isNewUserHintShown) {
                smallHandIcon.setVisibility(View.VISIBLE);
                // A new animation is built only when none exists or the existing one moves a
                // different view, checked through the target of its first child, so rebinding the
                // same holder keeps the running animation.
                if (newUserAnimSet == null || smallHandIcon != ((ObjectAnimator) newUserAnimSet.getChildAnimations().get(0)).getTarget()) {
                    // Both axes move between 0 and -15 px every 300 ms and reverse forever, which
                    // makes the hand bob diagonally.
                    ObjectAnimator animX = ObjectAnimator.ofFloat(smallHandIcon, "translationX", 0f, -15f);
                    ObjectAnimator animY = ObjectAnimator.ofFloat(smallHandIcon, "translationY", 0f, -15f);
                    animX.setRepeatCount(ObjectAnimator.INFINITE);
                    animX.setInterpolator(new LinearInterpolator());
                    animX.setRepeatMode(ObjectAnimator.REVERSE);
                    animX.setDuration(300);
                    animY.setRepeatCount(ObjectAnimator.INFINITE);
                    animY.setInterpolator(new LinearInterpolator());
                    animY.setRepeatMode(ObjectAnimator.REVERSE);
                    animY.setDuration(300);
                    newUserAnimSet = new AnimatorSet();
                    newUserAnimSet.play(animX).with(animY);
                    newUserAnimSet.start();
                }
            } else {
                smallHandIcon.setVisibility(View.GONE);
            }

            // The listener is set again on every bind and captures this bind's position and item,
            // so a tap acts on what the cell showed at its last bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果提现列表中购买列表为空，则点击事件不处理
                    if (withdrawItems.size() < 1) {
                        return;
                    }
                    // The tap flag and the money event are set before the login check, so a
                    // logged-out tap is still recorded while the selection stays unchanged.
                    isWithdrawClicked = true;
                    HashMap<String, String> userParams = new HashMap<>();
                    userParams.put("money", withdrawItems.get(position).title);
                    EventTracker2.trackEvent("cash_out_money_click", userParams);

                    if (!AccountManager.getInstance().isLoggedIn()) {
                        LoginHelper.showLoginDialog(getContext());
                        return;
                    }

                    selectedIndex = position;
                    // The whole grid is rebound so the previously selected cell loses its
                    // highlight and the new one gains it.
                    withdrawAdapter.notifyDataSetChanged();

                    // The same new-user conditions as in bind, minus the shown flag: the cell's
                    // own hand is hidden and the page-level hand is shown and animated, with its
                    // animation reused the same way.
                    if ("new_user_cash".equals(item.type) && item.withdrawn == 0 && ReadTaskManager.totalSuccessCount >= AppConfig4.getSmallCashExtractStrategy()) {
                        smallHandIcon.setVisibility(View.INVISIBLE);
                        isNewUserHintShown = true;
                        smallHandImage.setVisibility(View.VISIBLE);
                        if (withdrawAnimSet == null || smallHandImage != ((ObjectAnimator) withdrawAnimSet.getChildAnimations().get(0)).getTarget()) {
                            ObjectAnimator animX = ObjectAnimator.ofFloat(smallHandImage, "translationX", 0f, -15f);
                            ObjectAnimator animY = ObjectAnimator.ofFloat(smallHandImage, "translationY", 0f, -15f);
                            animX.setRepeatCount(ObjectAnimator.INFINITE);
                            animX.setInterpolator(new LinearInterpolator());
                            animX.setRepeatMode(ObjectAnimator.REVERSE);
                            animX.setDuration(300);
                            animY.setRepeatCount(ObjectAnimator.INFINITE);
                            animY.setInterpolator(new LinearInterpolator());
                            animY.setRepeatMode(ObjectAnimator.REVERSE);
                            animY.setDuration(300);
                            withdrawAnimSet = new AnimatorSet();
                            withdrawAnimSet.play(animX).with(animY);
                            withdrawAnimSet.start();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeAccountListener(this);
        cancelLuckTimer();
    }

    /**
     * Safe to call repeatedly; clearing the field lets restartLuckTimer and later checks see that
     * no timer is running.
     */
    public final void cancelLuckTimer() {
        if (luckTimer != null) {
            luckTimer.cancel();
            luckTimer = null;
        }
    }

    public final void initLuckPan() {
        luckPan = (NineLuckPan) rootView.findViewById(R.id.nineLuckPan);
        luckDrawBg = (RelativeLayout) rootView.findViewById(R.id.rl_luck_draw_bg);
        luckDrawTitle = (TextView) rootView.findViewById(R.id.tv_luck_draw_title);
        luckDrawIndicator = (ImageView) rootView.findViewById(R.id.iv_luck_draw_indica);
        // The wheel is shown only when the lucky-draw config equals pageState or pageStateAlt;
        // otherwise its four views are hidden and no listeners are attached, so a draw can never
        // start from this page.
        boolean isNewUser = AppConfig4.getLuckyDrawLottery() == AppConfig4.pageState || AppConfig4.getLuckyDrawLottery() == AppConfig4.pageStateAlt;
        if (!isNewUser) {
            luckPan.setVisibility(View.GONE);
            luckDrawBg.setVisibility(View.GONE);
            luckDrawTitle.setVisibility(View.GONE);
            luckDrawIndicator.setVisibility(View.GONE);
            return;
        }
        luckDrawBg.setVisibility(View.VISIBLE);
        luckPan.setVisibility(View.VISIBLE);
        luckDrawTitle.setVisibility(View.VISIBLE);
        luckDrawIndicator.setVisibility(View.VISIBLE);
        // Each size is set once after the first layout, and the listener removes itself first so
        // the new layout params do not run it again. E.g. with a 1080 px wide screen and dp2px(14)
        // at 42 and dp2px(30) at 90, the background becomes 996 px square and the wheel 816 px.
        luckDrawBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                luckDrawBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams bgLayoutParams = luckDrawBg.getLayoutParams();
                bgLayoutParams.height = ScreenUtils.getScreenWidth(mActivity) - DensityUtil.dp2px(14.0F) * 2;
                bgLayoutParams.width = ScreenUtils.getScreenWidth(mActivity) - DensityUtil.dp2px(14.0F) * 2;
                luckDrawBg.setLayoutParams(bgLayoutParams);
            }
        });
        luckPan.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                luckPan.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = luckPan.getLayoutParams();
                layoutParams.height = ScreenUtils.getScreenWidth(mActivity) - DensityUtil.dp2px(14.0F) * 2 - DensityUtil.dp2px(30.0F) * 2;
                layoutParams.width = ScreenUtils.getScreenWidth(mActivity) - DensityUtil.dp2px(14.0F) * 2 - DensityUtil.dp2px(30.0F) * 2;
                luckPan.setLayoutParams(layoutParams);
                luckPan.postInvalidate();
            }
        });
        luckPan.setOnLuckPanAnimEndListener(new NineLuckPan.OnLuckPanAnimEndListener() {
            @Override
            public void onResult(int index, String prize) {
                if (SpannableHelper.isActivityDead(mActivity)) {
                    return;
                }
                luckPan.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (SpannableHelper.isActivityDead(mActivity)) {
                            return;
                        }
                        AccountManager.getInstance().refreshUserInfo();
                        //微信提现
                        if ("new_user_cash".equals(luckDrawInfo.getReward_type())) {
                            WithdrawItem item = new WithdrawItem();
                            item.status = "open";
                            item.denomination = luckDrawInfo.getReward();
                            item.type = "new_user_cash"; //微信提现

                            requestWithdraw(item, false);
                        } else {
                            showLuckRewardDialog();
                            luckPan.setPosition(-1);
                            luckPan.postInvalidate();
                        }
                    }
                }, 1000);
            }
        });
        luckPan.setOnClickStartListener(new NineLuckPan.OnClickStartListener() {
            @Override
            public void onStart() {
                // Logged-out users and tourist accounts get the login dialog instead of a draw;
                // after that the pointer hint is hidden and the events are sent even when
                // startLuckDraw rejects the draw.
                if (!AccountManager.getInstance().isLoggedIn()) {
                    LoginHelper.showLoginDialog(getContext());
                    return;
                }

                if (AccountManager.isTourists) {
                    LoginHelper.showLoginDialog(getContext());
                    return;
                }

                startLuckDraw();
                hideLuckIndicator();
                EventBus.getDefault().post(new StatusCode(9));
                EventTracker2.trackEvent("e_turnplate_sweepstake_click", new HashMap<>());
            }
        });
    }

    /**
     * Cancelling the animation as well as hiding the view stops it from running on an invisible
     * view.
     */
    public final void hideLuckIndicator() {
        if (luckDrawIndicator != null) {
            luckDrawIndicator.setVisibility(View.GONE);
        }
        if (luckAnimSet != null) {
            luckAnimSet.cancel();
        }
    }

    /**
     * Any earlier timer is cancelled first so ticks never double up. Integer.MAX_VALUE ms is about
     * 24.8 days, so in practice the timer only stops when onTick finds nothing left to count or
     * cancelLuckTimer is called.
     */
    public final void restartLuckTimer() {
        if (luckTimer != null) {
            luckTimer.cancel();
        }
        //long millisInFuture  倒计时的总数，单位毫秒（例如 3000 表示 3 秒）；
        //long countDownInterval  回调 onTick(long) 的间隔，单位毫秒（例如每隔 1000 毫秒回调一次 onTick(long)）；
        luckTimer = new CountDownTimer(Integer.MAX_VALUE, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick takes one from remain_time on type-1 and type-3 entries. E.g.
                // remain_time 2 becomes 1 on the first tick with a change notice; on the second
                // tick the value would be 0, so the entry is removed with a removal notice.
                if (luckyDrawList == null) {
                    return;
                }
                boolean hasCountDown = false;
                int clickKey = 0;
                for (Iterator<MyCashInfo> iterator = luckyDrawList.iterator(); iterator.hasNext(); ) {
                    MyCashInfo next = iterator.next();
                    // The position is read before any removal in this tick, so it matches the
                    // adapter's position at the moment the notice is sent.
                    int position = luckyDrawList.indexOf(next);
                    int remainTime = next.getRemain_time() - 1;
                    if (next.getLucky_type() == 1 || next.getLucky_type() == 3) {
                        if (remainTime <= 0) {
                            iterator.remove();
                            cashInfoAdapter.notifyItemRemoved(position);
                            cashInfoAdapter.removeAnimatorSet(position);
                            // clickKey counts removals within one tick and is joined after the
                            // type, so a type-1 entry removed first gives "11" and a type-3 entry
                            // removed second gives "32".
                            cashInfoAdapter.removeClickedKey("" + next.getLucky_type() + (++clickKey));
                            if (next.getLucky_type() == 1 && cashInfoAdapter.getLuckDrawDialog() != null) {
                                cashInfoAdapter.getLuckDrawDialog().dismiss();
                                cashInfoAdapter.setLuckDrawDialog(null);
                            }
                        } else {
                            next.setRemain_time(remainTime);
                            cashInfoAdapter.notifyItemChanged(position);
                            hasCountDown = true;
                        }
                    }

                }
                // Only type-1 and type-3 entries still counting keep the timer alive; when none
                // remain, the timer cancels itself from inside its own tick.
                if (!hasCountDown) {
                    cancelLuckTimer();
                }

            }

            @Override
            public void onFinish() {

            }
        };
        luckTimer.start();
    }

    public final void showLuckIndicator() {
        if (luckDrawIndicator == null) {
            return;
        }
        // Hiding first cancels any running animation, so start below restarts it instead of
        // stacking a second run; the animation set is built once and reused.
        hideLuckIndicator();
        luckDrawIndicator.setVisibility(View.VISIBLE);
        if (luckAnimSet == null) {
            // The pointer moves between 50 and 100 px on both axes every 300 ms and reverses
            // forever.
            ObjectAnimator animX = ObjectAnimator.ofFloat(luckDrawIndicator, "translationX", 50, 100);
            ObjectAnimator animY = ObjectAnimator.ofFloat(luckDrawIndicator, "translationY", 50, 100);
            animX.setRepeatCount(ObjectAnimator.INFINITE);
            animX.setInterpolator(new LinearInterpolator());
            animX.setRepeatMode(ObjectAnimator.REVERSE);
            animX.setDuration(300);
            animY.setRepeatCount(ObjectAnimator.INFINITE);
            animY.setInterpolator(new LinearInterpolator());
            animY.setRepeatMode(ObjectAnimator.REVERSE);
            animY.setDuration(300);
            luckAnimSet = new AnimatorSet();
            luckAnimSet.play(animX).with(animY);
        }
        luckAnimSet.start();
    }


    public final void startWithdraw(Context context, String withdrawFrom, double cashNum, String type, String withdrawTips, String excludeChannel, String clause, String clauseUrl, boolean enterName, ArrayList<String> mutableFields, ArrayList<String> needFields) {
        // Stops when the real-name row is shown but the server returned no user info. The dialog's
        // button opens the form with no extras, and no pending flag is set, so the withdrawal is
        // not retried by itself.
        if (isRealNameShown && realNameInfo == null) {
            CircleRewardCommonF.Builder builderNoLogin = new CircleRewardCommonF.Builder();
            builderNoLogin.setTitle("友情提示");
            builderNoLogin.setDesc("为保障你的账户安全\n请完成微信提现信息填写");
            builderNoLogin.setRightButtonText("去填写");
            builderNoLogin.setTopImageResId(R.drawable.icon_hint_dialog_top);
            builderNoLogin.setShowCloseIcon(false);
            CircleRewardCommonF realNameF = builderNoLogin.build();
            realNameF.showIn(mActivity);
            realNameF.setOnRightClickListener(new CircleRewardCommonF.OnRightClickListener() {
                @Override
                public void onRightClick() {
                    startActivity(new Intent(mActivity, FillRealNameInfoActivity.class));
                }
            });
            return;
        }


        // Without an open id, no withdrawal is sent; a WeChat authorization request goes out
        // instead, and the pending flag makes the next onResume try again with pendingWithdraw.
        String wechatOpenId = AccountManager.getInstance().getWechatOpenId();
        if (TextUtils.isEmpty(wechatOpenId)) {
            try {
                final WeChatShare wechatShare = new WeChatShare(mActivity);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The state value is made unique per request from the current time.
                req.state = "state" + System.currentTimeMillis();
                boolean success = wechatShare.getApi().sendReq(req);
                // Set whether or not sendReq reports success; if building the share helper or
                // sending throws, this line is skipped, the flag keeps its old value, and the
                // catch reports a failed attempt.
                pendingWechatWithdraw = true;
                if (!success) {
                    Toast.makeText(mActivity, "启动微信失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    reportWithdrawResult("u_click_withdraw_result", "wx", cashNum + "", "启动微信失败，请稍后再试", "", false, withdrawFrom, type);
                }
            } catch (Exception e) {
                reportWithdrawResult("u_click_withdraw_result", "wx", cashNum + "", "请安装微信后再提现", "", false, withdrawFrom, type);
                Toast.makeText(mActivity, "请安装微信后再提现", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (TextUtils.isEmpty("" + cashNum)) {
            return;
        }

        // Checked after the open-id step, so a second tap during a request is dropped silently
        // rather than reported.
        if (withdrawInProgress.get()) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("yid", AccountManager.getInstance().getYidLogged());
        params.put("amount", cashNum + "");
        params.put("wechat_open_id", wechatOpenId);
        params.put("ticket_type", "normal");
        // real_name is always sent as the fixed text "system" with an empty id_card, and pay_type
        // comes from AppConfig4.
        params.put("real_name", "system");
        params.put("id_card", "");
        params.put("pay_type", AppConfig4.getPayType());

        withdrawInProgress.set(true);

        // The returned Disposable is kept in withdrawCall; the flag was set just before, so the
        // callbacks below must clear it.
        withdrawCall = RetrofitHttpManager.post("https://api.example/user/behaviors/extract_cash_new")
                .params(params)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        AppLog2.logDebug(TAG, "toWithDraw onSuccess result=" + result);
                        withdrawInProgress.set(false);
                        // An empty body shows nothing and reports nothing; the flag has already
                        // been cleared above.
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject json = new JSONObject(result);
                                int code = json.optInt("code");
                                String messageStr = json.optString("message");
                                JSONObject data = json.optJSONObject("data");
                                String wxLoginImgUrl = "";
                                String resultMessage = "";
                                if (data != null) {
                                    resultMessage = data.optString("sub_content", "");
                                    wxLoginImgUrl = data.optString("content_img_url", "");
                                }

                                // Codes 1 and -9999 both refresh the user and are reported as
                                // success; only 1 sends the success event and shows the success
                                // dialog, while -9999 shows the failure-style dialog with the
                                // server message.
                                if ((code == 1) || (code == -9999)) {    //提现成功
                                    AccountManager.getInstance().refreshUserInfo();

                                    if (code == 1) {
                                        HashMap<String, String> params = new HashMap<>();
                                        EventTracker2.trackEvent("cash_out_click_success", params);
                                    }

                                    if (code == 1) {
                                        showWithdrawResultDialog(messageStr, true, wxLoginImgUrl, resultMessage);
                                    } else {
                                        showWithdrawResultDialog(messageStr, false, wxLoginImgUrl, resultMessage);
                                    }
                                    reportWithdrawResult("u_click_withdraw_result", "wx", cashNum + "", messageStr, code + "", true, withdrawFrom, type);
                                } else if (code == -1069) {
                                    withdrawFailed = true;
                                    ToastUtils.showShortToast(mActivity, messageStr);
                                } else {
                                    withdrawFailed = true;
                                    ToastUtils.showShortToast(mActivity, messageStr);
                                    reportWithdrawResult("u_click_withdraw_result", "wx", cashNum + "", messageStr, code + "", false, withdrawFrom, type);
                                }
                            } catch (JSONException e) {
                                // A response that is not valid JSON is reported with a fixed
                                // parse-error text.
                                withdrawInProgress.set(false);
                                reportWithdrawResult("u_click_withdraw_result", "wx", cashNum + "", "json paser error", "", false, withdrawFrom, type);
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        AppLog2.logDebug(TAG, "toWithDraw onError e=" + e.getMessage());
                        withdrawInProgress.set(false);
                        // The exception message goes to the failure dialog, which falls back to
                        // its default title when that message is empty.
                        showWithdrawResultDialog(e.getMessage(), false, "", "");
                        reportWithdrawResult("u_click_withdraw_result", "wx", cashNum + "", e.getMessage(), "", false, withdrawFrom, type);
                    }
                });

    }


    public Disposable withdrawCall;

    /**
     * Returns true only when it actually shows the dialog: showExtractResult must be true,
     * isExtract false, and no dialog created before. requestWithdraw stops when it gets true and
     * withdraws when it gets false.
     */
    public boolean showExtractResultDialog(WithdrawItem item) {
        if (!item.showExtractResult) {
            return false;
        }

        if (item.isExtract || extractDialog != null) {
            return false;
        }

        extractDialog = new Dialog(mActivity, R.style.BaseDialog);
        extractDialog.setContentView(R.layout.withdraw_extract_dialog);

        TextView okBtn = (TextView) extractDialog.findViewById(R.id.ok_btn);
        TextView extractMoneyTv = (TextView) extractDialog.findViewById(R.id.extract_money);
        TextView extractDescTv = (TextView) extractDialog.findViewById(R.id.extract_desc);
        TextView titleTv = (TextView) extractDialog.findViewById(org.litepal.R.id.title);
        if (!TextUtils.isEmpty(item.extractMoney)) {
            extractMoneyTv.setText(item.extractMoney);
        }

        if (!TextUtils.isEmpty(item.extractDesc)) {
            extractDescTv.setText(item.extractDesc);
        }

        // An empty discriminate_plan or "0" gives the draw-style wording with a go-to-withdraw
        // button and the description; any other value gives a plain confirm with the description
        // hidden.
        if (StringUtils.isEmpty(item.discriminatePlan) || item.discriminatePlan.equals("0")) {
            titleTv.setText("恭喜您抽中");
            okBtn.setText("去提现页面提现");
            extractDescTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setText("恭喜,您获得了");
            okBtn.setText("确定");
            extractDescTv.setVisibility(View.GONE);
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extractDialog.dismiss();
            }
        });

        extractDialog.show();

        // After the dialog is shown the page reloads with is_extract set to "1".
        refreshData("1");

        return true;
    }

    /**
     * Dismisses any earlier result dialog so only one is shown. The title defaults to "提现失败" and
     * the description to the record hint when the server texts are empty. A non-empty image url
     * selects the WeChat variant, and dismissing a success dialog posts StatusCode(8); any
     * exception is swallowed.
     */
    public void showWithdrawResultDialog(String message, final boolean success, String wxLoginImgUrl, String resultMessage) {
        try {
            if (resultDialog != null) {
                resultDialog.dismiss();
            }
            String mes = "提现失败";
            String des = "可在[提现记录]查看到账情况";
            int imageResId = R.drawable.success;
            String btnText = "继续领红包";
            if (!TextUtils.isEmpty(message)) {
                mes = message;
            }

            if (!TextUtils.isEmpty(resultMessage)) {
                des = resultMessage;
            }
            if (success) {
                imageResId = R.drawable.success;
                btnText = "继续领红包";
            } else {
                imageResId = R.drawable.fail;
                btnText = getString(R.string.ok);
            }
            if (TextUtils.isEmpty(wxLoginImgUrl)) {
                resultDialog = DialogUtils.showWithdrawTipDialog(mActivity, des, btnText, mes, imageResId, success, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (success) {
                            EventBus.getDefault().post(new StatusCode(8));
                        }
                    }
                });
            } else {
                resultDialog = DialogUtils.showWithdrawTipForWxDialog(mActivity, des, btnText, mes, imageResId, wxLoginImgUrl, success, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (success) {
                            EventBus.getDefault().post(new StatusCode(8));
                        }
                    }
                });
            }
            resultDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Picks a dialog by reward_type: "tx", "cash" and "gold" each have one, and any other type
     * shows nothing. luckDrawInfo must hold a completed draw result.
     */
    public final void showLuckRewardDialog() {

        if (SpannableHelper.isActivityDead(mActivity)) {
            return;
        }

        switch (luckDrawInfo.getReward_type()) {
            case "tx":
                CircleRewardCommonF.Builder builder = new CircleRewardCommonF.Builder();
                builder.setTitle("可提现金额" + luckDrawInfo.getReward() + "元");
                builder.setLeftButtonText("稍后提现");
                builder.setRightButtonText("立即提现");
                CircleRewardCommonF circleRewardCommonF = builder.build();
                circleRewardCommonF.showIn(mActivity);
                if (circleRewardCommonF != null) {
                    EventTracker2.trackEvent("e_turnplate_extract_cash_explosure", buildLotteryDrawParams());
                    // Choosing withdraw now only records extract_type 1 and shows the low-balance
                    // toast; choosing later records extract_type 2.
                    circleRewardCommonF.setOnRightClickListener(new CircleRewardCommonF.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            HashMap<String, String> params = buildLotteryDrawParams();
                            params.put("extract_type", "1");
                            EventTracker2.trackEvent("e_turnplate_extract_cash_click", params);
                            ToastUtils.showShortToast(mActivity, "余额不足，快去看视频领红包吧");
                        }
                    });
                    circleRewardCommonF.setOnLeftClickListener(new CircleRewardCommonF.OnLeftClickListener() {
                        @Override
                        public void onLeftClick() {
                            HashMap<String, String> params = buildLotteryDrawParams();
                            params.put("extract_type", "2");
                            EventTracker2.trackEvent("e_turnplate_extract_cash_click", params);
                        }
                    });
                }
                break;
            case "cash":
                CircleRewardCommonF.Builder builderCash = new CircleRewardCommonF.Builder();
                builderCash.setTitle("获得现金奖励" + luckDrawInfo.getReward() + "元");
                builderCash.setTitleRed(luckDrawInfo.getReward() + "");
                builderCash.setDesc("距离下次提现机会还差" + luckDrawInfo.getDiff_level() + "个红包");
                builderCash.setDescRed(luckDrawInfo.getDiff_level() + "");
                CircleRewardCommonF circleRewardCommonFCash = builderCash.build();
                circleRewardCommonFCash.showIn(mActivity);
                if (circleRewardCommonFCash != null) {
                    EventTracker2.trackEvent("e_turnplate_cash_explosure", buildLotteryDrawParams());
                    circleRewardCommonFCash.setOnRightClickListener(new CircleRewardCommonF.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            EventTracker2.trackEvent("e_turnplate_cash_click", buildLotteryDrawParams());
                            EventBus.getDefault().post(new StatusCode(8));
                        }
                    });
                }
                break;
            case "gold":
                CircleRewardCommonF.Builder builderGold = new CircleRewardCommonF.Builder();
                // The gold title casts the reward to an int, so 50.0 is shown as 50.
                builderGold.setTitle("获得金币奖励" + (int) (luckDrawInfo.getReward()) + "个");
                builderGold.setTitleRed(luckDrawInfo.getReward() + "");
                builderGold.setDesc("距离下次提现机会还差" + luckDrawInfo.getDiff_level() + "个红包");
                builderGold.setDescRed(luckDrawInfo.getDiff_level() + "");
                CircleRewardCommonF circleRewardCommonFGold = builderGold.build();
                circleRewardCommonFGold.showIn(mActivity);
                if (circleRewardCommonFGold != null) {
                    EventTracker2.trackEvent("e_turnplate_cash_explosure", buildLotteryDrawParams());
                    circleRewardCommonFGold.setOnRightClickListener(new CircleRewardCommonF.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            EventTracker2.trackEvent("e_turnplate_cash_click", buildLotteryDrawParams());
                            EventBus.getDefault().post(new StatusCode(8));
                        }
                    });
                }
                break;
        }
    }


    /**
     * 转盘埋点参数
     */
    public final HashMap<String, String> buildLotteryDrawParams() {
        // The only parameter sent is the current lucky-draw config value, given as text.
        HashMap<String, String> params = new HashMap<>();
        params.put("lucky_draw_lottery", AppConfig4.getLuckyDrawLottery() + "");
        return params;
    }

    /**
     * Keeps only the last character: one character stays as it is, "ab" becomes "*b", "abc"
     * becomes "**c", and anything longer gets three stars, e.g. "abcdef" becomes "***f"; length is
     * counted in UTF-16 units.
     */
    public final String maskName(String realName) {
        if (TextUtils.isEmpty(realName)) {
            return "";
        }
        if (realName.length() == 1) {
            return realName;
        }
        String name = realName.substring(realName.length() - 1);
        if (realName.length() == 2) {
            return "*" + name;
        }
        if (realName.length() == 3) {
            return "**" + name;
        }
        return "***" + name;
    }


    /**
     * Needs a logged-in, non-tourist user and status "open". Real name plus ID card without WeChat
     * login picks plan 2; otherwise an amount below the upper limit picks plan 3, e.g. 0.3 with a
     * limit of 10, and 20 picks plan 4. Plans 2 and 3 try the extract dialog first and return if
     * it shows.
     */
    public final void requestWithdraw(final WithdrawItem withdrawItem, boolean needTrack) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            LoginHelper.showLoginDialog(getContext());
            return;
        }

        if (AccountManager.isTourists) {
            LoginHelper.showLoginDialog(getContext());
            return;
        }

        AppLog2.logDebug("binding dialog", (AccountManager.getInstance().isLoginByWeChat() + " " + AccountManager.getInstance().getWechatOpenId() + "  " + AccountManager.getInstance().getPhoneNumber()));

        String status = withdrawItem.status;
        boolean showExtractResult = false;
        String discriminatePlan = "3";
        if ("open".equals(status)) {
            if (AccountManager.getInstance().hasRealNameAndIdCard() && !AccountManager.getInstance().isLoginByWeChat()) {
                discriminatePlan = "2";
                showExtractResult = showExtractResultDialog(withdrawItem);
                if (!showExtractResult) {
                    pendingWithdraw = withdrawItem;
                    startWithdraw(mActivity, "personal", withdrawItem.getDenomination(), withdrawItem.type, withdrawItem.withdrawTips, withdrawItem.excludeChannel, withdrawItem.clause, withdrawItem.clauseUrl, withdrawItem.enterName, withdrawItem.mutableFields, withdrawItem.needFields);
                } else {
                    return;
                }
            } else if (withdrawItem.getDenomination() < AccountManager
                    .getInstance().getExtractCashUpperLimit()) {
                discriminatePlan = "3";
                showExtractResult = showExtractResultDialog(withdrawItem);
                if (!showExtractResult) {
                    pendingWithdraw = withdrawItem;
                    startWithdraw(mActivity, "personal", withdrawItem.getDenomination(), withdrawItem.type, withdrawItem.withdrawTips, withdrawItem.excludeChannel, withdrawItem.clause, withdrawItem.clauseUrl, withdrawItem.enterName, withdrawItem.mutableFields, withdrawItem.needFields);
                } else {
                    return;
                }
            } else {    //授权微信提现
                pendingWithdraw = withdrawItem;
                startWithdraw(mActivity, "personal", withdrawItem.getDenomination(), withdrawItem.type, withdrawItem.withdrawTips, withdrawItem.excludeChannel, withdrawItem.clause, withdrawItem.clauseUrl, withdrawItem.enterName, withdrawItem.mutableFields, withdrawItem.needFields);
                // Plan 4 skips the extract dialog and always goes straight to startWithdraw.
                discriminatePlan = "4";
            }

            if (needTrack) {
                HashMap<String, String> userPar = ReportParamsBuilder.build(null, null, null, withdrawItem.getDenomination() + "", discriminatePlan);
                userPar.put("withdraw_type", withdrawItem.type);
                EventTracker2.trackEvent("u_click_withdraw_btn", userPar);
            }
        } else {
            // Any status other than "open" shows rejectDesc, or "余额不足" when it is empty, and
            // always records the button event with plan "1", even when needTrack is false.
            String msg = "余额不足";
            if (!TextUtils.isEmpty(withdrawItem.rejectDesc)) {
                msg = withdrawItem.rejectDesc;
            }
            Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
            HashMap<String, String> params = ReportParamsBuilder.build(null, null, null, withdrawItem.getDenomination() + "", "1");
            EventTracker2.trackEvent("u_click_withdraw_btn", params);
        }
    }

}
