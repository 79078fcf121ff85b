/*
 * Base screen for withdrawing cash to Alipay or WeChat; subclasses name the channel through
 * withDrawTYpe and send the request in toWithDraw. startWithDrawActivity picks the subclass from
 * the type and passes the amount, tip text and two field lists as extras. initView reads those
 * extras: need_verify decides which of the name and ID card rows are shown, can_edit decides which
 * fields are enabled, and the channel decides the title, the Alipay row and which field gets
 * focus. The get-cash button goes through the inherited canSubmit flag, so one tap starts at most
 * one toWithDraw call until the flag is set again.
 */
package com.lannevel.box.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.video.lzms.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.AccountManager;
import app.core.AppLog2;
import app.core.EventTracker2;
import app.core.UserScoreState;
import app.core.ReportParamsBuilder;

public abstract class WithDrawProxyActivity extends BaseWithdrawActivity  {

    public LinearLayout inviteLayout;
    public TextView inviteCashText;

    public TextView cashNumText;

    public TextView getCashButton;

    public EditText alipayEdit;
    public EditText nameEdit;
    public EditText idCardEdit;

    /**
     * Field keys from the "need_verify" extra; "real_name" and "id_card" show the matching rows,
     * and null or empty hides both.
     */
    public ArrayList<String> verifyFields;

    /**
     * Field keys from the "can_edit" extra; "real_name", "id_card" and "alipay_account" enable the
     * matching fields, and null or empty disables all three.
     */
    public ArrayList<String> editableFields;

    public TextView errorText;
    public TextView cashSumText;


    public boolean clickLocked = false;


    public boolean showEditable;

    /**
     * Type keys compared by startWithDrawActivity and initView; any other value starts no screen
     * and leaves the title null.
     */
    public static String type_withdraw_to_alipay = "type_withdraw_to_alipay";
    public static String type_withdraw_to_weixin = "type_withdraw_to_weixin";

    /**
     * Defaults to the WeChat type and is replaced in onCreate by the subclass's withDrawTYpe.
     */
    public String withdrawChannel = type_withdraw_to_weixin;

    public String withdraw_type = "";


