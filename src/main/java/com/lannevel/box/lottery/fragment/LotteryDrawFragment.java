/*
 * Runs a lottery guess draw screen: it fetches the page state from a server, fills two lists (the
 * drawn lucky numbers in a six-column grid and the user's guessed rows in a vertical list), and
 * sets the main button image from the returned status and countdowns. loadLuckyNumbers is the hub:
 * onCreateView and refresh call it, and its success handler starts a one-second timer that counts
 * the draw countdown down and, once it reaches zero while the status is 1, schedules delayed
 * re-polls of itself on guessButton. When the status is 2 it calls loadRewardInfo, which shows the
 * result dialog and broadcasts a home refresh. A second timer counts down the wait before another
 * set may be chosen. The host activity must implement the three nested callback interfaces,
 * because onAttach casts it to each; button taps go to them, to a rewarded video, or finish the
 * activity, and onDestroy stops the timers and the pending poll.
 */
package com.lannevel.box.lottery.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.google.gson.Gson;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.fragment.BaseFragment;
import com.lannevel.box.lottery.adapter.LotteryGuessDrawAdapter;
import com.lannevel.box.lottery.adapter.LotteryGuessDrawYourAdapter;
import com.lannevel.box.lottery.entry.LotteryGuessNumberPageEnter;
import com.lannevel.box.lottery.entry.LotteryGuessRewardEnter;
import com.lannevel.box.lottery.views.GridSpacingItemDecoration;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.LotteryDialogUtils;
import app.core.DurationFormatter;
import app.core.AccountManager;
import app.core.AppLog2;
import app.core.AdManager;
import app.core.AgreementUrls;
import app.core.ToastUtils;

import org.json.JSONObject;

public class LotteryDrawFragment extends BaseFragment implements View.OnClickListener {
    public RecyclerView rlvLucky;
    public RecyclerView rlvYour;
    /**
     * Starts as the empty list made in initLuckyRecycler and is replaced by the server's list on
     * each successful page load.
     */
    public List<Integer> luckyNumbers;
    /**
     * Each inner list is one guessed row shown by yourAdapter.
     */
    public List<List<Integer>> yourNumbers;
    public LotteryGuessDrawAdapter luckyAdapter;
    public LotteryGuessDrawYourAdapter yourAdapter;
    public ImageView imgBack;
    public TextView tvCountdownToDraw;
    public TextView tvRules;
    public ImageView guessButton;
    public TextView tvCountdownToChoose;
    /**
     * Draw countdown timer; its duration is Integer.MAX_VALUE, so it never finishes on its own.
     * Each tick decrements the countdown field and ignores millisUntilFinished, so the server
     * value sets the clock.
     */
    public CountDownTimer countDownTimer;
    /**
     * Timer for the wait before another set can be chosen; built the same way and it cancels
     * itself when delayTime reaches zero.
     */
    public CountDownTimer chooseTimer;
    public FinishCallback finishCallback;
    public OnChooseNumListener chooseNumListener;
    public OnBackListener backListener;
    public String tag = "LotteryDrawFragment";
    /**
     * Counted in seconds, since each one-second tick subtracts one.
     */
    public int countdown;     // 开奖倒计时
    public int guessStatus;// 1 待开奖  2 可开奖
    /**
     * Counted in seconds, decremented once per chooseTimer tick.
     */
    public int delayTime; // 下一组号码选择等待时间
    public boolean isVideo; // true 需要观看视频
    public boolean isNextBetting; // true 再选号
    public List<Integer> guessNumbers = new ArrayList<>();
    public boolean finishOnClose; // 是否关闭页面 只有领奖时用到
    /**
     * Set while a page request is in flight so overlapping calls to loadLuckyNumbers are dropped;
     * cleared on both success and error.
     */
    public boolean isDrawing = false;
    /**
     * Number of re-polls run after the countdown hit zero; scheduling stops once it reaches 6.
     */
    public int cycleCount = 0;
    public boolean isRewardOpening = false; // true的时候不重复开奖
    public boolean isUserVisible = false;   // true的时候领奖后不回调返回
    /**
     * Kept so onDestroy can remove the poll if it is still queued on guessButton.
     */
    private Runnable pollRunnable; // 当前等待中的开奖轮询

