/*
 * Builds and shows the app's modal dialogs and custom toasts for rewards, sign-in results, phone
 * binding, withdrawal tips, permissions, privacy consent and coin exchange, each from a layout
 * resource on a Dialog with the BaseDialog style. Most builders wire button listeners that dismiss
 * the dialog, then report an event through EventTracker2 or hand off to AdManager, AccountManager
 * or a caller-supplied listener interface. The two countdown dialogs (sign success and daily
 * reward) share the static countdownSeconds, and the small read reward dialog uses
 * rewardCountdownSeconds; each timer ticks once a second until its dialog's dismiss listener
 * cancels it. Some builders return the dialog without showing it, so the caller must call show().
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.account.WithDrawProxyActivity;
import com.lannevel.box.x5Webview.X5WebViewActivity;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class DialogUtils {
    /**
     * Seconds left before the close icon appears, shared by showSignSuccessDialog and
     * showDailyRewardDialog; each builder resets it to its inviteTime, and every running timer
     * decrements this same field.
     */
    public static int countdownSeconds;
    /**
     * Seconds left in the small read reward dialog's countdown; showSmallReadRewardDialog resets
     * it to 3 each time it opens.
     */
    public static int rewardCountdownSeconds = 3;

    /**
     * The context argument is not used: the layout is inflated from the current activity in
     * ActivityHolder and the toast is built on the application context, and any exception inside
     * is swallowed so a failed toast never reaches the caller.
     */
    public static void showRewardToast(Context context, String desc, String cash) {
        try {
            // Returns early when there is no live foreground activity to inflate the toast layout
            // from, e.g. while it is finishing or already destroyed.
            if (ActivityHolder.getInstance().getActivity() == null
                    || ActivityHolder.getInstance().getActivity().isDestroyed()
                    || ActivityHolder.getInstance().getActivity().isFinishing()) {
                return;
            }
            Toast toast = new Toast(BaseApplication.getContext());
            // 获取LayoutInflater对象
            View toastRoot = LayoutInflater.from(ActivityHolder.getInstance().getActivity()).inflate(R.layout.toast_ad_video_reward, null);
            TextView descTextView = toastRoot.findViewById(R.id.tv_desc);
            descTextView.setText(desc);

            TextView rewardGoldTextView = toastRoot.findViewById(R.id.tv_reward_gold);
            rewardGoldTextView.setText(cash);

            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(toastRoot);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();

            // The tracked event always carries an empty parameter map; the same event name is sent
            // by showRewardToastWithGold.
            HashMap<String, String> params = new HashMap<>();
            EventTracker2.trackEvent("click_daily_reward_dialog_video", params);
        } catch (Exception e) {
        }
    }

    public static int getCountdownSeconds() {
        return countdownSeconds;
    }

    /**
     * Post-decrement: returns the value before lowering it, so a caller that reads it sees the old
     * count; the timers ignore the return value and re-read through the getter.
     */
    public static int decrementCountdownSeconds() {
        return countdownSeconds--;
    }

    public static int getRewardCountdownSeconds() {
        return rewardCountdownSeconds;
    }

    /**
     * Same post-decrement contract as decrementCountdownSeconds, applied to the small reward
     * countdown.
     */
    public static int decrementRewardCountdownSeconds() {
        return rewardCountdownSeconds--;
    }

    /**
     * Opens the withdraw screen as an activity, Alipay's where the account's extract_cash_type says
     * "alipay", else WeChat's. The returned Dialog has no content and is never shown. Callers get it
     * only to keep the return type.
     */
    public static Dialog showWithdrawDialog(Context context, String title, double amount, String btnLeft, String btnRight, String editWechatHint, String type, String minAmount, boolean showEditAccount,
                                            ArrayList<String> wechatList, ArrayList<String> aliList) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        // The type is picked by an exact match on the string "alipay"; a null or any other
        // extractCashType falls through to the other withdraw type.
        WithDrawProxyActivity.startWithDrawActivity(context,
                "alipay".equals(AccountManager.getInstance().extractCashType) ? WithDrawProxyActivity.type_withdraw_to_alipay
                        : WithDrawProxyActivity.type_withdraw_to_weixin, amount, title, btnLeft, btnRight, type, minAmount, showEditAccount, wechatList, aliList);
        return dialog;
    }

    /**
     * Neither button dismisses the dialog on success: the binding listener receives the dialog and
     * decides when to close it, while only the close button dismisses it here before calling the
     * no-argument callback.
     */
    public static void showBindingPhoneDialog(Context context, BindingListener listener, InputConfirmListener inputConfirmListener) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_binding_phone);

        EditText edit_phone = dialog.findViewById(R.id.account_edit);
        EditText edit_code = dialog.findViewById(R.id.code_validate);
        TextView btn_get_validate = dialog.findViewById(R.id.btn_get_validate);
        btn_get_validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing phone number stops here with a prompt toast, so the
                // code-request callback only ever receives non-empty text.
                if (edit_phone.getEditableText() == null || StringUtils.isEmpty(edit_phone.getEditableText().toString())) {
                    Toast.makeText(BaseApplication.getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // The clicked view is the get-code TextView itself, passed on so the listener
                    // can change its text or state, such as running a resend countdown on it.
                    inputConfirmListener.onBtnClick((TextView) v, edit_phone.getText().toString());
                }
            }
        });

        Button btn_binding = dialog.findViewById(R.id.btn_binding);
        btn_binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone is checked before code, so with both empty only the phone prompt appears;
                // the listener is called only when both fields are non-empty.
                if (edit_phone.getEditableText() == null || StringUtils.isEmpty(edit_phone.getEditableText().toString())) {
                    Toast.makeText(BaseApplication.getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (edit_code.getEditableText() == null || StringUtils.isEmpty(edit_code.getEditableText().toString())) {
                    Toast.makeText(BaseApplication.getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    listener.onBtnClick(dialog, edit_phone.getText().toString(), edit_code.getText().toString());
                }
            }
        });

        LinearLayout close_btn = (LinearLayout) dialog.findViewById(R.id.close_sign_dialog_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onBtnClick();
            }
        });

        dialog.show();
    }


    /**
     * Expects an object with a "data" member holding desc, ad_gold and cash_desc. A missing "data"
     * throws a NullPointerException that the catch swallows, so malformed input shows nothing.
     */
    public static void showRewardFromJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.optJSONObject("data");
            String desc = data.optString("desc");
            int gold = data.optInt("ad_gold");
            String cash = data.optString("cash_desc");
            // A non-empty cash_desc wins and is shown as text; otherwise the gold count is shown,
            // with optInt giving 0 when ad_gold is absent, e.g. {"data":{"desc":"x"}} shows a
            // reward of 0 gold.
            if (!TextUtils.isEmpty(cash)) {
                showRewardToast(ActivityHolder.getInstance().getActivity(), desc, cash);
            } else {
                showRewardToastWithGold(ActivityHolder.getInstance().getActivity(), desc, gold);
            }
        } catch (Exception e) {
            // nothing to do
        }

    }

    /**
     * Same toast as showRewardToast, except the second line is the integer reward formatted into
     * the sign_ad_dialog_reward string; context is used only to load that string.
     */
    public static void showRewardToastWithGold(Context context, String desc, int rewardGold) {
        try {
            if (ActivityHolder.getInstance().getActivity() == null
                    || ActivityHolder.getInstance().getActivity().isDestroyed()
                    || ActivityHolder.getInstance().getActivity().isFinishing()) {
                return;
            }

            Toast toast = new Toast(BaseApplication.getContext());
            // 获取LayoutInflater对象
            View toastRoot = LayoutInflater.from(ActivityHolder.getInstance().getActivity()).inflate(R.layout.toast_ad_video_reward, null);
            TextView descTextView = toastRoot.findViewById(R.id.tv_desc);
            descTextView.setText(desc);

            TextView rewardGoldTextView = toastRoot.findViewById(R.id.tv_reward_gold);
            // The int is turned into a string before formatting, so the resource's placeholder
            // must be a %s, not a %d.
            rewardGoldTextView.setText(String.format(context.getResources().getString(R.string.sign_ad_dialog_reward), rewardGold + ""));

            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(toastRoot);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();

            HashMap<String, String> params = new HashMap<>();
            EventTracker2.trackEvent("click_daily_reward_dialog_video", params);
        } catch (Exception e) {
        }
    }

    /**
     * Callback for the get-code button: gets the pressed TextView and the phone text already
     * checked to be non-empty.
     */
    public interface InputConfirmListener {
        void onBtnClick(TextView readyToogleBtn, String account);
    }

    /**
     * The three-argument form fires on a valid bind attempt with the dialog still open; the
     * no-argument form fires after the close button has dismissed it.
     */
    public interface BindingListener {
        void onBtnClick(Dialog clickDialog, String phone, String code);

        void onBtnClick();
    }

    /**
     * Not cancelable, so back and outside taps do nothing; only the rate button or the close icon
     * dismiss it, and both paths reach the optional dismiss listener.
     */
    public static Dialog showScoreGuideDialog(Context context, DialogInterface.OnDismissListener listener) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.guide_score_layout);
        dialog.setCancelable(false);
        ImageView img_close = (ImageView) dialog.findViewById(R.id.img_close);
        TextView tv_go_to_score = (TextView) dialog.findViewById(R.id.tv_go_to_score);
        tv_go_to_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 立即评价
                UserScoreState.markScored();
                // The scored state is recorded before the store opens, so it is kept even if
                // launching the store fails.
                AppStoreHelper.launchAppStore();
                dialog.dismiss();
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (null != listener) {
            dialog.setOnDismissListener(listener);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Returned without being shown; the caller must call show(). The OK button dismisses, but the
     * cancel button only calls the listener, so with a null listener a cancel tap does nothing.
     */
    public static Dialog showOpenInfoProtectedDialog(final Context context, final CancelListener cancelListener) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_open_info_protected_layout);
        TextView btn_ok = (TextView) dialog.findViewById(R.id.dialog_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView btn_cancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != cancelListener) {
                    cancelListener.onCancel();
                }
            }
        });
        TextView dialog_description3 = (TextView) dialog.findViewById(R.id.dialog_description3);
        // The four strings are joined below in the order desc3, privacy link, "and", user
        // agreement link, so the sentence reads with both links at its end.
        SpannableString privacy_str_1 = new SpannableString(context.getResources().getString(R.string.info_protected_desc3));
        SpannableString privacy_str_2 = new SpannableString(context.getResources().getString(R.string.and));
        SpannableString privacy_str_3 = new SpannableString(context.getResources().getString(R.string.info_protected_agreement_1));
        // The span covers the whole privacy string, so any tap on that text opens the privacy
        // policy page in the web view activity.
        privacy_str_3.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Overrides the default link look after super has set it: links are drawn in the
                // fixed red and without an underline.
                ds.setColor(Color.parseColor("#FFF86262"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Logger.logDebug("devlog", "close openPop");
                X5WebViewActivity.startWebViewActivity(context, AgreementUrls.getPrivacyPolicyUrl(), new X5WebViewActivity.IntentModifier() {
                    @Override
                    public void modify(Intent intent) {
                        intent.putExtra("from", "p_user");
                        intent.putExtra("title", "隐私政策");
                        intent.putExtra("key_title_color_black", true);
                    }
                });
            }
        }, 0, privacy_str_3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Mirrors the privacy span, but opens the user agreement URL with its own title extra.
        SpannableString privacy_str_4 = new SpannableString(context.getResources().getString(R.string.info_protected_user_1));
        privacy_str_4.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFF86262"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Logger.logDebug("devlog", "close openPop");
                X5WebViewActivity.startWebViewActivity(context, AgreementUrls.getUserAgreementUrl(), new X5WebViewActivity.IntentModifier() {
                    @Override
                    public void modify(Intent intent) {
                        intent.putExtra("from", "p_user");
                        intent.putExtra("title", "用户协议");
                        intent.putExtra("key_title_color_black", true);
                    }
                });
            }
        }, 0, privacy_str_4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog_description3.append(privacy_str_1);
        dialog_description3.append(privacy_str_3);
        dialog_description3.append(privacy_str_2);
        dialog_description3.append(privacy_str_4);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // neither link would respond.
        dialog_description3.setMovementMethod(LinkMovementMethod.getInstance());
        // Only outside touches are blocked; the back key can still cancel the dialog since
        // setCancelable is not turned off here.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * Shows a sign-in success note whose close icon stays hidden until a per-second countdown from
     * inviteTime reaches zero; its main button dismisses and starts an invite reward video.
     */
    public static void showSignSuccessDialog(Context context, String type, String desc, String inviteAd, int inviteTime, String task_invite_btn) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_sign_success_note);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        LinearLayout layout_ok = (LinearLayout) dialog.findViewById(R.id.layout_ok);
        TextView tv_dialog_desc = (TextView) dialog.findViewById(R.id.tv_dialog_desc);
        tv_dialog_desc.setText(desc);
        final TextView tv_time = (TextView) dialog.findViewById(R.id.tv_time);
        final TextView tv_time_2 = (TextView) dialog.findViewById(R.id.tv_time_2);
        ImageView img_close = (ImageView) dialog.findViewById(R.id.img_close);
        // For "sign_ad" the bracketed countdown and the close icon show at once; for any other
        // type only the plain countdown shows and the close icon waits for the timer.
        if ("sign_ad".equals(type)) {
            tv_time_2.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);
            img_close.setVisibility(View.VISIBLE);
        } else {
            tv_time_2.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
            img_close.setVisibility(View.GONE);
        }
        TextView tv_sign_dialog_content = (TextView) dialog.findViewById(R.id.tv_sign_dialog_content);
        if (!TextUtils.isEmpty(inviteAd)) {
            tv_sign_dialog_content.setVisibility(View.VISIBLE);
            tv_sign_dialog_content.setText(inviteAd);
        } else {
            tv_sign_dialog_content.setVisibility(View.GONE);
        }

        TextView tv_invite_btn = (TextView) dialog.findViewById(R.id.watch_video);
        if (StringUtils.isNotEmpty(task_invite_btn)) {
            tv_invite_btn.setText(task_invite_btn);
        }

        // This runs after the type branch and overrides tv_time: when not flagged, tv_time is made
        // visible even for non-"sign_ad" types, so both countdown labels can show together.
        if (UserScoreState.isInviteFriendsFlagged()) {
            tv_invite_btn.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
        } else {
            tv_invite_btn.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
        }

        // Both labels are set before the timer starts so the first frame already shows the full
        // count.
        tv_time.setText(String.format("(%d秒)", inviteTime));
        tv_time_2.setText(String.format("%d秒", inviteTime));

        countdownSeconds = inviteTime;
        // Integer.MAX_VALUE ms is about 24.8 days, so this acts as an open-ended one-second
        // ticker; onFinish is empty and only the dismiss listener stops it.
        final CountDownTimer timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick shows the current count, then lowers it; with inviteTime 5 the ticks
                // read 5, 4, 3, 2, 1, 0 and the close icon appears on the tick that reads 0.
                tv_time.setText(String.format("(%d秒)", getCountdownSeconds()));
                tv_time_2.setText(String.format("%d秒", getCountdownSeconds()));
                // After 0 the counter keeps going negative, but both labels are already hidden, so
                // negative values are never seen.
                if (getCountdownSeconds() == 0) {
                    tv_time.setVisibility(View.GONE);
                    tv_time_2.setVisibility(View.GONE);
                    img_close.setVisibility(View.VISIBLE);
                }
                decrementCountdownSeconds();
            }

            @Override
            public void onFinish() {
            }
        };

        layout_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                HashMap<String, String> params = new HashMap<>();
                EventTracker2.trackEvent("click_invite_reward_video", params);
                // The dialog is dismissed first, so the dismiss listener's user refresh and timer
                // cancel are triggered before the video loads under the "task_invite_ad"
                // placement.
                AdManager.loadRewardVideo(AdManager.getFeedSlotId(), "task_invite_ad");
            }
        });


        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                EventTracker2.trackEvent("click_invite_dialog_close", params);
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });

        timer.start();
        HashMap<String, String> params = new HashMap<>();
        EventTracker2.trackEvent("show_invite_reward_video", params);
        // Cancelling here is what stops the endless ticker; without it the timer would keep
        // updating views of a dismissed dialog. Every close path also refreshes the user info.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AccountManager.getInstance().refreshUserInfo();
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows a two-button dialog; content, desc and icon are hidden when empty or unset, and each
     * button dismisses before calling its side of the optional button listener.
     */
    public static Dialog showLeftRightDialog(final Context context
            , String content
            , String desc
            , String left_text
            , String right_text
            , int icon
            , DialogInterface.OnDismissListener listener
            , final DialogButtonListener buttonListener) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_show_left_and_right_btn);
        TextView content_text = (TextView) dialog.findViewById(R.id.content_text);
        TextView btn_left = (TextView) dialog.findViewById(R.id.btn_left);
        TextView btn_right = (TextView) dialog.findViewById(R.id.btn_right);
        // An empty or null content hides its line rather than leaving a blank gap; desc below
        // follows the same rule.
        if (TextUtils.isEmpty(content)) {
            content_text.setVisibility(View.GONE);
        } else {
            content_text.setVisibility(View.VISIBLE);
            content_text.setText(content);
        }
        btn_left.setText(left_text);
        btn_right.setText(right_text);


        TextView desc_tv = (TextView) dialog.findViewById(R.id.desc);
        if (TextUtils.isEmpty(desc)) {
            desc_tv.setVisibility(View.GONE);
        } else {
            desc_tv.setVisibility(View.VISIBLE);
            desc_tv.setText(desc);
        }


        ImageView iconImg = (ImageView) dialog.findViewById(org.litepal.R.id.icon);
        // Both -1 and 0 count as no icon, since neither is a valid drawable resource id.
        if (-1 != icon && 0 != icon) {
            iconImg.setVisibility(View.VISIBLE);
            iconImg.setImageResource(icon);
        } else {
            iconImg.setVisibility(View.GONE);
        }

        if (null != listener) {
            dialog.setOnDismissListener(listener);
        }

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal happens before the callback, so a callback that opens another dialog
                // does not stack on top of this one.
                dialog.dismiss();
                if (null != buttonListener) {
                    buttonListener.clickLeftBtn();
                }
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (null != buttonListener) {
                    buttonListener.clickRightBtn();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    public interface DialogButtonListener {
        public void clickLeftBtn();

        public void clickRightBtn();
    }


    /**
     * Built on the current activity from ActivityHolder rather than a passed context; the OK
     * button copies the stored support code, not the desc text, then dismisses.
     */
    public static void showKefuCodeDialog(String desc) {
        final Dialog dialog = new Dialog(ActivityHolder.getInstance().getActivity(), R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_kefu_code);
        dialog.setCancelable(true);

        TextView tv_desc = dialog.findViewById(R.id.tv_desc);
        tv_desc.setText(desc);

        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactSupport.copyCode(ContactSupport.kefuCode);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Convenience overload that keeps the layout's default explanation text by passing a null
     * description.
     */
    public static Dialog showPermissionNeverAskDialog(final Context context) {
        return showPermissionNeverAskDialog(context, null);
    }

    /**
     * Returned without being shown; not cancelable, so the user must pick close or the settings
     * button.
     */
    public static Dialog showPermissionNeverAskDialog(final Context context, String descriptionTxt) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_permission_never_ask);
        dialog.setCancelable(false);

        TextView tv_permisstion_content = (TextView) dialog.findViewById(R.id.tv_permisstion_content);
        TextView btn_close = (TextView) dialog.findViewById(R.id.btn_close);

        TextView btn_ok = (TextView) dialog.findViewById(R.id.btn_ok);

        // Only a non-empty description replaces the layout's text; null or "" keeps the default.
        if (!TextUtils.isEmpty(descriptionTxt)) {
            tv_permisstion_content.setText(descriptionTxt);
        }

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings are opened before dismissing, so the dialog's context is still live
                // when the call runs.
                PermissionHelper.openAppSettings(context);
                dialog.dismiss();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Variant of the sign success dialog for the daily reward: only the plain countdown label is
     * used, the close icon always waits for the timer, and the main button hands control to the
     * caller's listener instead of loading an ad itself.
     */
    public static void showDailyRewardDialog(Context context, String type, String desc, String inviteAd, int inviteTime, String task_invite_btn, RewardDialogListener listener) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_sign_success_note);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        LinearLayout layout_ok = (LinearLayout) dialog.findViewById(R.id.layout_ok);
        TextView tv_dialog_desc = (TextView) dialog.findViewById(R.id.tv_dialog_desc);
        tv_dialog_desc.setText(desc);
        final TextView tv_time = (TextView) dialog.findViewById(R.id.tv_time);
        final TextView tv_time_2 = (TextView) dialog.findViewById(R.id.tv_time_2);
        final ImageView img_close = (ImageView) dialog.findViewById(R.id.img_close);
        // The bracketed label stays hidden for every type, unlike in showSignSuccessDialog.
        tv_time.setVisibility(View.GONE);

        if ("sign_ad".equals(type)) {
            tv_time_2.setVisibility(View.VISIBLE);
            img_close.setVisibility(View.GONE);
        } else {
            tv_time_2.setVisibility(View.VISIBLE);
            img_close.setVisibility(View.GONE);
        }
        TextView tv_sign_dialog_content = (TextView) dialog.findViewById(R.id.tv_sign_dialog_content);
        if (!TextUtils.isEmpty(inviteAd)) {
            tv_sign_dialog_content.setVisibility(View.VISIBLE);
            tv_sign_dialog_content.setText(inviteAd);
        } else {
            tv_sign_dialog_content.setVisibility(View.GONE);
        }

        TextView tv_invite_btn = (TextView) dialog.findViewById(R.id.watch_video);
        if (StringUtils.isNotEmpty(task_invite_btn)) {
            tv_invite_btn.setText(task_invite_btn);
        }

        tv_time_2.setText(String.format("%d秒", inviteTime));

        // Resets the same static counter used by showSignSuccessDialog, then ticks down it the
        // same way: a count of n shows n..0 over n+1 ticks, with the close icon appearing at 0.
        countdownSeconds = inviteTime;
        final CountDownTimer timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_time_2.setText(String.format("%d秒", getCountdownSeconds()));
                if (getCountdownSeconds() == 0) {
                    tv_time.setVisibility(View.GONE);
                    tv_time_2.setVisibility(View.GONE);
                    img_close.setVisibility(View.VISIBLE);
                }
                decrementCountdownSeconds();
            }

            @Override
            public void onFinish() {
            }
        };

        layout_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                HashMap<String, String> params = new HashMap<>();
                EventTracker2.trackEvent("click_daily_reward_video", params);
                // The listener runs after dismissal, so the dismiss listener's user refresh and
                // timer cancel have already been triggered.
                if (listener != null) {
                    listener.onBtnClick();
                }
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                EventTracker2.trackEvent("click_daily_close", params);
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });

        timer.start();
        HashMap<String, String> params = new HashMap<>();
        EventTracker2.trackEvent("show_daily_reward_video", params);
        // Same cleanup as the sign success dialog: cancelling the open-ended timer and refreshing
        // the account info on every dismissal path.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AccountManager.getInstance().refreshUserInfo();
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
        dialog.show();
    }

    /**
     * Called when the daily reward dialog's main button is pressed, after the dialog is dismissed.
     */
    public interface RewardDialogListener {
        void onBtnClick();
    }

    /**
     * The activity check guards against showing over a finishing or destroyed screen, but the
     * dialog itself is built on the passed context.
     */
    public static void showSmallReadRewardDialog(Context context, int coin, String top_text, String btn_text) {
        if (ActivityHolder.getInstance().getActivity() == null
                || ActivityHolder.getInstance().getActivity().isDestroyed()
                || ActivityHolder.getInstance().getActivity().isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.reward_video_layout);
        dialog.setCanceledOnTouchOutside(false);

        final TextView tv_time = (TextView) dialog.findViewById(R.id.tv_time);
        final ImageView img_close = (ImageView) dialog.findViewById(R.id.img_close);

        TextView tv_rewardButton = (TextView) dialog.findViewById(R.id.tv_rewardButton);
        TextView tv_rewardTop = (TextView) dialog.findViewById(R.id.tv_rewardTop);

        // Falls back to a fixed button label when btn_text is null or empty.
        tv_rewardButton.setText(TextUtils.isEmpty(btn_text) ? "看视频的更多奖励" : btn_text);

        tv_rewardButton.setVisibility(View.VISIBLE);
        tv_rewardTop.setText(top_text);

        TextView tv_flash_num = (TextView) dialog.findViewById(R.id.tv_flash_num);
        tv_flash_num.setText(coin + "金币");

        HashMap<String, String> params = new HashMap<>();
        EventTracker2.trackEvent("show_small_read_reward_video", params);

        // The label and the counter both start at 3, so the first tick reads 3 and the close icon
        // appears on the fourth tick, when the count reads 0.
        tv_time.setText(String.format("%d秒", 3));

        rewardCountdownSeconds = 3;

        // Open-ended one-second ticker like the other countdowns; only the dismiss listener stops
        // it.
        final CountDownTimer timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_time.setText(String.format("%d秒", getRewardCountdownSeconds()));
                if (getRewardCountdownSeconds() == 0) {
                    tv_time.setVisibility(View.GONE);
                    img_close.setVisibility(View.VISIBLE);
                }
                decrementRewardCountdownSeconds();
            }

            @Override
            public void onFinish() {
            }
        };

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HashMap<String, String> params = new HashMap<>();
                EventTracker2.trackEvent("close_read_reward_video", params);
            }
        });

        timer.start();

        // Dismisses first, then loads a rewarded video on the default slot; only a completed view
        // requests the "small_read_reward" ad reward, while close and error do nothing.
        tv_rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                EventTracker2.trackEvent("click_small_read_reward_video", params);
                dialog.dismiss();
                AdManager.RewardCallback rewardCallback = new AdManager.RewardCallback() {
                    @Override
                    public void onRewardComplete(String placement) {
                        AccountManager.getInstance().requestAdReward("small_read_reward");
                    }

                    @Override
                    public void onRewardClose(String placement) {

                    }

                    @Override
                    public void onError(String placement) {

                    }
                };
                AdManager.getInstance().loadRewardVideoWithCallback(rewardCallback, AdManager.getDefaultSlotId(), null);
            }
        });

        // Unlike the invite and daily dialogs, dismissal here only stops the timer and does not
        // refresh the user info.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
        dialog.show();
    }

    /**
     * Returned without being shown; the caller must call show(). The right_text fills the title,
     * the share button is always hidden, and the single left button only dismisses.
     */
    public static Dialog showWithdrawTipDialog(final Context context
            , String content
            , String left_text
            , String right_text
            , int icon
            , boolean showShare
            , DialogInterface.OnDismissListener listener) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_withdraw_tip);
        TextView content_text = (TextView) dialog.findViewById(R.id.content_text);
        TextView btn_left = (TextView) dialog.findViewById(R.id.btn_left);
        content_text.setText(content);
        btn_left.setText(left_text);


        TextView title_tv = (TextView) dialog.findViewById(org.litepal.R.id.title);
        // Text is parsed as HTML only when it both starts with "<" and ends with ">", e.g.
        // "<b>Done</b>" is rendered bold while "Done <b>" is shown as plain text.
        if (!TextUtils.isEmpty(right_text) && right_text.startsWith("<") && right_text.endsWith(">")) {
            title_tv.setText(Html.fromHtml(right_text));
        } else {
            title_tv.setText(right_text);
        }

        ImageView icon_iv = (ImageView) dialog.findViewById(org.litepal.R.id.icon);
        // The icon is set with no check, so the caller must pass a valid drawable id.
        icon_iv.setImageResource(icon);


        TextView btn_share = (TextView) dialog.findViewById(R.id.btn_share);
        btn_share.setVisibility(View.GONE);

        content_text.setText(content);
        btn_left.setText(left_text);


        if (null != listener) {
            dialog.setOnDismissListener(listener);
        }

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Offers to exchange the gold balance in whole thousands: the remainder below 1000 stays
     * unexchanged and the cash is the exchanged amount divided by the account's gold coin rate.
     */
    public static Dialog showBalanceGoCashDialog(final Context context) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.balance_go_cash_dialog);
        TextView tv_right = dialog.findViewById(R.id.right);
        TextView tv_content = dialog.findViewById(R.id.content);
        long totalGold_long = AccountManager.getInstance().getGoldCoins();
        long threshold = 1000;
        // Integer division drops the remainder, e.g. 12345 coins gives 12345 / 1000 * 1000 =
        // 12000; any balance under 1000 gives 0.
        long changedGold = totalGold_long / threshold * threshold;
        // The cast makes this a floating-point division, so with 12000 coins and a rate of 10000
        // the cash is 1.2, and a rate of zero yields infinity instead of an exception.
        double cash = (double) changedGold / AccountManager.getInstance().goldCoinRate;

        // All three numbers are passed as strings, so the go_cash_text resource must use %s
        // placeholders.
        tv_content.setText(String.format(tv_content.getResources().getString(R.string.go_cash_text), totalGold_long + "", changedGold + "", cash + ""));
        dialog.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so the result can only be
                // reported through toasts on the application context.
                dialog.dismiss();
                // Sends the logged-in user id and the rounded-down amount computed when the dialog
                // opened, not a fresh balance read at click time.
                PostRequest postRequest = (PostRequest) RetrofitHttpManager.post("https://test-server.example/user/behaviors/flash_coin_exchange")
                        .params("yid", AccountManager.getInstance().getYidLogged())
                        .params("amount", changedGold + "");

                postRequest.execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Logger.logDebug("flashCoinExchange----------", response);
                        try {
                            JSONObject result = new JSONObject(response);
                            String msg = result.optString("message");
                            // A code of 1 means success and triggers a user info refresh; any
                            // other code shows the server message inside the failure string, and
                            // unparseable JSON is only printed.
                            if (result.optInt("code") == 1) {
                                AccountManager.getInstance().refreshUserInfo();
                                Toast.makeText(context.getApplicationContext(), context.getString(R.string.flash_coin_exchange_success), Toast.LENGTH_LONG).show();
                            } else {
                                String text = String.format(context.getString(R.string.flash_coin_exchange_fail), msg);
                                Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Network errors show the failure string, since the dialog is already gone.
                    @Override
                    public void onError(ApiException e) {
                        String text = String.format(context.getString(R.string.flash_coin_exchange_fail), e.getMessage());
                        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();

                    }
                });
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Same as showWithdrawTipDialog but with a background image loaded from imageUrl, falling back
     * to default_bg, and the title is always set as plain text without HTML parsing.
     */
    public static Dialog showWithdrawTipForWxDialog(final Context context, String content
            , String left_text
            , String right_text
            , int icon
            , String imageUrl
            , boolean showShare
            , DialogInterface.OnDismissListener listener) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_withdraw_tip_for_wx);
        TextView content_text = (TextView) dialog.findViewById(R.id.content_text);
        TextView btn_left = (TextView) dialog.findViewById(R.id.btn_left);
        content_text.setText(content);
        btn_left.setText(left_text);


        TextView title_tv = (TextView) dialog.findViewById(org.litepal.R.id.title);
        title_tv.setText(right_text);

        ImageView icon_iv = (ImageView) dialog.findViewById(org.litepal.R.id.icon);
        icon_iv.setImageResource(icon);

        ImageView img_bg = (ImageView) dialog.findViewById(R.id.content_img);
        // The placeholder shows while the image loads, so the dialog is never blank while waiting
        // on the network.
        ImageLoaderUtils.loadImageWithPlaceholder(img_bg, imageUrl, R.drawable.default_bg);


        TextView btn_share = (TextView) dialog.findViewById(R.id.btn_share);
        btn_share.setVisibility(View.GONE);

        content_text.setText(content);
        btn_left.setText(left_text);


        if (null != listener) {
            dialog.setOnDismissListener(listener);
        }

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