    public static void startWithDrawActivity(Context context, String type, double cash, String from, String withdraw_type, String withdraw_tips, String withdraw_tips2, String tips_url, boolean show_et_edit, ArrayList<String> can_edit,ArrayList<String> need_verify) {


        Intent intent = null;
        // An unknown type leaves intent null, so nothing is started.
        if (type_withdraw_to_alipay.equals(type)) {
            intent = new Intent(context, WithdrawForAliActivity.class);
        } else if (type_withdraw_to_weixin.equals(type)) {
            intent = new Intent(context, WithdrawForWeixinActivity.class);
        }
        if (intent != null) {
            setFrom(intent, from, null);
            intent.putExtra("key_ticket_type", "normal");
            intent.putExtra("cash", cash);
            intent.putExtra("withdraw_type", withdraw_type);
            intent.putExtra("withdraw_tips", withdraw_tips);
            intent.putExtra("withdraw_tips2", withdraw_tips2);
            intent.putExtra("tips_url", tips_url);
            intent.putExtra("show_et_edit", show_et_edit);
            intent.putExtra("can_edit", can_edit);
            intent.putExtra("need_verify",need_verify);
            context.startActivity(intent);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the channel is already set during whatever setup the
        // base onCreate performs.
        this.withdrawChannel = withDrawTYpe();
        super.onCreate(savedInstanceState);
    }

    public abstract String withDrawTYpe();

    /**
     * The read-only amount view serves as the input view the base class works with.
     */
    @Override
    public View getInputView() {
        return cashSumText;
    }

    @Override
    public View getCashButton() {
        return getCashButton;
    }


    public TextView startMqText;

    @Override
    public void initView() {
        // The invite row is shown only when the invite-friends flag is set, and it displays the
        // cash coupon balance.
        if(UserScoreState.isInviteFriendsFlagged()){
            inviteLayout = (LinearLayout) findViewById(R.id.layout_invite);
            inviteLayout.setVisibility(View.VISIBLE);
            inviteCashText =(TextView)findViewById(R.id.invite_cash_num);
            inviteCashText.setText(""+AccountManager.getInstance().getCashCouponBalance());

        }
        cashNumText =(TextView)findViewById(R.id.cash_num);
        cashNumText.setText(""+ AccountManager.getInstance().getCashBalance());
        getCashButton =(TextView)findViewById(R.id.get_cash_btn);
        getCashButton.setOnClickListener(this);
        cashSumText =(TextView)findViewById(R.id.cash_sum_text);
        // Disabled so the amount from the intent cannot be edited here.
        cashSumText.setEnabled(false);
        withdraw_type = getIntent().getStringExtra("withdraw_type");

        verifyFields = getIntent().getStringArrayListExtra("need_verify");

        // The double is formatted with %s, so 0.3 shows as "0.3" and a missing extra shows "0.0".
        cashSumText.setText(String.format("%s", getIntent().getDoubleExtra("cash",0)));

        TextView withdraw_tips = (TextView) findViewById(R.id.withdraw_tips);

        withdraw_tips.setText(getIntent().getStringExtra("withdraw_tips"));

        getIntent().getStringExtra("withdraw_tips2") ;
        getIntent().getStringExtra("tips_url") ;
        editableFields = getIntent().getStringArrayListExtra("can_edit");
        showEditable = getIntent().getBooleanExtra("show_et_edit",false);


        errorText = (TextView) findViewById(R.id.tv_error_message);
        idCardEdit = (EditText) findViewById(R.id.account_card_text);
        nameEdit = (EditText) findViewById(R.id.account_name_text);
        alipayEdit = (EditText) findViewById(R.id.alipay_text);

        startMqText = (TextView) findViewById(R.id.tv_start_mq);
        startMqText.setOnClickListener(this);
        startMqText.setVisibility(View.GONE);

        Paint paint = startMqText.getPaint();
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setColor(Color.rgb(235, 89, 89));


        // Prefilled values come from AccountManager and replace the field text only when
        // non-empty; each shown field gets this activity as its text watcher.
        if (verifyFields == null || verifyFields.size() == 0) {
            findViewById(R.id.account_name_root).setVisibility(View.GONE);
            findViewById(R.id.account_card_root).setVisibility(View.GONE);
        } else {
            if(verifyFields.contains("real_name")){
                if(!TextUtils.isEmpty(AccountManager.getInstance().getRealName())) {
                    nameEdit.setText(AccountManager.getInstance().getRealName());
                }
                nameEdit.addTextChangedListener(this);
                findViewById(R.id.account_name_root).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.account_name_root).setVisibility(View.GONE);
            }
            if(verifyFields.contains("id_card")){
                findViewById(R.id.account_card_root).setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(AccountManager.getInstance().getIdCard())) {
                    idCardEdit.setText(AccountManager.getInstance().getIdCard());
                }
                idCardEdit.addTextChangedListener(this);
            } else {
                findViewById(R.id.account_card_root).setVisibility(View.GONE);
            }
        }

        // Editability is set separately from visibility, so a field can be shown yet disabled.
        if (editableFields == null || editableFields.size() == 0) {
            idCardEdit.setEnabled(false);
            nameEdit.setEnabled(false);
            alipayEdit.setEnabled(false);
        } else {
            if (editableFields.contains("real_name")) {
                nameEdit.setEnabled(true);
            } else {
                nameEdit.setEnabled(false);
            }

            if (editableFields.contains("id_card")) {
                idCardEdit.setEnabled(true);
            } else {
                idCardEdit.setEnabled(false);
            }

            if (editableFields.contains("alipay_account")) {
                alipayEdit.setEnabled(true);
            } else {
                alipayEdit.setEnabled(false);
            }
        }

        String title = null;
        if (type_withdraw_to_alipay.equals(withdrawChannel)) {
            title = "支付宝提现";
        } else if (type_withdraw_to_weixin.equals(withdrawChannel)) {
            title = "微信提现";
        }
        TextView titleTv = (TextView) findViewById(org.litepal.R.id.title);
        titleTv.setText(title);


