/*
 * Runs a two-panel scratch card. On creation it reads the card number, reward and reward type from
 * the launch intent, fetches the card page and binds its prize text and element grid. Each of the
 * two ScratchView panels raises scratchCount when its erase completes, and the second completion
 * posts the submit request. A successful submit opens a full-screen reward dialog with a countdown
 * before the plain claim option appears, refreshes account info and broadcasts a home update at
 * most once. Watching a reward video from that dialog reports the video close and rewrites the
 * dialog text with the returned bonus.
 */
package com.lannevel.box.lottery;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.google.gson.Gson;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.base.AppBoxBaseActivity;
import com.lannevel.box.lottery.adapter.LotteryScratchAdapter;
import com.lannevel.box.lottery.entry.LotteryScatchEntry;
import com.lannevel.box.lottery.views.ScratchView;
import com.video.lzms.R;

import java.util.HashMap;
import java.util.Objects;

import app.core.AccountManager;
import app.core.AppConfig;
import app.core.AppLog2;
import app.core.LotteryDialogUtils;
import app.core.AdManager;
import app.core.ToastUtils;

import org.json.JSONObject;

/**
 * 刮刮乐抽奖页面
 *
 */
public class LotteryScratchActivity extends AppBoxBaseActivity implements View.OnClickListener {

    /**
     * Card identifier read from the launch intent and sent as "card_num" in both the page request
     * and the submit request.
     */
    public String cardNum;
    /**
     * Prize amount shown on the card; its unit comes from rewardType. It defaults to 0 when the
     * intent has no "reward" extra.
     */
    public int reward;
    /**
     * Only the value "gold" selects the coin display in bindCardData; any other value, including
     * null, selects the cash display.
     */
    public String rewardType;

    public TextView rewardText;
    public TextView nameText;
    public TextView flashCoinText;
    public ImageView hintImage;
    public ScratchView topScratchView;
    public ScratchView bottomScratchView;
    public ImageView coinImage;
    public RecyclerView recyclerView;
    public Dialog popupDialog;
    /**
     * Counts completed panels, one per panel erase callback; submitScratch acts only when it
     * equals 2, and onDestroy uses it to tell a finished card from an abandoned one.
     */
    public int scratchCount = 0;

    /**
     * Created once by the first showPopupDialog call and never reset to null, so the countdown
     * runs at most once per activity.
     */
    public CountDownTimer countDownTimer;
    /**
     * Used as the Dialog context in showPopupDialog; cleared in onDestroy.
     */
    public LotteryScratchActivity currentActivity;
    /**
     * Guard that keeps notifyHomeUpdate to a single broadcast even though both the submit success
     * and onDestroy call it.
     */
    public boolean homeUpdated = false;
    /**
     * Countdown value shown in the dialog; each tick lowers it and it is never reset.
     */
    public int remainingSeconds = 3;

    /**
     * Entry point for callers; the extra keys written here must match the ones onCreate reads
     * back.
     */
    public static void startLotteryActivity(Context context, String cardNum, int reward, String rewardType) {
        Intent intent = new Intent(context, LotteryScratchActivity.class);
        intent.putExtra("card_num", cardNum);
        intent.putExtra("reward", reward);
        intent.putExtra("reward_type", rewardType);
        context.startActivity(intent);
    }

