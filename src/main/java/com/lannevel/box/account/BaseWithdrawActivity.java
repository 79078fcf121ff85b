/*
 * Provides the shared base for withdrawal screens: it wraps the subclass content layout in a
 * scrollable shell and keeps the cash button visible above the soft keyboard. onCreate reads the
 * ticket type, inflates getContentLayoutId() into the shell and calls initView before it wires the
 * back, keyboard and touch listeners, and it calls initData last. Each global layout pass runs
 * checkKeyboardState. That method either raises the content container by animating its top margin
 * (makeBtnVisibility) or animates it back (resetToOriginPosition). The object is registered as an
 * AccountManager listener, so account callbacks re-run refreshAccountInfo. onDestroy removes that
 * listener and cancels pending work.
 */
package com.lannevel.box.account;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.lannevel.box.base.AppBoxBaseActivity;
import com.video.lzms.R;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import app.core.AccountManager;
import app.core.AppLog2;
import app.core.DialogUtils;
import app.core.Disposable;

public abstract class BaseWithdrawActivity extends AppBoxBaseActivity implements AccountManager.AccountListener,
        TextWatcher, View.OnClickListener, View.OnFocusChangeListener {
    public static final String TAG = "BaseWithdrawActivity";


    public static final String key_ticket_type = "key_ticket_type";

    public static final String key_ticket_type_normal = "normal";
    public String ticketType = "";

    public Disposable subscription;
    public View targetView;
    public AtomicBoolean submitting = new AtomicBoolean(false);
    /**
     * Set back to true in the finally block of showResultDialog, whether or not the dialog could
     * be shown.
     */
    public boolean canSubmit = true;
    public ExtractCashInfo cashInfo;

    public final Handler handler = new Handler();
    public Dialog dialog = null;

    /**
     * Keyboard-tracking state: mVisibleHeight of 0 means no frame has been measured yet, and
     * originalTopMargin of -1 means the container has not been lifted yet.
     */
    public boolean mIsKeyboardShow = false;
    public int mVisibleHeight;
    public int originalTopMargin = -1;
    public RelativeLayout contentContainer;
    /**
     * True while a margin animation runs; each animation frame calls requestLayout, which fires
     * onGlobalLayout again, so this flag keeps checkKeyboardState from reacting to its own
     * animation.
     */
    public boolean animRunning = false;

    public abstract int getContentLayoutId();

    public abstract void initView();
    public  void initData(){

    }

    /**
     * Both account callbacks call this with isFirst true and whatever cashInfo was last stored,
     * which may still be null.
     */
    public abstract void refreshAccountInfo(boolean isFirst, ExtractCashInfo cashInfo);

    /**
     * Only a focused input view lets checkKeyboardState lift the content.
     */
    public abstract View getInputView();

    /**
     * Measured on every keyboard check to decide whether the keyboard covers it.
     */
    public abstract View getCashButton();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is absent, so ticketType can become null even
        // though it starts as "".
        if (getIntent() != null) {
            ticketType = getIntent().getStringExtra(key_ticket_type);
        }
        // ticketType is read before super.onCreate, so it is already set by the time the
        // superclass onCreate runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_can_scroll_layout);
        contentContainer = findViewById(R.id.content_container);

        TextView titleView = findViewById(R.id.title);
        LinearLayout contentLayout = findViewById(R.id.content_layout);
        // Inflating with a null parent drops the root layout params from the XML; the MATCH_PARENT
        // params built below take their place.
        View contentView = LayoutInflater.from(this).inflate(getContentLayoutId(), null);
        if (contentView != null) {
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            contentLayout.addView(contentView, params);
        }
        // Runs after the content view is attached, so subclass lookups for its own views succeed
        // here.
        initView();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //监听键盘可见性
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AppLog2.logDebug(TAG, "onGlobalLayout-----------------animRunning=" + animRunning);

                checkKeyboardState();
            }
        });


        //触摸内容区域时隐藏键盘

        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                // Returning false leaves the touch unconsumed, so child views still receive it
                // after the keyboard is hidden.
                return false;
            }
        });

        // Paired with removeAccountListener in onDestroy.
        AccountManager.getInstance().addAccountListener(this);

        initData();
    }

    public void checkKeyboardState() {
        if (animRunning) {
            return;
        }
        //获取当前根视图在屏幕上显示的大小
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenHeight = metrics.heightPixels;

        int visibleHeight = r.height();
        // The first measured frame only records a baseline and returns without moving anything.
        if (mVisibleHeight == 0) {
            mVisibleHeight = visibleHeight;
            return;
        }
        mVisibleHeight = visibleHeight;
        //根视图显示高度小于屏幕高度的2/3时,说明键盘被弹出
        if (visibleHeight < screenHeight / 3 * 2) {
            mIsKeyboardShow = true;
        } else {
            mIsKeyboardShow = false;
        }

        Rect globalVisibleRect = new Rect();
        boolean visibile = getCashButton().getGlobalVisibleRect(globalVisibleRect);

        AppLog2.logDebug(TAG, "get_cash_btn  visibile" + visibile + "  left=" + globalVisibleRect.left +
                "   top=" + globalVisibleRect.top + "   bottom=" + globalVisibleRect.bottom
                + "  right=" + globalVisibleRect.right + "   height=" + getCashButton().getHeight());


        AppLog2.logDebug(TAG, "mIsKeyboardShow=" + mIsKeyboardShow + "  mVisibleHeight=" + mVisibleHeight);
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
        if (mIsKeyboardShow) {

            // The button's bottom edge is already inside the visible frame, so no shift is needed.
            if (globalVisibleRect.top + getCashButton().getHeight() <= mVisibleHeight) {

            } else {
                // Lifts only from the resting position, either never lifted or back at the
                // original margin, so repeated layout passes do not stack further offsets.
                if (originalTopMargin == -1 || params.topMargin == originalTopMargin) {
                    View inputView = getInputView();
                    AppLog2.logDebug(TAG, "makeBtnVisibility------------------animRunning=" + animRunning
                            + "   hasFocus=" + inputView.hasFocus());
                    if (inputView.hasFocus()) {
                        makeBtnVisibility();
                    }
                }
            }
        } else {
            // Restores only if a lift has happened before, which is what sets originalTopMargin.
            if (params.topMargin != 0 && originalTopMargin != -1) {
                AppLog2.logDebug(TAG, "resetToOriginPosition------------------");
                resetToOriginPosition();
            }
        }
    }

    /**
     * Animates the container's top margin from its current value back to the value saved before
     * the first lift, over 150 ms.
     */
    public void resetToOriginPosition() {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
        final int start = params.topMargin;
        final int end = originalTopMargin;
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animRunning = true;

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                int cur = (int) valueAnimator.getAnimatedValue();
                params.topMargin = cur;
                contentContainer.requestLayout();
                // animRunning is cleared only when the animator delivers the exact end value, so
                // keyboard checks stay suppressed until then.
                if (cur == end) {
                    animRunning = false;
                }
            }
        });

        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.setDuration(150L);

        animator.start();
    }

    public void makeBtnVisibility() {

        Rect btnRect = new Rect();
        getCashButton().getGlobalVisibleRect(btnRect);
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();

        // The resting margin is captured once, on the first lift, and later restores return to it.
        if (originalTopMargin == -1) {
            originalTopMargin = params.topMargin;
        }
        final int start = params.topMargin;

        // Shifts the container so that the button's bottom lands on mVisibleHeight: with start 0,
        // button top 1300, visible height 1100 and button height 100, end = 0 - 200 - 100 = -300.
        final int end = start - (btnRect.top - mVisibleHeight) - getCashButton().getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animRunning = true;

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                int curValue = (int) valueAnimator.getAnimatedValue();
                params.topMargin = curValue;
                contentContainer.requestLayout();

                if (curValue == end) {
                    animRunning = false;
                }
            }
        });

        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.setDuration(150L);

        animator.start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeAccountListener(this);
        // subscription is whatever request a subclass stored; it is cancelled so its result does
        // not arrive after destruction.
        if (subscription != null) {
            RetrofitHttpManager.cancelSubscription(subscription);
        }
        //取消所有的Handler消息
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Null-tolerant helper: a missing view is ignored.
     */
    public void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource to a string and delegates to the CharSequence overload.
        setTitle(getString(titleId));
    }


    public static boolean isDouble(String str) {
        // Matches an optional sign followed by digits with at most one dot and at least one digit,
        // so "", "-" and "1.2.3" do not pass.
        String check = "^[-\\+]?(\\d+\\.?\\d*|\\.\\d+)$";
        // The pattern is compiled on each call; a null str makes matcher throw
        // NullPointerException.
        Pattern pattern = Pattern.compile(check);
        return pattern.matcher(str).matches();
    }


    @Override
    public void accountStateChange() {
        refreshAccountInfo(true, cashInfo);
    }


    public void showResultDialog(String title, final boolean success, String detailInfo, String message) {

        try {
            // Dismisses any earlier result dialog so that only one is kept in the field.
            if (dialog != null) {
                dialog.dismiss();
            }
            // Empty title or message falls back to built-in default texts.
            if (TextUtils.isEmpty(title)) {
                title = "提现失败";
            }

            if (TextUtils.isEmpty(message)) {
                message = "可在[提现记录]查看到账情况";
            }

            // The icon reflects the outcome: the success drawable or the fail drawable.
            int mBtnResId = success ? R.drawable.success : R.drawable.fail;

            // Without detailInfo the plain tip dialog is used; otherwise the variant that also
            // shows the detail text.
            if (TextUtils.isEmpty(detailInfo)) {
                dialog = DialogUtils.showWithdrawTipDialog(this, message, getString(R.string.ok), title, mBtnResId, success, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Closing the dialog ends the activity only after a successful withdrawal;
                        // on failure the user stays on the form.
                        if (success)
                            finish();
                    }
                });
                dialog.show();
            } else {
                dialog = DialogUtils.showWithdrawTipForWxDialog(this, message, getString(R.string.ok), title, mBtnResId, detailInfo, success, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (success)
                            finish();
                    }
                });
                dialog.show();
            }
        } catch (Exception e) {

        } finally {
            // Runs even when building or showing the dialog throws, so submitting is allowed again
            // either way.
            canSubmit = true;
        }
    }


    @Override
    public void updateAccountInfo() {
        refreshAccountInfo(true, cashInfo);
    }


    /**
     * 强制隐藏输入法键盘
     */
    public void hideSoftKeyboard() {
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * 主动调起键盘，并使得指定的view获得焦点
     *
     * @param view
     */
    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Focus is requested first because the input method only shows for the view that currently
        // has focus.
        view.requestFocus();
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

}
