/*
 * Provides a base for focusable popup windows whose content is inflated from a layout. The
 * constructor sets up the window and then calls the subclass hooks initViews, initData and
 * initEvents in that order, so subclasses can look up views with findView before data and
 * listeners are applied. setupWindow records the activity, its decor view and the anchor, gives
 * the popup a transparent background and makes the Back key dismiss it.
 */
package app.core;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener {
    public Activity activity;
    public View decorView;

    public View anchorView;

    public BasePopupWindow(Activity activity, @LayoutRes int tempId, View anchorView, int width, int height) {
        // The final true makes the popup focusable, which its content needs in order to receive
        // key events such as Back.
        super(View.inflate(activity, tempId, null), width, height, true);
        // setupWindow runs before the hooks, so activity, decorView and anchorView are already set
        // when subclass code uses them.
        setupWindow(activity, anchorView);
        initViews();
        initData();
        initEvents();
    }

    @SuppressWarnings("unchecked")
    public <VT extends View> VT findView(@IdRes int id) {
        // The cast is unchecked, so a wrong target type surfaces as a ClassCastException where the
        // caller assigns the result.
        return (VT) getContentView().findViewById(id);
    }
    /**
     * 初始化
     */
    public final void setupWindow(Activity act, View anchorView) {
        /*
         * 监听按下返回按钮的事
         */
        getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 如果是Back键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        // 设置背景透明
        setBackgroundDrawable(new ColorDrawable(0));

        this.anchorView = anchorView;
        this.activity = act;
        // peekDecorView returns null if the activity's decor view has not been created yet, so
        // decorView can be null here.
        this.decorView = activity.getWindow().peekDecorView();
    }

    /**
     * 初始化视图.
     */
    public abstract void initViews();

    /**
     * 初始化事件
     */
    public abstract void initEvents();

    /**
     * 初始化数据
     */
    public abstract void initData();

}
