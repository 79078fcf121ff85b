/*
 * Shows the user's balances and a three-column grid of withdrawal amounts loaded from the backend,
 * and lets the user pick one and start a withdrawal. The withdraw tap leads to one of several
 * outcomes, chosen from account state and the chosen item: a login prompt, a permission request, a
 * phone-binding dialog, a one-time extract-result dialog or the withdraw dialog. The list `data`
 * and the index `selectedTab` are shared by the click handler, the adapter and the row holder.
 * `refreshData` replaces the list on each response and pulls the index back into range. The
 * account listener is added in `onCreate` and removed in `onDestroy`, and account changes,
 * `onResume`, the reload button and the offline retry all reload the list. Sending an SMS code
 * reads the number and button captured by the binding dialog, and a flag plus a countdown timer
 * stop repeat sends.
 */
package com.lannevel.box.account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.lannevel.box.base.AppBoxBaseActivity;
import com.lannevel.box.base.baseadapter.BaseViewHolder;
import com.lannevel.box.customview.GridDividerItemDecoration;
import com.lannevel.box.customview.NoNetWitheFrameLayout;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.AccountManager;
import com.lannevel.box.BaseApplication;
import app.core.AppLog2;
import app.core.ContactSupport;
import app.core.DialogUtils;
import app.core.EventTracker2;
import app.core.NetworkUtils;
import app.core.PermissionRationaleHelper;
import app.core.ReportParamsBuilder;
import app.core.StatusBarHelper;
import app.core.StringUtils;
import app.core.ToastUtils;
import app.core.LoginHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for the back, reload and withdraw views, and as an `AccountManager`
 * listener whose two callbacks both reload the list.
 */
public class WithDrawActivity extends AppBoxBaseActivity implements View.OnClickListener, AccountManager.AccountListener {

    public static final String TAG = WithDrawActivity.class.getSimpleName();

    public NoNetWitheFrameLayout noNetWitheFrameLayout;
    /**
     * Each successful response assigns a new list here rather than changing the old one. The
     * adapter reads this field on every call, so `notifyDataSetChanged` is enough to show the new
     * contents.
     */
    public ArrayList<WithdrawItem> data = new ArrayList<>();
    public TextView cash_num;
    public TextView total_cash;
    public TextView invite_cash_num;
    public LinearLayout layout_invite;
    public View action_withdraw;
    public TextView current_cash;
    public RecyclerView recyclerview;
    public WorkerAdapter workerAdapter;
    public TextView withdraw_tips_2;
    public TextView withdraw_tips_3;

    public View withdraw_tips_root;

    public TextView tv_connect_kefu;

    public View main_content;

    public View reload_btn;

    /**
     * Holds the extract-result dialog once it has been built, and `showExtractDialog` checks it
     * before building another.
     */
    public Dialog dialog;

    /**
     * Filled by the binding dialog's input callback just before `sendValidateCode` runs. The
     * countdown timer later writes its remaining seconds into `btn_get_validate`.
     */
    public String account;
    public TextView btn_get_validate;
    /**
     * Set to false when the countdown starts and back to true in its `onFinish`, so a second code
     * cannot be requested during the 20 seconds.
     */
    public boolean canSendMsg = true;

    /**
     * Index into `data` of the highlighted row. It defaults to the first row and is changed only
     * by a row tap or by the range check after a reload.
     */
    public int selectedTab = 0;

    @Override
    public void setStatusBar() {
        StatusBarHelper mImmersionBarHelper = StatusBarHelper.with(this);
        mImmersionBarHelper.setDarkFont(true, 0.2f);
        mImmersionBarHelper.apply();
    }

    @Override
    public void accountStateChange() {
        // Reloads the list with an empty `is_extract` value whenever the account state changes.
        refreshData("");
    }

