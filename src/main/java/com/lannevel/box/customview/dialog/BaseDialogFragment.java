/*
 * Base for this package's dialogs: it fixes the lifecycle order in which subclasses build views,
 * wire listeners and load data, and it styles the dialog window. onAttach records the host
 * context. onCreateView inflates the layout, or takes getCustomView, then calls initViews and
 * setListeners. onActivityCreated calls initData and then the ready listener, and onStart applies
 * dim, size, transparent background and gravity from the overridable hooks. Showing and dismissing
 * use transactions that tolerate state loss, so they can run after the host has saved its state.
 */
package com.lannevel.box.customview.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.video.lzms.R;

/**
 * 对于简单的弹窗一般只需要在
 * listener、data更新、view的初始化进行重写即可
 * 注意几点：
 * 1、初始化View的代码可以在 initViews 执行
 * 2、如果需要为控件设置监听，写在 setListeners,注意不必为RootView设置点击事件，否则和 setListeners冲突（已在父类设置）
 * 3、更新数据时，先要判断UI是否存在，如 mTxt = getView().findViewById(R.id.txt); 然后再更新数据
 * 4、其它业务逻辑放在 initData 里面即可，如网络请求等，如果想在执行操作后延迟一定事件才触发，而不影响view的初始化，可在执行计时操作后判断onDestroyView把延迟操作置空
 * 5、自定义View时重写 getCustomView，此时不会使用 getLayoutId 的布局
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener{

    /**
     * Set in onAttach; activity stays null when the context is not an Activity.
     */
    public Context hostContext;
    public FragmentActivity activity;
    public View rootView;
    public DialogInterface.OnDismissListener dismissListener;
    public OnReadyListener readyListener;

    /**
     * 初始化UI资源文件
     */
    public abstract void initViews();

    /**
     * 设置监听
     */
    public void setListeners() {
        // By default a tap anywhere on the root view closes the dialog, and a subclass that
        // overrides this without calling super loses that.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 返回UI资源
     */
    public abstract int getLayoutId();


    /**
     * 设置是否需要背景变暗
     */
    public boolean isDimEnabled() {
        return true;
    }

    /**
     * 设置背景色暗度
     */
    public float getDimAmount() {
        return 0.5f;
    }

    /**
     * 自定义View，非空时替代布局资源
     */
    public View getCustomView() {
        return null;
    }

    public void showWithTag(FragmentManager manager, String tag) {
        if (manager == null) {
            return;
        }
        try {
            // Removing first detaches any earlier placement of this instance so the add below
            // starts clean; a failure there is printed and the add still runs.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        // Every dismiss path goes through the guarded state-loss variant below.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // The check makes dismissing a dialog that is not currently added do nothing.
        if (isAdded()) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so initData can use the views found in initViews.
        initData();

        // The ready listener fires only after initData, so it sees the populated dialog.
        if (readyListener != null) {
            readyListener.onReady();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
        if (context instanceof Activity) {
            activity = (FragmentActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which is why this
        // comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A non-null custom view replaces the layout resource, and getLayoutId is then not used.
        if (getCustomView() != null) {
            rootView = getCustomView();
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        // initViews runs before setListeners so overrides of setListeners can use the fields it
        // assigns.
        initViews();
        setListeners();
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any exception here, such as a missing dialog or window, is swallowed and leaves the
        // remaining window settings unapplied.
        try {
            WindowManager.LayoutParams params;
            if (isDimEnabled()) {
                params = getDialog().getWindow().getAttributes();
                params.dimAmount = getDimAmount();
                getDialog().getWindow().setAttributes(params);
            } else {
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }

            // Full height uses the visible display frame: a top of 72 and a bottom of 2340 give a
            // window 2268 pixels tall. Otherwise the window wraps its content, and its width
            // always matches the parent.
            if (isFullHeight()) {
                Rect rect = new Rect();
                getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, rect.bottom - rect.top);
            } else {
                getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

            getDialog().getWindow().setGravity(getGravity());
        } catch (Exception e) {
        }
    }

    /**
     * 开放给用户默认点击实现
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // A null or empty tag falls back to the class's simple name, such as "ContinuityRewardF".
        tag = TextUtils.isEmpty(tag) ? this.getClass().getSimpleName() : tag;
        showWithTag(manager, tag);
    }


    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public boolean isFullHeight() {
        return false;
    }

    /**
     * DialogFragment 初始化完成回调
     */
    public interface OnReadyListener {
        void onReady();
    }
}