    /**
     * Requests the page state and applies it: it updates both adapters, calls loadRewardInfo when
     * the status is 2, restarts the draw timer while waiting, and either starts the choose-again
     * timer or picks the button image.
     */
    public final void loadLuckyNumbers() {
        if (!isDrawing) {
            isDrawing = true;
            RetrofitHttpManager.post("http://api.example/lottery/lucky_guess/guess_number_page")
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            AppLog2.logDebug("lottery--", result);
                            isDrawing = false;
                            // Code 1 marks success; any other code shows the server message and
                            // leaves the current state untouched.
                            LotteryGuessNumberPageEnter lotteryEnter = new Gson().fromJson(result, LotteryGuessNumberPageEnter.class);
                            if (lotteryEnter.getCode() == 1) {
                                luckyNumbers = lotteryEnter.getData().getLucky_number();
                                yourNumbers = lotteryEnter.getData().getGuess_numbers();
                                guessStatus = lotteryEnter.getData().getLucky_guess_status();
                                delayTime = lotteryEnter.getData().getDelay_time();
                                countdown = lotteryEnter.getData().getLucky_guess_countdown();
                                isVideo  = lotteryEnter.getData().isLucky_guess_is_video();
                                isNextBetting = lotteryEnter.getData().isIs_next_betting();
                                // Adapters are null-checked so a response that arrives without
                                // built views does not crash.
                                if (yourAdapter != null && yourNumbers != null) {
                                    yourAdapter.setRows(yourNumbers);
                                }
                                if (luckyAdapter != null) {
                                    if (luckyNumbers != null) {
                                        luckyAdapter.setLuckyNumbers(luckyNumbers);
                                    }
                                    luckyAdapter.notifyDataSetChanged();
                                }
                                if (yourAdapter != null) {
                                    yourAdapter.notifyDataSetChanged();
                                }
                                // Status 2 means the result is ready, so the reward is fetched at
                                // once and the draw timer below is not restarted.
                                if (guessStatus == 2) {
                                    loadRewardInfo();
                                }
                                if (countdown >= 0 && guessStatus != 2) {    //开奖按钮 待开奖
                                    // Cancelling first keeps a single timer decrementing
                                    // countdown; otherwise each reload would add another one.
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }
                                    countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // Example: from 65 the sixth tick gives 59, which is
                                            // under 60, so the button switches to the wait image.
                                            countdown--;
                                            if (countdown > 0) {
                                                tvCountdownToDraw.setText(DurationFormatter.formatClock(countdown));
                                                if (countdown < 60) {
                                                    guessButton.setImageResource(R.drawable.lottery_guess_wait);
                                                }
                                            } else {
                                                // Once the countdown is zero or below and the status
                                                // is still 1, a re-poll is scheduled, up to 6 in
                                                // all. Ticks keep arriving every second, but
                                                // isRewardOpening makes them return early while a
                                                // poll is queued.
                                                if(cycleCount<6 && guessStatus==1){
                                                    // The first poll shows a zeroed clock and the
                                                    // opening image, then reloads after 2 seconds.
                                                    if(cycleCount==0){
                                                        if(isRewardOpening){
                                                            return;
                                                        }
                                                        isRewardOpening = true;
                                                        tvCountdownToDraw.setText(DurationFormatter.formatClock(0));
                                                        guessButton.setImageResource(R.drawable.lottery_guess_opening);
                                                        guessButton.postDelayed(pollRunnable = new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Clearing the flag lets the next tick schedule
                                                                // another poll. A reload that returns status 2 goes
                                                                // on to loadRewardInfo, and one that returns a
                                                                // non-negative countdown replaces this timer.
                                                                isRewardOpening = false;
                                                                if(guessStatus==1){
                                                                    loadLuckyNumbers();
                                                                }
                                                                cycleCount++;
                                                            }
                                                        },2000);
                                                    }else{
                                                        if(isRewardOpening){
                                                            return;
                                                        }
                                                        isRewardOpening = true;
                                                        // Later polls wait 10 seconds each, so six polls
                                                        // span about 2 + 5 × 10 = 52 seconds plus tick
                                                        // alignment.
                                                        guessButton.postDelayed(pollRunnable = new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                isRewardOpening = false;
                                                                if(guessStatus==1){
                                                                    loadLuckyNumbers();
                                                                }
                                                                cycleCount++;
                                                            }
                                                        },10000);
                                                    }
                                                }
                                                if(cycleCount>=12){

                                                }
                                            }
                                        }

                                        @Override
                                        public void onFinish() {

                                        }
                                    };
                                    countDownTimer.start();
                                }
                                // A positive delay means another set cannot be chosen yet: the
                                // button shows its normal image and the text shows the remaining
                                // time in minutes.
                                if (delayTime > 0) {    //再选一组逻辑
                                    guessButton.setImageResource(R.drawable.guess_btn_normal);
                                    tvCountdownToChoose.setText(DurationFormatter.formatDuration(delayTime) + "分钟后可再选一组");
                                    tvCountdownToChoose.setVisibility(View.VISIBLE);
                                    if (chooseTimer != null) {
                                        chooseTimer.cancel();
                                    }
                                    chooseTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // When the value reaches zero, the timer stops itself,
                                            // hides the text and offers choosing again.
                                            delayTime--;
                                            if (delayTime > 0) {
                                                tvCountdownToChoose.setText(DurationFormatter.formatDuration(delayTime) + "分钟后可再选一组");
                                            } else {
                                                chooseTimer.cancel();
                                                tvCountdownToChoose.setVisibility(View.GONE);
                                                guessButton.setImageResource(R.drawable.guess_once_again);
                                            }
                                        }

                                        @Override
                                        public void onFinish() {

                                        }
                                    };
                                    chooseTimer.start();
                                } else {
                                    // With no wait pending, the image follows the status only
                                    // inside the last 60 seconds: for status 1 it is wait while
                                    // positive and opening at zero or below, status 2 shows claim
                                    // reward, and any other status shows choose again. At 60 or
                                    // more it is always choose again.
                                    tvCountdownToChoose.setVisibility(View.GONE);
                                    if (countdown < 60) {  // 进入倒计时60 开奖
                                        if(guessStatus==1){
                                            if (countdown > 0) {
                                                guessButton.setImageResource(R.drawable.lottery_guess_wait);
                                            } else {
                                                guessButton.setImageResource(R.drawable.lottery_guess_opening);
                                            }
                                        }else if(guessStatus==2){  //领奖
                                            guessButton.setImageResource(R.drawable.lottery_get_reward);
                                        }else{
                                            guessButton.setImageResource(R.drawable.guess_once_again);
                                        }
                                    } else {
                                        guessButton.setImageResource(R.drawable.guess_once_again);
                                    }
                                }
                            } else {
                                ToastUtils.showToast(BaseApplication.getHostContext(), lotteryEnter.getMessage(), Toast.LENGTH_SHORT);
                            }

                        }

                        @Override
                        public void onError(ApiException e) {
                            ToastUtils.showToast(BaseApplication.getHostContext(), "网络异常，请稍后再试", Toast.LENGTH_LONG);
                            // Clearing the guard lets a later refresh or poll retry the request.
                            isDrawing = false;
                        }
                    });
        }

    }

    /**
     * Six-column grid with spacing taken from a dimension resource, so each row holds six numbers.
     */
    public final void initLuckyRecycler(View view) {
        rlvLucky = view.findViewById(R.id.rlv_lucky);
        rlvLucky.setHasFixedSize(true);
        rlvLucky.setFocusable(false);
        rlvLucky.setFocusableInTouchMode(false);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 6);
        rlvLucky.addItemDecoration(new GridSpacingItemDecoration(6, getResources().getDimensionPixelSize(R.dimen.lottery_guess_small_item), true));
        rlvLucky.setLayoutManager(manager);
        luckyNumbers = new ArrayList<>();
        luckyAdapter = new LotteryGuessDrawAdapter(getContext(), luckyNumbers);
        rlvLucky.setAdapter(luckyAdapter);
    }

    /**
     * Fetches the draw result once the status is 2. On code 1 it pushes the lucky numbers into
     * both adapters, refreshes account info, shows the result dialog, and sends a local
     * "update_home" broadcast with page "guess" so other screens can reload.
     */
    public final void loadRewardInfo() {
        RetrofitHttpManager.post("http://api.example/lottery/lucky_guess/init_receive_reward")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        AppLog2.logDebug("lottery_reward", result);
                        LotteryGuessRewardEnter lotteryGuessReward = new Gson().fromJson(result, LotteryGuessRewardEnter.class);
                        if(lotteryGuessReward.getCode()==1){
                            guessNumbers = lotteryGuessReward.getData().getLucky_number();
                            // The guessed-rows adapter only gets the numbers when the list is
                            // non-empty, while the grid adapter always receives them.
                            if (guessNumbers != null && guessNumbers.size() > 0 && yourAdapter != null) {
                                yourAdapter.setLuckyNumbers(guessNumbers);
                            }
                            if (luckyAdapter != null) {
                                luckyAdapter.updateNumbers(guessNumbers);
                            }
                            // isWin 0 selects the no-win dialog; coins and gold pick the prize
                            // text shown there.
                            int isWin = lotteryGuessReward.getData().getIs_win();
                            int coins = lotteryGuessReward.getData().getBonus_cash();
                            int gold = lotteryGuessReward.getData().getBonus_gold();
                            AccountManager.getInstance().refreshUserInfo();
                            showRewardDialog(isWin,coins,gold);
                            //刷新首页
                            Intent intent = new Intent("update_home");
                            intent.putExtra("page","guess");
                            LocalBroadcastManager.getInstance(BaseApplication.getHostContext()).sendBroadcast(intent);
                        }else{
                            ToastUtils.showToast(BaseApplication.getHostContext(),lotteryGuessReward.getMessage(),Toast.LENGTH_SHORT);
                        }


                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(BaseApplication.getHostContext(), "网络异常，请稍后再试", Toast.LENGTH_LONG);
                    }
                });
    }

    /**
     * Looks up the views and wires clicks before building both lists, so loadLuckyNumbers finds
     * them ready.
     */
    public final void initViews(View view) {
        imgBack = view.findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        tvCountdownToDraw = view.findViewById(R.id.tv_countdown_to_draw);
        tvRules = view.findViewById(R.id.rules);
        tvRules.setOnClickListener(this);
        guessButton = view.findViewById(R.id.guess_buttom);
        guessButton.setOnClickListener(this);
        tvCountdownToChoose = view.findViewById(R.id.tv_countdown_to_choose);
        // On a fresh fragment the countdown is still 0 here, because the server value has not
        // arrived yet.
        tvCountdownToDraw.setText(DurationFormatter.formatClock(countdown));
        tvCountdownToChoose.setVisibility(View.GONE); //初始不显示；
        initLuckyRecycler(view);
        initYourRecycler(view);
    }

    public final void initYourRecycler(View view) {
        rlvYour = view.findViewById(R.id.rlv_your);
        rlvYour.setHasFixedSize(true);
        rlvYour.setFocusable(false);
        rlvYour.setFocusableInTouchMode(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rlvYour.setLayoutManager(manager);
        yourNumbers = new ArrayList<>();
        yourAdapter = new LotteryGuessDrawYourAdapter(getContext(), yourNumbers);
        rlvYour.setAdapter(yourAdapter);
        Log.d("lottery", "initYourRecyclerView: ");
    }

    @Override
    public String getPageName() {
        return "p_lottery_scratch_draw";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and adapters are built before the first load so its callback can update them.
        View view = inflater.inflate(R.layout.lottery_fragment_lottery_draw, container, false);
        initViews(view);
        loadLuckyNumbers();
        return view;
    }

    /**
     * Asks for a reload, then empties the grid so old numbers are not shown while it is pending.
     * If a request is already in flight, no new one starts, because loadLuckyNumbers drops the
     * call.
     */
    public void refresh() {
        AppLog2.logDebug("lottery_visible", "refresh");
        loadLuckyNumbers();
        if (luckyAdapter != null) {
            luckyAdapter.clearNumbers();
            luckyAdapter.setLuckyNumbers(new ArrayList<Integer>());
        }
    }

    /**
     * Shows the win or lose dialog, but only while the activity is alive and not finishing. The
     * dialog cannot be cancelled by touch or back, so its OK button is the only way out.
     */
    public final void showRewardDialog(int isWin, int coins, int gold) {
        AppLog2.logDebug("lottery_reward",isWin+"  "+coins+"   "+gold+"    draw");
        if (getActivity() != null && !getActivity().isFinishing()) {
            final Dialog rewardDialog = new Dialog(getActivity(), R.style.BaseDialog);
            rewardDialog.setContentView(R.layout.lottery_guess_reward_dialog);
            rewardDialog.setCanceledOnTouchOutside(false);
            rewardDialog.setCancelable(false);
            TextView tv_desc = rewardDialog.findViewById(R.id.tv_desc);
            ImageView img_reward = rewardDialog.findViewById(R.id.img_reward);
            rewardDialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rewardDialog != null) {
                        rewardDialog.dismiss();
                    }
                    // After the reward is seen, the next tap on the main button finishes the
                    // activity.
                    finishOnClose = true;
                    guessButton.setImageResource(R.drawable.guess_btn_normal);
                    AppLog2.logDebug("lottery_visible", "isLotteryDrawVisible=" + isUserVisible);
                    // When this page is not the visible one, the host is told to go back, with
                    // true as its argument.
                    if (isUserVisible == false && backListener != null) { //不可见时回调返回
                        backListener.onBack(true);
                    }
                }
            });
            ImageView imgTop = rewardDialog.findViewById(R.id.img_top);
            // Example: coins 5 and gold 100 show 5 cash, because cash is checked first; gold shows
            // only when coins is 0.
            if(isWin==0){
                imgTop.setImageResource(R.drawable.lottery_guess_no_title);
                img_reward.setImageResource(R.drawable.lottery_guess_no_reward);
                tv_desc.setText("看视频多选几组号码，可大大增加中奖概率哟~");
            }else{
                imgTop.setImageResource(R.drawable.lottery_guess_title);
                img_reward.setImageResource(R.drawable.lottery_guess_reward);
                String content = null;
                if (coins > 0) {
                    // Font tags color the labels white and the amount yellow.
                    content = "<font color=#ffffff>赢得</font>" + "<font color=#FFEB45>" + coins + "</font>" + "<font color=#ffffff>现金</font>";
                } else if (gold > 0) {
                    content = "<font color=#ffffff>赢得</font>" + "<font color=#FFEB45>" + gold + "</font>" + "<font color=#ffffff>金币</font>";
                }
                tv_desc.setText(Html.fromHtml(content));
            }
            rewardDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                if (finishCallback != null) {
                    finishCallback.finish();
                }
                break;
            case R.id.rules:
                LotteryDialogUtils.requestGuessRules(getContext());
                break;
            case R.id.guess_buttom:
                // Example: countdown 60 with status 1 is blocked here, although the wait image
                // only appears once the countdown falls below 60.
                if (countdown <= 60 && countdown > 0 && guessStatus == 1) {  //进入倒计时
                    ToastUtils.showToast(BaseApplication.getHostContext(), "临近开奖，请等待开奖", Toast.LENGTH_LONG);
                    return;
                }
                if (countdown <= 0 && guessStatus == 1) {  //正在开奖
                    ToastUtils.showToast(BaseApplication.getHostContext(), "正在开奖，请等待开奖", Toast.LENGTH_LONG);
                    return;
                }
                // While the choose-again wait runs, or after the reward is claimed, a tap closes
                // the activity instead.
                if(delayTime>0){
                    getActivity().finish();
                    return;
                }
                if (finishOnClose) {// 已经领奖直接关闭
                    getActivity().finish();
                    return;
                }

                // Direct choosing happens only when another set is allowed and no video is needed.
                // In the video case the host is called from reportVideoClosed once the server
                // accepts the report.
                if(isNextBetting && !isVideo){  //满足入口
                    if(chooseNumListener!=null){
                        chooseNumListener.onChooseNum(true);
                    }
                }
                if (isVideo) {
                    ToastUtils.showToast(BaseApplication.getHostContext(), "观看完视频后即可进行选号", Toast.LENGTH_LONG);
                    // Only a completed reward leads to choosing; closing the video early does
                    // nothing.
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
                    }, AgreementUrls.getVideoScene(), null);
                }
                break;
        }
    }

    /**
     * Reports the finished video with lottery_type "lucky_guess". A code of 1 tells the host to
     * open number choosing with refresh set to true. optInt defaults to 0, so a missing code
     * counts as failure, and a parse error is only logged.
     */
    public final void reportVideoClosed() {
        HashMap map = new HashMap<>();
        map.put("lottery_type","lucky_guess");
        PostRequest postRequest = (PostRequest)RetrofitHttpManager.post("http://api.example/lottery/behaviors/close_video").params(map);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                AppLog2.logDebug(tag,result);
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code",0);
                    if(code==1){
                        if(chooseNumListener!=null){
                            chooseNumListener.onChooseNum(true);
                        }
                    }else{
                        ToastUtils.showToast(BaseApplication.getHostContext(), "网络异常，请稍后再试", Toast.LENGTH_LONG);
                    }
                }catch (Exception e){
                    AppLog2.logDebug(tag,e.getMessage());
                }


            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(BaseApplication.getHostContext(), "网络异常，请稍后再试", Toast.LENGTH_LONG);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        finishCallback =(FinishCallback)getActivity();
        chooseNumListener =(OnChooseNumListener)getActivity();
        backListener =(OnBackListener)getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        finishCallback = null;
        chooseNumListener = null;
    }

    /**
     * Implemented by the host to close the screen when back is tapped.
     */
    public interface FinishCallback {
        void finish();
    }

    /**
     * Implemented by the host to open number choosing; every call here passes true.
     */
    public interface OnChooseNumListener {
        void onChooseNum(boolean isNeedRefresh);
    }

    /**
     * Implemented by the host; called from the reward dialog when this page is not visible.
     */
    public interface OnBackListener {
        void onBack(boolean isFinish);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }

        if(chooseTimer!=null){
            chooseTimer.cancel();
        }
        if(guessButton!=null){
            guessButton.removeCallbacks(pollRunnable);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        AppLog2.logDebug("lottery_visible", "setUserVisibleHint=" + isUserVisible);
    }
}
