/*
 * Shows the user's cash balance with a 元 suffix and the gold-coin count from AccountManager, and
 * hides itself while UserScoreState reports review mode. While attached to a window it is
 * registered as an AccountManager listener, and both account callbacks re-run refreshBalance. Both
 * clickable areas log a tracking event with the login state, then post StatusCode(6) on
 * AppEventBus when logged in or open the login dialog otherwise. For a reward, callers set
 * waitRewardAnim so refreshBalance leaves the cash text alone; animateBalance then swaps in the
 * new value and clears the flag.
 */
package com.lannevel.box.home.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.video.lzms.R;

import java.util.HashMap;

import app.core.AccountManager;
import app.core.ActivityHolder;
import app.core.AppEventBus;
import app.core.AppLog2;
import app.core.EventTracker2;
import app.core.LoginHelper;
import app.core.NumberFormatUtil;
import app.core.StatusCode;
import app.core.UserScoreState;

public class WithdrawView extends RelativeLayout implements AccountManager.AccountListener {
    public TextView tvGoWithdraw;
    public ConstraintLayout layoutWithdraw;
    public TextView tvBubble;
    public TextView tvCoinNum;
    public TextView tvCashNum;

    /**
     * Set only when the context is an Activity and null otherwise; the click handlers take their
     * activity from ActivityHolder instead.
     */
    public Activity activity;
    public MoneyAnimalListener moneyAnimalListener;
    public Context context;

    /**
     * While true, refreshBalance updates the coin count but not the cash text; it is cleared when
     * the upward slide in animateBalance ends.
     */
    public boolean waitRewardAnim;

    public WithdrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (getContext() instanceof Activity) {
            this.activity = (Activity) getContext();
        }

        initViews();
    }


    public final void initViews() {
        // Inflating with this as root attaches the layout as children, so the findViewById calls
        // below find its views.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_withdraw_view, this);
        tvGoWithdraw = findViewById(R.id.tv_go_withdraw);
        layoutWithdraw = findViewById(R.id.layout_withdraw);
        tvCashNum = findViewById(R.id.tv_cash_num);
        tvBubble = findViewById(R.id.tv_bubble);
        tvCoinNum = findViewById(R.id.tv_coin_num);

        layoutWithdraw.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                // The event is logged on every tap, logged in or not, with is_login set to 1 or 0.
                params.put("is_login", AccountManager.getInstance().isLoggedIn() ? "1" : "0");
                EventTracker2.trackEvent("u_title_coin_click", params);
                if (AccountManager.getInstance().isLoggedIn()) {
                    AppEventBus.getInstance().post(new StatusCode(6));
                } else {
                    LoginHelper.showLoginDialog(ActivityHolder.getInstance().getActivity());
                }
            }
        });
        // Same flow as the layout click, logged under a different event name.
        tvGoWithdraw.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                params.put("is_login", AccountManager.getInstance().isLoggedIn() ? "1" : "0");
                EventTracker2.trackEvent("u_title_with_draw", params);
                if (AccountManager.getInstance().isLoggedIn()) {
                    AppEventBus.getInstance().post(new StatusCode(6));
                } else {
                    LoginHelper.showLoginDialog(ActivityHolder.getInstance().getActivity());
                }
            }
        });

        // Runs once the views are bound, so the first text and visibility are set before any
        // account callback arrives.
        refreshBalance();
    }

    /**
     * An invalid hex makes Color.parseColor throw IllegalArgumentException, which is swallowed and
     * leaves the colors unchanged; returning this allows chaining with setBackgroundRes.
     */
    public WithdrawView setTextColorHex(String hex) {
        if (tvCashNum == null || tvCoinNum == null) return this;
        try {
            tvCashNum.setTextColor(Color.parseColor(hex));
            tvCoinNum.setTextColor(Color.parseColor(hex));
        } catch (Exception e) {

        }
        return this;
    }

    public final void refreshBalance() {
        // Visibility is decided before the null check, so it applies even when the text views are
        // missing.
        if(UserScoreState.isReviewing()){
            this.setVisibility(View.GONE);
        }else{
            this.setVisibility(View.VISIBLE);
        }
        AppLog2.logDebug("bobge", "AccountUtils.instance().getGold_coin_balance()=" + AccountManager.getInstance().getGoldCoins());
        if (tvCashNum == null || tvCoinNum == null) return;
        AppLog2.logDebug("bobge", "AccountUtils.instance().getGold_coin_balance()2=" + AccountManager.getInstance().getGoldCoins());
        // Skipping the cash text while a reward animation is pending keeps the old amount on
        // screen until animateBalance replaces it.
        if (!waitRewardAnim) {
            tvCashNum.setText(NumberFormatUtil.format(AccountManager.getInstance().getCashBalance()) + "元");
        }
        tvCoinNum.setText("" + AccountManager.getInstance().getGoldCoins());
    }


    public WithdrawView setBackgroundRes(int res) {
        if (layoutWithdraw == null) return this;
        try {
            layoutWithdraw.setBackgroundResource(res);
        } catch (Exception e) {

        }
        return this;
    }


    /**
     * The amount shown afterwards is read from AccountManager.getCashBalance() when the upward
     * slide ends.
     */
    public void animateBalance(String balanceStr) {

        if (tvCashNum == null) return;

        // The slide distance is the text view's current height; before layout that height is 0, so
        // only the fade is visible.
        ObjectAnimator animatorUp = ObjectAnimator.ofFloat(tvCashNum, "translationY", 0f, -tvCashNum.getHeight());
        animatorUp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The text is swapped between the two phases, while the old value has moved out of
                // place; clearing waitRewardAnim lets later refreshBalance calls update the cash
                // again.
                tvCashNum.setText(NumberFormatUtil.format(AccountManager.getInstance().getCashBalance()) + "元");
                waitRewardAnim = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The new value enters from one height below and rises to rest while fading in from
        // transparent.
        ObjectAnimator animatorDown = ObjectAnimator.ofFloat(tvCashNum, "translationY", tvCashNum.getHeight(), 0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(tvCashNum, "alpha", 0f, 1f);

        AnimatorSet set = new AnimatorSet();
        // The up slide runs first, then the fade and down slide together; setDuration(300) applies
        // to each child animation, about 600 ms in all.
        set.play(alpha).with(animatorDown).after(animatorUp);
        set.setDuration(300);


        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is notified after both phases, once the new amount is at rest.
                if (moneyAnimalListener != null) {
                    moneyAnimalListener.onMoneyAnimalEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairing this with the removal in onDetachedFromWindow limits account updates to the time
        // the view is attached.
        AccountManager.getInstance().addAccountListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AccountManager.getInstance().removeAccountListener(this);
    }

    @Override
    public void accountStateChange() {
        refreshBalance();
    }

    @Override
    public void updateAccountInfo() {
        refreshBalance();
    }

    public MoneyAnimalListener getMoneyAnimalListener() {
        return moneyAnimalListener;
    }

    public TextView getTv_bubble() {
        return tvBubble;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setBubbleVisibility(int visible){
        if (tvBubble == null) return;
        tvBubble.setVisibility(visible);
    }


    public interface MoneyAnimalListener {
        void onMoneyAnimalEnd();
    }

    public void setMoneyAnimalListener(MoneyAnimalListener moneyAnimalListener) {
        this.moneyAnimalListener = moneyAnimalListener;
    }

    /**
     * Callers set this to true before the balance change arrives, so refreshBalance does not show
     * the new cash before animateBalance runs.
     */
    public void setWaitRewardAnim(boolean animatorUp) {
        waitRewardAnim = animatorUp;
    }
}