    /**
     * Needs `total_cash` to be assigned already, because both branches change its visibility. That
     * is why `onCreate` calls this only after looking that view up.
     */
    public void initInviteView() {
        current_cash = findViewById(R.id.current_cash);
        // `layout_invite` and `invite_cash_num` are looked up only when the coupon balance is
        // positive, so they stay null otherwise. For example, a coupon balance of 5 shows the
        // invite row with "5" and switches the label to the ordinary-income text.
        if (AccountManager.getInstance().getCashCouponBalance() > 0) {
            layout_invite = findViewById(R.id.layout_invite);
            layout_invite.setVisibility(View.VISIBLE);
            invite_cash_num = findViewById(R.id.invite_cash_num);
            total_cash.setVisibility(View.VISIBLE);
            invite_cash_num.setText(AccountManager.getInstance().getCashCouponBalance() + "");
            current_cash.setText("普通收入(元) ");
        } else {
            total_cash.setVisibility(View.GONE);
            current_cash.setText("总金额(元) ");
        }

    }

    public void initNetView() {
        noNetWitheFrameLayout = findViewById(R.id.net_frame_layout);
        // Both the 404 view and its back button start hidden, and they are shown only when the
        // device is offline at creation.
        noNetWitheFrameLayout.set404Visiable(false);
        noNetWitheFrameLayout.setbackVisiable(false);
        // Connectivity is checked once, at creation. The retry listener restores the content and
        // reloads only if a connection now exists, so tapping retry while still offline changes
        // nothing.
        if (!NetworkUtils.isConnected(WithDrawActivity.this)) {
            noNetWitheFrameLayout.set404Visiable(true);
            findViewById(R.id.layout_content).setVisibility(View.GONE);
            noNetWitheFrameLayout.setRefreshListener(new NoNetWitheFrameLayout.RefreshListener() {
                @Override
                public void onRefresh() {
                    if (NetworkUtils.isConnected(WithDrawActivity.this)) {
                        noNetWitheFrameLayout.set404Visiable(false);
                        findViewById(R.id.layout_content).setVisibility(View.VISIBLE);
                        refreshData("");
                    }
                }
            });

            noNetWitheFrameLayout.setbackVisiable(true);
            noNetWitheFrameLayout.setbackListener(new NoNetWitheFrameLayout.BackListener() {
                @Override
                public void onBack() {
                    finish();
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reload_btn:
                refreshData("");
                break;
            case R.id.back:
                finish();
                break;
            case R.id.action_withdraw: {
                // With no denominations loaded there is nothing to withdraw, so the tap is
                // ignored.
                if (data == null || data.size() == 0) {
                    return;
                }

                // Guest accounts are sent to login first, and no event is tracked.
                if (AccountManager.isTourists) {
                    LoginHelper.showLoginDialog(this);
                    return;
                }

                // Without the permission, the tap only triggers the request, and the user must tap
                // again afterwards.
                if (!PermissionRationaleHelper.hasPermission()) {
                    PermissionRationaleHelper.requestPermission();
                    return;
                }
                // selectedTab is set from a tapped row's position and brought back in range on each
                // reload, and the check above guarantees data holds at least one entry.
                WithdrawItem item = data.get(selectedTab);
                // Logs the login method and the WeChat and phone identifiers for debugging the
                // choice of dialog below.
                AppLog2.logDebug("binding dialog", AccountManager.getInstance().isLoginByWeChat() + " " + AccountManager.getInstance().getWechatOpenId() + "  " + AccountManager.getInstance().getPhoneNumber());

                // Records which branch was taken for the tracking event: "2" for a verified
                // non-WeChat account, "3" for an amount below the upper limit, "4" for one at or
                // above it. It stays empty for the WeChat binding branch.
                String report = "";
                // Any status other than "open" blocks the withdrawal, including the empty string
                // `optString` returns when the key is missing. The user sees the item's
                // `rejectDesc`, or a fixed fallback message when that is empty, and the event is
                // tracked with "1".
                if (!"open".equals(item.status)) {
                    Toast.makeText(this, TextUtils.isEmpty(item.rejectDesc) ? "余额不足" : item.rejectDesc, Toast.LENGTH_LONG).show();
                    EventTracker2.trackEvent("u_click_withdraw_btn",
                            ReportParamsBuilder.build(null, null, null, item.getDenomination() + "", "1"));
                    return;
                } else if (AccountManager.getInstance().hasRealNameAndIdCard() && !AccountManager.getInstance().isLoginByWeChat()) {
                    if (showExtractDialog(item)) {
                        return;
                    }
                    report = "2";
                    DialogUtils.showWithdrawDialog(this, "personal"
                            , item.getDenomination(), item.type, item.withdrawTips, item.excludeChannel, item.clause, item.clauseUrl,
                            item.enterName, item.mutableFields, item.needFields);

                } else if (AccountManager.getInstance().isLoginByWeChat()) {
                    // A WeChat login must bind a phone first. The dialog gets two callbacks: one
                    // submits the number and SMS code for binding, and the other requests a code.
                    DialogUtils.showBindingPhoneDialog(this, new DialogUtils.BindingListener() {
                        @Override
                        public void onBtnClick(final Dialog bindDialog, final String phoneNum, String smsCode) {
                            AccountManager.getInstance().bindPhone(phoneNum, smsCode, "0", new AccountManager.BindCallback() {
                                @Override
                                public void onBindSuccess(String resultCode) {

                                    // A result code of "1" means the phone was bound directly, so
                                    // user info is refreshed. Any other code passes the number and
                                    // SMS code on to `BindingPhoneActivity` to finish there.
                                    if (resultCode.equals("1")) {
                                        ToastUtils.showToast(BaseApplication.getContext(), "绑定成功", Toast.LENGTH_SHORT);
                                        AccountManager.getInstance().refreshUserInfo();
                                        bindDialog.dismiss();

                                    } else {
                                        Intent intent = new Intent(BaseApplication.getContext(), BindingPhoneActivity.class);
                                        intent.putExtra("phone_num", phoneNum);
                                        intent.putExtra("sms_validate_code", smsCode);
                                        intent.putExtra("key_from", "bind_phone");
                                        startActivity(intent);
                                        bindDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onBindFailed(String reason, String error) {
                                    ToastUtils.showToast(WithDrawActivity.this, error, Toast.LENGTH_SHORT);
                                    bindDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onBtnClick() {

                        }
                    }, new DialogUtils.InputConfirmListener() {
                        @Override
                        public void onBtnClick(TextView btn, String _account) {
                            // Keeps the button and the number in fields so that `sendValidateCode`
                            // and the countdown timer can reach them outside this callback.
                            btn_get_validate = btn;
                            account = _account;
                            sendValidateCode();
                        }
                    });
                } else {
                    // Compares the amount with the account's upper limit. With a limit of 10, an
                    // amount of 5 goes through the extract-dialog check and reports "3". An amount
                    // of 10 skips that check and reports "4", but both open the same withdraw
                    // dialog.
                    if (item.getDenomination() < AccountManager.getInstance().getExtractCashUpperLimit()) {
                        if (showExtractDialog(item)) {
                            return;
                        }

                        report = "3";

                        DialogUtils.showWithdrawDialog(this, "personal"
                                , item.getDenomination(), item.type, item.withdrawTips, item.excludeChannel, item.clause, item.clauseUrl,
                                item.enterName, item.mutableFields, item.needFields);
                    } else {
                        report = "4";
                        DialogUtils.showWithdrawDialog(this, "personal"
                                , item.getDenomination(), item.type, item.withdrawTips, item.excludeChannel, item.clause, item.clauseUrl,
                                item.enterName, item.mutableFields, item.needFields);
                    }

                }

                // Reached after every branch that does not return early, including the WeChat
                // binding branch. In that case `report` is still the empty string.
                HashMap<String, String> params = ReportParamsBuilder.build(null, null, null, item.getDenomination() + "", report);
                params.put("withdraw_type", item.type);
                EventTracker2.trackEvent("u_click_withdraw_btn",
                        params);
            }
            break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The network frame is set up before the other views are looked up. It touches only its
        // own view and `layout_content`.
        setContentView(R.layout.layout_withdraw_activity1);
        initNetView();


        ((TextView) findViewById(org.litepal.R.id.title)).setText(getString(R.string.cash_get_title));
        View back = findViewById(R.id.back);
        back.setOnClickListener(this);
        action_withdraw = findViewById(R.id.action_withdraw);
        action_withdraw.setOnClickListener(this);
        cash_num = findViewById(R.id.cash_num);
        total_cash = findViewById(R.id.total_cash);
        tv_connect_kefu = findViewById(R.id.tv_connect_kefu);
        withdraw_tips_root = findViewById(R.id.withdraw_tips);
        withdraw_tips_2 = findViewById(R.id.withdraw_tips_2);
        withdraw_tips_3 = findViewById(R.id.withdraw_tips_3);

        main_content = findViewById(R.id.main_content);

        reload_btn = findViewById(R.id.reload_btn);
        reload_btn.setOnClickListener(this);

        initInviteView();

        recyclerview = findViewById(R.id.recyclerview);
        // The spacing is passed to the divider decoration, which draws white gaps between grid
        // cells.
        int spacing = getResources().getDimensionPixelOffset(R.dimen.withdraw_list_item_space);

        // Three denomination tiles per row.
        RecyclerView.LayoutManager manager1 = new GridLayoutManager(this, 3);

        ((GridLayoutManager) manager1).setAutoMeasureEnabled(true);
        ((GridLayoutManager) manager1).setSmoothScrollbarEnabled(true);

        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(manager1);
        GridDividerItemDecoration w = new GridDividerItemDecoration(spacing, getResources().getColor(R.color.white));
        recyclerview.addItemDecoration(w);


        workerAdapter = new WorkerAdapter();

        recyclerview.setAdapter(workerAdapter);

        // Shows the cached balances at once; `refreshData` writes them again when the list loads.
        cash_num.setText(AccountManager.getInstance().getNormalBalance() + "");
        total_cash.setText("总金额(元) " + AccountManager.getInstance().getCashBalance() + "元");
        // The listener is removed in `onDestroy`, so account callbacks stop once the activity is
        // gone.
        AccountManager.getInstance().addAccountListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeAccountListener(this);
        // The timer is null until a code has been sent successfully. Cancelling it stops `onTick`
        // and `onFinish` from writing to the button after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, so balances and items are up to
        // date after the binding or withdraw screens close.
        refreshData("");
    }

    /**
     * Posts the logged-in `yid` and `is_extract`, which is the empty string on normal loads and
     * "1" after the extract dialog opens. On success it parses `data.extract_cashs` into a new
     * list, skips any entry whose parse returns null, and then shows either the grid or the reload
     * state.
     */
    public void refreshData(String refresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("yid", AccountManager.getInstance().getYidLogged());
        params.put("is_extract", refresh);

        PostRequest postRequest = (PostRequest)
                RetrofitHttpManager.post("https://backend.example/user/behaviors/extract_cash_denomination_new")
                        .params(params);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                AppLog2.logDebug(TAG, "refreshData onSuccess result=" + response);
                // The new list is assigned before parsing. If parsing throws partway through,
                // `data` keeps the entries added so far while the content stays hidden.
                data = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = jsonObject1.getJSONArray("extract_cashs");
                    // `optString` returns "" when the key is absent, and that hides the support
                    // line further down.
                    String checkCodeDesc = jsonObject1.optString("check_code_desc");
                    int count = jsonArray.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        WithdrawItem temp = new WithdrawItem().parseFromJson(object);
                        if (temp != null) {
                            data.add(temp);
                        }
                    }


                    // Keeps the highlight valid after the list shrinks. For example, a selected
                    // index of 4 with 3 new entries becomes 0.
                    if (selectedTab >= data.size()) {
                        selectedTab = 0;
                    }

                    // An empty list is treated like a failed load: content and the withdraw button
                    // are hidden and the reload button is shown.
                    if (data.size() > 0) {
                        cash_num.setText(AccountManager.getInstance().getNormalBalance() + "");
                        total_cash.setText("总金额(元) " + AccountManager.getInstance().getCashBalance() + "元");
                        reload_btn.setVisibility(View.GONE);
                        main_content.setVisibility(View.VISIBLE);
                        action_withdraw.setVisibility(View.VISIBLE);
                        // Rebinding the rows also fills the tip texts, because binding the
                        // selected row calls `refreshUI`.
                        workerAdapter.notifyDataSetChanged();
                    } else {
                        main_content.setVisibility(View.GONE);
                        action_withdraw.setVisibility(View.GONE);
                        reload_btn.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(checkCodeDesc)) {
                        tv_connect_kefu.setVisibility(View.VISIBLE);
                        // The line is built from three spans, and only the middle one is clickable
                        // and opens customer support.
                        SpannableString checkDesc = new SpannableString(checkCodeDesc + "请您");
                        SpannableString onLine = new SpannableString("联系客服");
                        SpannableString end = new SpannableString("解决");
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                AppLog2.logDebug("bobge", "close openPop");
                                ContactSupport.open(ContactSupport.defaultEntry);

                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                // Draws the link text in a fixed color without an underline, in
                                // place of the default link style.
                                int colorFont = Color.parseColor("#2A6CFE");
                                ds.setColor(colorFont);
                                ds.setUnderlineText(false);
                            }
                        };

                        onLine.setSpan(clickableSpan, 0, onLine.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // The text is cleared before appending, so repeated loads do not stack
                        // copies of the sentence.
                        tv_connect_kefu.setText("");
                        tv_connect_kefu.append(checkDesc);
                        tv_connect_kefu.append(onLine);
                        tv_connect_kefu.append(end);
                        // A `ClickableSpan` receives taps only when the TextView uses
                        // `LinkMovementMethod`.
                        tv_connect_kefu.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        tv_connect_kefu.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                    // A missing `data` object or `extract_cashs` array, or any other exception
                    // here, falls back to the reload state.
                    main_content.setVisibility(View.GONE);
                    reload_btn.setVisibility(View.VISIBLE);
                    action_withdraw.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ApiException e) {
                AppLog2.logDebug(TAG, "refreshData onError e=" + e.getMessage());
                // A network or API error shows the same reload state as a parse failure.
                main_content.setVisibility(View.GONE);
                reload_btn.setVisibility(View.VISIBLE);
                action_withdraw.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Called from `bind` for the selected row, so the tip area follows the selection. It reveals
     * the tip container and renders the item's `desc` and `tips` as HTML.
     */
    public void refreshUI(WithdrawItem _item) {
        if (_item == null) {
            return;
        }

        if (withdraw_tips_root.getVisibility() != View.VISIBLE) {
            withdraw_tips_root.setVisibility(View.VISIBLE);
        }

        withdraw_tips_2.setText(Html.fromHtml(_item.desc));

        withdraw_tips_3.setText(Html.fromHtml(_item.tips));

    }

    /**
     * Does nothing while a countdown is running. An empty number shows a toast asking for the
     * phone number, and no request is sent.
     */
    public void sendValidateCode() {
        if (!canSendMsg) {
            return;
        }
        if (account == null || StringUtils.isEmpty(account)) {
            Toast.makeText(BaseApplication.getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("phone_number", account);

        PostRequest postRequest = (PostRequest)
                RetrofitHttpManager.post("https://backend.example/user/login/sms_validate_code")
                        .params(params);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                AppLog2.logDebug(TAG, "sendValidateCode onSuccess result=" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a `code` of 1 starts the countdown. The server's `message` is shown
                    // either way, with a default text when it is missing.
                    if (jsonObject.getInt("code") == 1) {
                        startCountTimer();
                    }

                    String message = jsonObject.optString("message", "unknow error");
                    Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();

                } catch (Exception e) {

                }
            }

            @Override
            public void onError(ApiException e) {
                AppLog2.logDebug(TAG, "sendValidateCode onError e=" + e.getMessage());

                // Any request failure shows a generic error toast, and the countdown does not
                // start.
                Toast.makeText(BaseApplication.getContext(), "未知异常", Toast.LENGTH_SHORT).show();
            }

        });

    }

    public CountDownTimer countDownTimer = null;

    public void startCountTimer() {
        // Counts down 20 seconds in one-second ticks. Integer division rounds down, so 14600 ms
        // remaining shows as 14 s on the button.
        countDownTimer = new CountDownTimer(20 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long leftTime = millisUntilFinished / 1000;
                btn_get_validate.setText("已发送(" + leftTime + "s)");
            }

            @Override
            public void onFinish() {
                btn_get_validate.setText("获取验证码");
                canSendMsg = true;
            }
        }.start();

        // Set after the timer starts, and cleared again only in `onFinish`.
        canSendMsg = false;
    }

    @Override
    public void updateAccountInfo() {
        // Handled the same way as a state change: the list reloads with an empty `is_extract`.
        refreshData("");
    }

    @Override
    public String getPageId() {
        return "p_user_balance_withdraw";
    }

    /**
     * One withdrawal option from the server. `parseFromJson` fills this instance in place and
     * returns it, or returns null when parsing fails.
     */
    public static class WithdrawItem {

        public double denomination;
        public String desc;
        public String tips;
        public String status;
        public String withdrawTips;
        public String type;
        public String excludeChannel;
        public String cashBackDesc;
        public boolean isExtract = false;
        public boolean showExtractResult = false;
        public String extractMoney = "";
        public String extractDesc = "";
        public String clause;
        public String clauseUrl;
        public String rejectDesc;
        public String title;

        public String discriminatePlan;

        public boolean enterName;
        public ArrayList<String> mutableFields = new ArrayList<>();
        public ArrayList<String> needFields = new ArrayList<>();

        public WithdrawItem parseFromJson(JSONObject object) {
            try {
                // The amount is the only value read with a throwing getter. If it is missing or
                // not numeric, the method returns null and `refreshData` leaves the entry out.
                // Every other field falls back to its `opt` default.
                denomination = object.getDouble("denomination");
                rejectDesc = object.optString("reject_desc");
                desc = object.optString("desc");
                tips = object.optString("tips");
                status = object.optString("status");
                title = object.optString("title");
                // A fixed tax notice is used when the server sends no `withdraw_tips`.
                withdrawTips = object.optString("withdraw_tips", "温馨提示：按国家相关规定，您的提现收入将被征收 20%的个人所得税。");
                type = object.optString("type");
                excludeChannel = object.optString("exclude_channel");
                cashBackDesc = object.optString("cash_back_desc");
                String cash_back_desc_2 = object.optString("cash_back_desc_2");
                isExtract = object.optBoolean("is_extract");
                showExtractResult = object.optBoolean("show_extract_result");
                extractMoney = object.optString("extract_money");
                extractDesc = object.optString("extract_desc");
                boolean is_verfiy_id = object.optBoolean("is_verfiy_id", false);


                clause = object.optString("clause");
                clauseUrl = object.optString("clause_url");

                String desc_title = object.optString("desc_title");

                discriminatePlan = object.optString("discriminate_plan");

                // Defaults to false when the server leaves it out.
                enterName = object.optBoolean("enter_name", false);

                // Each element is turned into a string with `toString`, so numbers arrive as text.
                // A missing array leaves the list empty. The lists are added to, not replaced,
                // which is fine only because `refreshData` builds a new instance for each entry.
                JSONArray mutable_fields = object.optJSONArray("mutable_fields");
                if (mutable_fields != null) {
                    for (int i = 0; i < mutable_fields.length(); i++) {
                        mutableFields.add(mutable_fields.get(i).toString());
                    }
                }

                JSONArray need_fields = object.optJSONArray("need_fields");
                if (need_fields != null) {
                    for (int q = 0; q < need_fields.length(); q++) {
                        needFields.add(need_fields.get(q).toString());
                    }
                }

                return this;
            } catch (Exception e) {

            }

            return null;
        }

        public double getDenomination() {
            return denomination;
        }
    }

    /**
     * Reads the activity's current `data` on every call, so it always reflects the latest assigned
     * list.
     */
    public class WorkerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
            // The item is fetched by position from the shared list and passed to the holder along
            // with its position.
            WithdrawItem item = data.get(position);
            if (holder != null) {
                holder.bind(item, position, this);
            }

        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
            // Inflated with the parent for layout parameters but not attached, as `RecyclerView`
            // requires.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_new_page_item, parent, false);

            return new WithdrawHolderType(view);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * One grid tile. It marks itself selected when its position equals `selectedTab` and moves the
     * selection to itself on tap.
     */
    public class WithdrawHolderType extends BaseViewHolder<WithdrawItem> {

        public View contentView;
        public TextView showText;
        public View selectBtn;
        public TextView cashBackDescText;

        public WithdrawHolderType(View view) {
            super(view);
            contentView = view.findViewById(R.id.content_view);
            showText = view.findViewById(R.id.show_text);
            selectBtn = view.findViewById(R.id.select_btn);
            cashBackDescText = view.findViewById(R.id.cash_back_desc_text);
        }

        @Override
        public void bind(final WithdrawItem item, final int position, RecyclerView.Adapter adapter) {
            showText.setText(item.title);
            showText.setTextColor(Color.parseColor("#F86262"));

            // Only the selected tile calls `refreshUI`, which is how the tips below the grid
            // always describe the highlighted amount.
            if (selectedTab == position) {
                contentView.setSelected(true);
                cashBackDescText.setTextColor(Color.parseColor("#F86262"));
                selectBtn.setVisibility(View.VISIBLE);
                refreshUI(item);
            } else {
                contentView.setSelected(false);
                cashBackDescText.setTextColor(Color.parseColor("#A2A2A2"));
                selectBtn.setVisibility(View.GONE);
            }

            // The cash-back line is rendered as HTML and hidden when the item has no cash-back
            // text.
            cashBackDescText.setText(Html.fromHtml(item.cashBackDesc));
            if (TextUtils.isEmpty(item.cashBackDesc)) {
                cashBackDescText.setVisibility(View.GONE);
            } else {
                cashBackDescText.setVisibility(View.VISIBLE);
            }
            // A tap stores the tile's position and rebinds every row, which moves the highlight
            // and refreshes the tips.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedTab = position;
                    workerAdapter.notifyDataSetChanged();

                }
            });
        }
    }

    /**
     * Returns true when it has just shown the dialog, so the caller skips the withdraw dialog. It
     * returns false when the item has no extract result to show, has already been extracted, or
     * the dialog was built earlier.
     */
    public boolean showExtractDialog(WithdrawItem item) {
        if (!item.showExtractResult || item.isExtract) {
            return false;
        }

        // the extract dialog is only ever shown once per activity
        if (dialog != null) {
            return false;
        }
        dialog = new Dialog(WithDrawActivity.this, R.style.BaseDialog);

        dialog.setContentView(R.layout.withdraw_extract_dialog);
        TextView ok_btn = dialog.findViewById(R.id.ok_btn);

        TextView extract_money_text = dialog.findViewById(R.id.extract_money);

        TextView extract_desc_text = dialog.findViewById(R.id.extract_desc);
        TextView title = dialog.findViewById(org.litepal.R.id.title);

        // Empty server values leave the layout's default texts in place.
        if (!TextUtils.isEmpty(item.extractMoney)) {
            extract_money_text.setText(item.extractMoney);
        }

        if (!TextUtils.isEmpty(item.extractDesc)) {
            extract_desc_text.setText(item.extractDesc);
        }

        // A missing or "0" `discriminatePlan` picks one title and button wording and shows the
        // description. Any other value picks the alternative wording and hides the description.
        if (StringUtils.isEmpty(item.discriminatePlan) || item.discriminatePlan.equals("0")) {
            title.setText("恭喜您抽中");
            ok_btn.setText("去提现页面提现");
            extract_desc_text.setVisibility(View.VISIBLE);
        } else {
            title.setText("恭喜,您获得了");
            ok_btn.setText("确定");
            extract_desc_text.setVisibility(View.GONE);
        }

        // The OK button only closes the dialog, and the user has to tap withdraw again.
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        // Reloads with `is_extract` set to "1" right after the dialog is shown, and the UI updates
        // from that response.
        refreshData("1");
        return true;
    }
}
