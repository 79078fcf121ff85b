/*
 * Fetches lottery rule content over HTTP, parses it with Gson and shows it in modal dialogs; also
 * runs a scratch-card countdown dialog. Both request methods post to fixed endpoints. A response
 * whose code is 1 and whose data is non-null reaches showLotteryRuleDialog or
 * showGuessRulesDialog, and network errors show a toast. The static guessRulesLoading flag is
 * shared by requestGuessRules, its callbacks and the guess-rules dialog's dismiss listener, so
 * only one guess request or dialog runs at a time. Each show method casts its Context to Activity,
 * so callers must pass an Activity.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.google.gson.Gson;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.lottery.adapter.LotteryGuessRulesAdapter;
import com.lannevel.box.lottery.adapter.LotteryRuleAdapter;
import com.lannevel.box.lottery.entry.LotteryGuessRulesEntry;
import com.lannevel.box.lottery.entry.LotteryRuleEntry;
import com.video.lzms.R;

import java.util.List;

public class LotteryDialogUtils {

    /**
     * Tag for Logger output on the scratch-rules path and for guess-rules parse errors. The
     * guess-rules response body itself is logged under a different tag.
     */
    public static String tag = "LotteryDialogUtils";

    public static String getTag() {
        return tag;
    }

    /**
     * 刮刮卡 倒计时
     */
    public static int scratchCountdown;

    public static int getScratchCountdown() {
        return scratchCountdown;
    }

    public static void showScratchCountdownDialog(Context context) {
        // A non-Activity context makes this cast throw ClassCastException. A finishing Activity
        // gets no dialog.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }

        Dialog mCommonDialog = new Dialog(context, R.style.BaseDialog);
        mCommonDialog.setContentView(R.layout.lottery_scratch_rule_dialog);
        mCommonDialog.setCanceledOnTouchOutside(false);
        // Back and outside touches are both disabled, so only the button or the countdown reaching
        // 0 closes the dialog.
        mCommonDialog.setCancelable(false);
        mCommonDialog.show();

        final TextView button = (TextView) mCommonDialog.findViewById(R.id.tv_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here does not cancel the timer. Ticks keep decrementing the shared
                // counter until it reaches 0.
                mCommonDialog.dismiss();
            }
        });

        /**
         * 开始刮卡(5)
         */
        scratchCountdown = 6;
        // With Integer.MAX_VALUE milliseconds the timer effectively never finishes, so it stops
        // only through cancel() at 0. Starting from 6, the ticks show 5, 4, 3, 2 and 1, and the
        // sixth tick reaches 0 and dismisses. The counter is static, so a second dialog opened
        // mid-count resets it to 6 and both timers then decrement the same value.
        new CountDownTimer(Integer.MAX_VALUE, 1000) {

            // 不断的回调 millisUntilFinished 表示剩余的毫秒数
            @Override
            public void onTick(long millisUntilFinished) {
                decrementScratchCountdown();
                if (getScratchCountdown() > 0) {
                    button.setText("开始刮卡(" + getScratchCountdown() + ")");
                } else {
                    cancel();
                    mCommonDialog.dismiss();
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    public static int decrementScratchCountdown() {
        // Post-decrement: a value of 6 returns 6 and leaves 5. onTick ignores the return value and
        // reads the field again afterward.
        return scratchCountdown--;
    }

    /**
     * 幸运猜规则 请求或弹窗进行中
     */
    public static boolean guessRulesLoading;

    /**
     * Returns the argument just stored, not the previous value.
     */
    public static boolean setGuessRulesLoading(boolean guessRulesLoading) {
        LotteryDialogUtils.guessRulesLoading = guessRulesLoading;
        return guessRulesLoading;
    }

    /**
     * 请求刮刮卡 规则
     */
    public static void requestScratchRules(final Context context) {

        // Nothing guards against repeated calls here, so each call sends its own request, and each
        // successful response shows its own dialog.
        RetrofitHttpManager.post("http://test.api.example/lottery/get_ggk_rules")
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {

                        // Uses the application host context, so the toast does not depend on the
                        // Activity passed in.
                        ToastUtils.showToast(BaseApplication.getHostContext(), "网络异常，请稍后再试", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onSuccess(String rootEntryJson) {

                        Logger.logDebug(getTag(), rootEntryJson);

                        // A parse failure or an exception from showLotteryRuleDialog lands in the
                        // catch and is only logged. A code other than 1, or null data, shows
                        // nothing at all.
                        try {
                            Gson gson = new Gson();

                            LotteryRuleEntry rootEntry = gson.fromJson(rootEntryJson, LotteryRuleEntry.class);

                            if (rootEntry != null) {
                                if (rootEntry.getCode() == 1) {

                                    LotteryRuleEntry.DataBean dataBean = rootEntry.getData();
                                    if (dataBean != null) {
                                        showLotteryRuleDialog(context, dataBean);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.logDebug(tag, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 请求幸运猜规则
     */
    public static void requestGuessRules(final Context context) {

        // This prevents a second request or dialog while one is in progress. The flag stays set
        // from the request until the error path, an unreadable body, a non-1 code, missing data,
        // or the dialog's dismiss clears it.
        if (guessRulesLoading) {
            return;
        }

        // Set before the request is sent so that a second call made while this one is pending
        // returns at the guard above.
        guessRulesLoading = true;

        RetrofitHttpManager.post("http://test.api.example/lottery/lucky_guess/lucky_guess_rules")
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {

                        Log.d("devtest", "onError: " + e.getMessage());

                        guessRulesLoading = false;

                        ToastUtils.showToast(BaseApplication.getHostContext(), "网络异常，请稍后再试", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onSuccess(String rootEntryJson) {

                        Logger.logDebug("devtest", rootEntryJson);

                        Gson gson = new Gson();

                        LotteryGuessRulesEntry rootEntry = null;
                        // Gson throws on malformed JSON, and an empty body makes fromJson return
                        // null. Either way rootEntry ends up null here.
                        try {
                            rootEntry = gson.fromJson(rootEntryJson, LotteryGuessRulesEntry.class);
                        } catch (Exception e) {
                            Logger.logDebug(tag, e.getMessage());
                        }
                        if (rootEntry == null) {
                            guessRulesLoading = false;
                            return;
                        }

                        // Only code 1 counts as success. Any other code shows the server's message
                        // as a short toast.
                        if (rootEntry.getCode() == 1) {

                            if (rootEntry.getData() != null) {
                                // The flag stays true on this path. showGuessRulesDialog clears it
                                // at once if the Activity is unusable, and otherwise on dismiss.
                                showGuessRulesDialog(context, rootEntry.getData());
                            } else {
                                guessRulesLoading = false;
                            }
                        }else {
                            guessRulesLoading = false;
                            ToastUtils.showToast(BaseApplication.getHostContext(), rootEntry.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * 刮刮卡 规则
     */
    public static void showLotteryRuleDialog(Context context, LotteryRuleEntry.DataBean dataBean) {

        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }

        final Dialog mCommonDialog = new Dialog(context, R.style.BaseDialog);
        mCommonDialog.setContentView(R.layout.lottery_rule_dialog);
        mCommonDialog.setCanceledOnTouchOutside(false);
        mCommonDialog.setCancelable(false);

        TextView titleTextView = mCommonDialog.findViewById(R.id.tv_title);
        // Each text view keeps its layout text when the matching field is null or empty.
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            titleTextView.setText(dataBean.getTitle());
        }
        TextView topDescTextView = mCommonDialog.findViewById(R.id.tv_desc);
        if (!TextUtils.isEmpty(dataBean.getTop_desc())) {
            topDescTextView.setText(dataBean.getTop_desc());
        }
        TextView bottomTextView = mCommonDialog.findViewById(R.id.tv_bottom);
        if (!TextUtils.isEmpty(dataBean.getBottom_desc())) {
            bottomTextView.setText(dataBean.getBottom_desc());
        }

        RecyclerView recyclerView = mCommonDialog.findViewById(R.id.recyvlerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        List<LotteryRuleEntry.DataBean.ItemsBean> items = dataBean.getItems();
        // Prepends a header row built from fixed column labels. This changes dataBean's own list
        // in place, so calling the method twice with the same dataBean adds two header rows.
        if (items != null) {
            LotteryRuleEntry.DataBean.ItemsBean itemsBean = new LotteryRuleEntry.DataBean.ItemsBean();
            itemsBean.setDesc(" 派发卡数 ");
            itemsBean.setTime("时间段");
            itemsBean.setStatus(1);
            items.add(0, itemsBean);
        }
        // items may be null here; the adapter gets it as is.
        LotteryRuleAdapter adapter = new LotteryRuleAdapter(context, items);
        recyclerView.setAdapter(adapter);

        final View button = mCommonDialog.findViewById(R.id.tv_button);
        // This button is the only way to close the dialog, since back and outside touches are
        // disabled above. It also sends the local scroll_to_top broadcast before dismissing.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /**
                 * 广播 回到顶部
                 */
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("scroll_to_top"));

                mCommonDialog.dismiss();
            }
        });
        // Shown only after every view and the adapter are set up.
        mCommonDialog.show();
    }


    public static void showGuessRulesDialog(Context context, LotteryGuessRulesEntry.DataBean dataBean) {

        if (context == null || ((Activity) context).isFinishing()) {
            // No dialog will exist to clear the flag on dismiss, so it is cleared here. Without
            // this, requestGuessRules would return early on every later call.
            setGuessRulesLoading(false);
            return;
        }

        final Dialog mCommonDialog = new Dialog(context, R.style.BaseDialog);
        // Cancelable is left at the Dialog default, so unlike the scratch dialogs the back key
        // also closes this one, which runs the dismiss listener.
        mCommonDialog.setContentView(R.layout.lottery_guess_rules_dialog);

        TextView guide = mCommonDialog.findViewById(R.id.tv_guide);
        TextView guide_desc = mCommonDialog.findViewById(R.id.tv_guide_desc);
        TextView instructions = mCommonDialog.findViewById(R.id.tv_instructions);
        RecyclerView recyclerView = mCommonDialog.findViewById(R.id.lucky_guess_rules);
        TextView desc = mCommonDialog.findViewById(R.id.desc);

        RelativeLayout layout_rules = mCommonDialog.findViewById(R.id.layout_rules);
        // Tapping the rules layout closes the dialog.
        layout_rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonDialog.dismiss();
            }
        });

        // Once the dialog is built, this listener is the only place that clears
        // guessRulesLoading. It runs on every close path, whether button, back or outside touch.
        mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                setGuessRulesLoading(false);
            }
        });

        if (!TextUtils.isEmpty(dataBean.getGuide())) {
            guide.setText(dataBean.getGuide());
        }
        if (!TextUtils.isEmpty(dataBean.getGuide_desc())) {
            guide_desc.setText(dataBean.getGuide_desc());
        }
        if (!TextUtils.isEmpty(dataBean.getInstructions())) {
            instructions.setText(dataBean.getInstructions());
        }
        if (!TextUtils.isEmpty(dataBean.getDesc())) {
            desc.setText(dataBean.getDesc());
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        List<LotteryGuessRulesEntry.DataBean.LuckyGuessRulesBean> lucky_guess_rules = dataBean.getLucky_guess_rules();
        // Prepends a placeholder row whose type is "title" as the first entry. This changes
        // dataBean's list in place; a null list goes to the adapter unchanged.
        if (lucky_guess_rules != null) {
            LotteryGuessRulesEntry.DataBean.LuckyGuessRulesBean luckyGuessRulesBean = new LotteryGuessRulesEntry.DataBean.LuckyGuessRulesBean();
            luckyGuessRulesBean.setType("title");
            lucky_guess_rules.add(0, luckyGuessRulesBean);
        }
        LotteryGuessRulesAdapter adapter = new LotteryGuessRulesAdapter(context, lucky_guess_rules);
        recyclerView.setAdapter(adapter);

        mCommonDialog.show();
    }

}