    @Override
    public String getPageId() {
        // Page identifier returned to the base activity.
        return "p_lottery_scratch";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_scratch_activity);
        Intent launchIntent = getIntent();
        cardNum = launchIntent.getStringExtra("card_num");
        reward = launchIntent.getIntExtra("reward", 0);
        rewardType = launchIntent.getStringExtra("reward_type");
        // Views are looked up before the request starts, so the response callback can bind into
        // them.
        initViews();
        loadScratchCard();
        // Assigned after the page request is sent; showPopupDialog reads it only later, from the
        // submit response.
        currentActivity = this;
    }

    public final void initViews() {
        rewardText = findViewById(R.id.tv_reward);
        nameText = findViewById(R.id.tv_name);
        flashCoinText = findViewById(R.id.tv_flash_coin);
        hintImage = findViewById(R.id.img_hint);
        topScratchView = findViewById(R.id.scratch_top);
        // Both panels get the same eraser size and threshold; ScratchView decides when 50 means an
        // erase is complete.
        topScratchView.setEraserSize(80);
        topScratchView.setMaxPercent(50);
        topScratchView.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onPercentChanged(int percent) {
            }

            @Override
            public void onEraseCompleted(View view) {
                // The erased panel is hidden, and the count is raised before submitScratch reads
                // it, so the second panel to finish triggers the submit whichever order they are
                // scratched in.
                topScratchView.setVisibility(View.GONE);
                ++scratchCount;
                submitScratch();
            }
        });
        topScratchView.setWatermark(R.drawable.lottery_scratch_top);
        bottomScratchView = findViewById(R.id.scratch_bottom);
        bottomScratchView.setMaxPercent(50);
        bottomScratchView.setEraserSize(80);
        bottomScratchView.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onPercentChanged(int percent) {
            }

            @Override
            public void onEraseCompleted(View view) {
                bottomScratchView.setVisibility(View.GONE);
                ++scratchCount;
                submitScratch();
            }
        });
        bottomScratchView.setWatermark(R.drawable.lottery_scratch_bottom);
        coinImage = findViewById(R.id.img_coin);
        // Both the hint image and the back button route to this activity's onClick, which switches
        // on the view id.
        hintImage.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyvlerview);
        // The card's element grid is laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        findViewById(R.id.img_back).setOnClickListener(this);
    }

    /**
     * Asks the server for the card page. Only a response that parses and has code 1 reaches
     * bindCardData; a null parse or any other code shows a network-error toast, and a parse
     * exception is only logged.
     */
    public final void loadScratchCard() {
        HashMap map = new HashMap<>();
        map.put("card_num", cardNum);
        PostRequest postRequest = RetrofitHttpManager.post("https://api-test.example/lottery/scratch_card/scratch_card_page");
        ((PostRequest) postRequest.params(map))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(BaseApplication.getHostContext(), "网络异常，请稍后再试",
                                Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onSuccess(String result) {
                        AppLog2.logDebug("LotteryScratchActivity", result);
                        try {
                            Gson gson = new Gson();
                            LotteryScatchEntry entry = gson.fromJson(result, LotteryScatchEntry.class);
                            if (entry == null) {
                                ToastUtils.showToast(BaseApplication.getHostContext(), "网络异常，请稍后再试",
                                        Toast.LENGTH_LONG);
                                return;
                            }
                            if (entry.getCode() == 1) {
                                bindCardData(entry.getData());
                            } else {
                                ToastUtils.showToast(BaseApplication.getHostContext(), "网络异常，请稍后再试",
                                        Toast.LENGTH_LONG);
                            }
                        } catch (Exception e) {
                            AppLog2.logDebug("LotteryScratchActivity", e.getMessage());
                        }
                    }

                });
    }

    /**
     * 看完视频后更新正在显示的奖励弹窗
     *
     * @param reward     金币奖励
     * @param cashReward 现金奖励
     */
    public final void updateRewardDialog(int reward, double cashReward) {
        // Works only on a dialog that is already on screen; if the dialog was dismissed before the
        // video report returned, the new bonus is not shown.
        if (popupDialog != null && popupDialog.isShowing()) {
            TextView desc = popupDialog.findViewById(R.id.desc);
            TextView wallet = popupDialog.findViewById(R.id.go_wallet);
            TextView txtTime = popupDialog.findViewById(R.id.tv_time);
            String rewardText;
            // Text rule shared with showPopupDialog. With cashReward 0, a reward of 500 gives
            // "获得500金币", and 25000 gives 25000/100000.0 = 0.25, so "获得25000金币≈0.25元". With cash
            // 1.5 and reward 0 it gives "获得1.5元现金"; with both set, both amounts are shown.
            if (cashReward == 0) {
                if (reward < 1000) {
                    rewardText = "获得" + reward + "金币";
                } else {
                    rewardText = String.format("获得%d金币≈%.2f元", reward, reward / 100000.0);
                }
            } else {
                if (reward == 0) {
                    rewardText = "获得" + cashReward + "元现金";
                } else {
                    rewardText = "获得" + reward + "金币=" + cashReward + "元现金";
                }
            }
            desc.setText(rewardText);
            // The video button is hidden once its bonus is applied, and the countdown label
            // becomes a claim link that dismisses the dialog and finishes the activity.
            wallet.setVisibility(View.GONE);
            txtTime.setText("领取奖励");
            // setFlags replaces every paint flag, so anti-aliasing is switched back on right
            // after.
            txtTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            txtTime.getPaint().setAntiAlias(true);
            TextView titleTv = popupDialog.findViewById(R.id.tv_title);
            titleTv.setVisibility(View.VISIBLE);
            txtTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupDialog != null) {
                        popupDialog.dismiss();
                    }
                    LotteryScratchActivity.this.finish();
                }
            });
        }
    }

    /**
     * Fills the card from the page data; a null data object leaves the views unchanged.
     */
    public final void bindCardData(LotteryScatchEntry.DataBean data) {
        if (data == null) {
            return;
        }
        nameText.setText("集齐3个" + data.getWin_element_name() + "即可赢得大奖！");
        if (Objects.equals(rewardType, "gold")) {
            rewardText.setText(reward + "金币");
            coinImage.setImageResource(R.drawable.lottery_flash_coin);
        } else {
            rewardText.setText(reward + "元现金");
            coinImage.setImageResource(R.drawable.lottery_crash);
        }
        // The secondary prize is cast to int, so a value such as 12.7 is shown as 12.
        flashCoinText.setText((int) data.getSlave_prize() + "金币");
        // The adapter receives the master element list, which fills the three-column grid.
        LotteryScratchAdapter adapter = new LotteryScratchAdapter(this, data.getMaster_element());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds and shows the result dialog only when none exists yet, so a repeated call while
     * popupDialog is set does nothing; onDestroy clears it.
     */
    public final void showPopupDialog(final int reward, final double cashReward) {
        if (popupDialog == null) {
            popupDialog = new Dialog(currentActivity, R.style.BaseDialog);
            popupDialog.setContentView(R.layout.lottery_popwindow);
            // The dialog cannot be cancelled by touch or by the back key, so it closes only
            // through the claim link or when the activity is destroyed.
            popupDialog.setCanceledOnTouchOutside(false);
            popupDialog.setCancelable(false);
            Window window = popupDialog.getWindow();
            window.setWindowAnimations(R.style.BaseDialog);
            window.setContentView(R.layout.lottery_popwindow);
            window.setBackgroundDrawable(new BitmapDrawable());
            WindowManager windowManager = getWindowManager();
            Display defaultDisplay = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams attributes = popupDialog.getWindow().getAttributes();
            // The window is sized to the full display width and height.
            attributes.height = defaultDisplay.getHeight();
            attributes.width = defaultDisplay.getWidth();
            popupDialog.getWindow().setAttributes(attributes);
            TextView desc = popupDialog.findViewById(R.id.desc);
            TextView wallet = popupDialog.findViewById(R.id.go_wallet);
            final TextView txtTime = popupDialog.findViewById(R.id.tv_time);
            ImageView image = popupDialog.findViewById(R.id.img_run);
            // The image spins around its centre and loops until the view is gone.
            Animation rotateAnimation = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(2000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            image.startAnimation(rotateAnimation);
            String rewardText;
            if (cashReward == 0) {
                if (reward < 1000) {
                    rewardText = "获得" + reward + "金币";
                } else {
                    rewardText = String.format("获得%d金币≈%.2f元", reward, reward / 100000.0);
                }
            } else {
                if (reward == 0) {
                    rewardText = "获得" + cashReward + "元现金";
                } else {
                    rewardText = "获得" + reward + "金币=" + cashReward + "元现金";
                }
            }
            desc.setText(rewardText);
            // The video button loads a reward video; only a completed reward triggers
            // reportVideoClosed, and closing the video without a reward does nothing.
            wallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdManager.getInstance().loadRewardVideoWithCallback(new AdManager.RewardCallback() {
                        @Override
                        public void onRewardComplete(String placement) {
                            reportVideoClosed();
                        }

                        @Override
                        public void onError(String placement) {
                            ToastUtils.showToast(BaseApplication.getHostContext(), "网络异常，请稍后再试", Toast.LENGTH_LONG);
                        }

                        @Override
                        public void onRewardClose(String placement) {

                        }
                    }, AdManager.getRewardSlotId(), null);
                }
            });

            if (countDownTimer == null) {
                txtTime.setText(remainingSeconds + "s");
                // A very long duration with one-second ticks makes a repeating timer; it ends only
                // through cancel() here or on dismiss, so onFinish is left empty.
                countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick shows the current value and then lowers it. Starting at 3, the
                        // ticks show 3s, 2s and 1s, and the tick after that installs the claim
                        // link and stops the timer.
                        if (remainingSeconds > 0) {
                            txtTime.setText(remainingSeconds + "s");
                            --remainingSeconds;
                        } else {
                            txtTime.setText("1倍领取");
                            // setFlags replaces every paint flag with the underline flag, so
                            // anti-aliasing has to be switched back on right after.
                            txtTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            txtTime.getPaint().setAntiAlias(true);
                            txtTime.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (popupDialog != null) {
                                        popupDialog.dismiss();
                                    }
                                    LotteryScratchActivity.this.finish();
                                }
                            });
                            // Cancels from inside onTick, so no further ticks arrive after the
                            // claim link is in place.
                            this.cancel();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                countDownTimer.start();
            }

            popupDialog.show();
            // Dismissing the dialog by any path stops the countdown.
            popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            });
        }
    }

    /**
     * Called from both panel callbacks; before the second panel completes, scratchCount is 1 and
     * nothing is sent.
     */
    public final void submitScratch() {
        if (scratchCount != 2) {
            // 两张都刮开后才提交
            return;
        }
        HashMap map = new HashMap<>();
        map.put("card_num", cardNum);
        PostRequest postRequest = RetrofitHttpManager.post("https://api-test.example/lottery/scratch_card/scratch_card_submit");
        ((PostRequest) postRequest.params(map))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(BaseApplication.getHostContext(), "网络异常，请稍后再试",
                                Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // A missing code is read as 0, so no reward dialog is shown.
                            int code = object.optInt("code", 0);
                            if (code == 1) {
                                JSONObject rewardObj = object.optJSONObject("data");
                                // A missing bonus reads as 0; with both at 0 the dialog shows
                                // "获得0金币".
                                int reward = rewardObj.optInt("bonus_gold", 0);
                                double cashReward = rewardObj.optDouble("bonus_cash", 0.0);
                                // The dialog is opened before account info is refreshed and the
                                // home screen is told to update.
                                showPopupDialog(reward, cashReward);
                                AccountManager.getInstance().refreshUserInfo();
                                notifyHomeUpdate();
                            }
                        } catch (Exception e) {
                            AppLog2.logDebug("LotteryScratchActivity", e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the local "update_home" broadcast the first time it is called; later calls return
     * without sending.
     */
    public final void notifyHomeUpdate() {
        if (!homeUpdated) {
            homeUpdated = true;
            LocalBroadcastManager.getInstance(BaseApplication.getHostContext())
                    .sendBroadcast(new Intent("update_home"));
        }
    }

    /**
     * Tells the server the scratch-card reward video finished. On code 1 the returned bonus goes
     * to updateRewardDialog and account info is refreshed; errors show a toast, and parse failures
     * are only logged.
     */
    public final void reportVideoClosed() {
        HashMap map = new HashMap<>();
        map.put("lottery_type", "scratch_in_card");
        PostRequest postRequest = RetrofitHttpManager.post("https://api-test.example/lottery/behaviors/close_video");
        ((PostRequest) postRequest.params(map))
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(BaseApplication.getHostContext(), "网络异常，请稍后再试",
                                Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onSuccess(String result) {
                        AppLog2.logDebug("LotteryScratchActivity", result);
                        try {
                            JSONObject object = new JSONObject(result);
                            int code = object.optInt("code", 0);
                            if (code == 1) {
                                JSONObject data = object.optJSONObject("data");
                                int reward = data.optInt("bonus_gold", 0);
                                double cashReward = data.optDouble("bonus_cash", 0.0);
                                updateRewardDialog(reward, cashReward);
                                AccountManager.getInstance().refreshUserInfo();
                            }
                        } catch (Exception e) {
                            AppLog2.logDebug("LotteryScratchActivity", e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches the two clicks registered in initViews: the hint image opens the countdown
        // dialog and the back image closes the page.
        switch (v.getId()) {
            case R.id.img_hint:
                LotteryDialogUtils.showScratchCountdownDialog(this);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown cancels the timer, dismisses the dialog and releases both panels' bitmaps, so
        // nothing keeps running against a destroyed activity.
        currentActivity = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
        popupDialog = null;
        if (topScratchView != null) {
            topScratchView.releaseBitmap();
        }
        if (bottomScratchView != null) {
            bottomScratchView.releaseBitmap();
        }
        // An exit with fewer than two panels scratched goes to onIncompleteExit. Otherwise the
        // home broadcast is sent here, unless the submit success already sent it.
        if (scratchCount < 2) {
            onIncompleteExit();
        } else {
            notifyHomeUpdate();
        }
    }

    /**
     * Called from onDestroy when the card was left unfinished; its body is empty, so nothing
     * happens in that case.
     */
    public final void onIncompleteExit() {

    }
}