        // For Alipay the account row is shown. With no stored account, the field is enabled even
        // if can_edit omits it, and the input view is made visible with a text watcher attached.
        if (type_withdraw_to_alipay.equals(withdrawChannel)) {
            View alipay_root = findViewById(R.id.alipay_root);
            alipay_root.setVisibility(View.VISIBLE);

            if(!TextUtils.isEmpty(AccountManager.getInstance().getAlipayAccount())){
                alipayEdit.setText(AccountManager.getInstance().getAlipayAccount());
            } else {
                alipayEdit.setEnabled(true);
            }
            if (AccountManager.getInstance().hasAlipayAccount()) {
                getCashButton.setText(getString(R.string.get_crsh_ok));
            } else {
                getInputView().setVisibility(View.VISIBLE);
                getCashButton.setText(getString(R.string.get_crsh_ok));
                alipayEdit.addTextChangedListener(this);
            }


            // These hints warn that the name and ID must match the Alipay account holder.
            nameEdit.setHint("需与支付宝姓名一致，否则无法到账");
            idCardEdit.setHint("请填写真实身份证号，否则无法到账");
        } else if (type_withdraw_to_weixin.equals(withdrawChannel)) {
        }

        AppLog2.logDebug("alipay_account",alipayEdit.isEnabled() + "  " + findViewById(R.id.alipay_root).getVisibility()) ;
        AppLog2.logDebug("alipay_account",nameEdit.isEnabled() + "  " + findViewById(R.id.account_name_root).getVisibility()) ;
        AppLog2.logDebug("alipay_account",idCardEdit.isEnabled() + "  " + findViewById(R.id.account_card_root).getVisibility()) ;

        // Focus goes to the first enabled and visible field: the Alipay account first, then, for a
        // non-WeChat channel, the name and then the ID card; WeChat stops without focusing. For
        // example, Alipay with a stored account and a can_edit list of only "real_name" leaves the
        // account disabled, so the name field gets focus if its row is shown.
        if(alipayEdit.isEnabled() && findViewById(R.id.alipay_root).getVisibility() == View.VISIBLE){

            alipayEdit.setFocusable(true);
            alipayEdit.setFocusableInTouchMode(true);
            alipayEdit.requestFocus();

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles the soft keyboard only when the input method manager reports it is active.
            if (imm != null && imm.isActive()) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else if(type_withdraw_to_weixin.equals(withdrawChannel)){
            return;
        } else {
            if(nameEdit.isEnabled() && findViewById(R.id.account_name_root).getVisibility() == View.VISIBLE){
                nameEdit.setFocusable(true);
                nameEdit.setFocusableInTouchMode(true);
                nameEdit.requestFocus();

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive()) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else if(idCardEdit.isEnabled() && findViewById(R.id.account_card_root).getVisibility() == View.VISIBLE){
                idCardEdit.setFocusable(true);
                idCardEdit.setFocusableInTouchMode(true);
                idCardEdit.requestFocus();

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive()) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }




    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {

        // canSubmit is cleared before toWithDraw, so repeated taps are ignored until it is set
        // true again.
        if(view.getId() == R.id.get_cash_btn) {
            if(canSubmit) {
                canSubmit = false;
                toWithDraw();
            }

        } else if(view.getId() == R.id.tv_start_mq){

        }

    }

    public abstract void toWithDraw();

    @Override
    public void refreshAccountInfo(boolean onlyRefreshBalance, ExtractCashInfo cashInfo) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the amount view's focus matters, and changes during an animation are ignored.
        // Gaining focus calls checkKeyboardState, and losing it calls resetToOriginPosition.
        if (v.getId() == cashSumText.getId()) {
            if(animRunning){
                return;
            }
            if (hasFocus) {
                checkKeyboardState();
            } else {
                resetToOriginPosition();
            }
        }
    }




    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }



    @Override
    public void onPause() {
        super.onPause();
        // Closes any dialog still showing when the screen leaves the foreground.
        dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Builds the report map from the given values plus the withdraw_type extra and tracks it. Any
     * failure is only printed, so reporting never interrupts the withdraw flow.
     */
    public void statistics(String event,
                           String type,
                           String money,
                           String error,
                           String code,
                           boolean isSuccess,
                           String from) {
        try {
            HashMap<String, String> params = ReportParamsBuilder.build(null, null, null, null, null);
            params.put("withdraw_money", money);
            params.put("withdraw_error", error);
            params.put("withdraw_type", type);
            params.put("withdraw_success", "" + isSuccess);
            params.put("withdraw_from", from);
            params.put("withdraw_code", code);
            params.put("withdraw_cash_type", withdraw_type);
            EventTracker2.trackMapEvent(event, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.withdraw_proxy_layout;
    }

}
