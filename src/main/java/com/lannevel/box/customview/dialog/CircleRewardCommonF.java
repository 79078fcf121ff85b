/*
 * Configurable reward dialog with a title, a description, an optional top image, a close icon and
 * up to two buttons. Builder stores the texts and flags in the fragment arguments, and initData
 * reads them back under the same keys into the views found in initViews. Click listeners are
 * attached afterwards through the chainable setters, and showIn shows the dialog centred at full
 * height. Each button and the close icon first dismisses the dialog, then the left or right button
 * calls its listener if one is set.
 */
package com.lannevel.box.customview.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.video.lzms.R;

import app.core.SpannableHelper;

public class CircleRewardCommonF extends BaseDialogFragment {

    public TextView titleView;
    public TextView descView;
    public TextView leftButton;
    public TextView rightButton;
    public ImageView closeIcon;
    public ImageView topImage;
    public String titleText;
    public String titleRedText;
    public String descText;
    public String htmlDescText;
    public String descRedText;
    public String leftButtonText;
    public String rightButtonText;
    public int topImageResId;
    public boolean showCloseIcon;
    /**
     * Listeners live only in these fields, not in the arguments, so an instance recreated by the
     * framework has none and its buttons only dismiss.
     */
    public OnRightClickListener rightClickListener;
    public OnLeftClickListener leftClickListener;

    @Override
    public void setListeners() {
        // Overrides the base version, so tapping the root view does not close this dialog.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        titleText = arguments.getString("title");
        titleRedText = arguments.getString("title_red");
        descText = arguments.getString("desc");
        htmlDescText = arguments.getString("html_desc");
        descRedText = arguments.getString("desc_red");
        leftButtonText = arguments.getString("btn_left");
        rightButtonText = arguments.getString("btn_right");
        // 0 means no image was given, and the layout's own image is then kept.
        topImageResId = arguments.getInt("iv_top_res_id", 0);
        // The true default applies only when the key is absent. build always writes it from a
        // Builder field that stays false unless setShowCloseIcon(true) is called, so built dialogs
        // hide the close icon by default.
        showCloseIcon = arguments.getBoolean("show_close_icon", true);

        titleView.setText(titleText);
        // The red substring is recoloured #ED4446 inside the full title text, so it must occur in
        // the title to show.
        if (!TextUtils.isEmpty(titleRedText))
            SpannableHelper.highlightTextToView(titleView, titleText, titleRedText, Color.parseColor("#ED4446"));
        // The HTML description takes precedence: with both set, desc and desc_red are ignored, and
        // this branch leaves visibility as the layout set it.
        if (!TextUtils.isEmpty(htmlDescText)) {
            descView.setText(Html.fromHtml(htmlDescText));
        } else if (!TextUtils.isEmpty(descText)) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(descText);
            if (!TextUtils.isEmpty(descRedText))
                SpannableHelper.highlightTextToView(descView, descText, descRedText, Color.parseColor("#ED4446"));
        } else {
            descView.setVisibility(View.GONE);
        }

        // The left button is hidden when it has no text, which leaves a single-button dialog.
        if (!TextUtils.isEmpty(leftButtonText)) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(leftButtonText);
        } else {
            leftButton.setVisibility(View.GONE);
        }

        if (topImageResId != 0) {
            topImage.setImageResource(topImageResId);
        }

        // The right button is never hidden, and without text it keeps the layout's label.
        if (!TextUtils.isEmpty(rightButtonText)) {
            rightButton.setText(rightButtonText);
        }

        closeIcon.setVisibility(showCloseIcon ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initViews() {
        getDialog().setCancelable(false);
        titleView = rootView.findViewById(R.id.tv_title);
        descView = rootView.findViewById(R.id.tv_desc);
        leftButton = rootView.findViewById(R.id.tv_btn_left);
        rightButton = rootView.findViewById(R.id.tv_btn_right);
        closeIcon = rootView.findViewById(R.id.iv_close);
        topImage = rootView.findViewById(R.id.iv_top);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_left:
                // Dismiss runs before the callback, so a listener that opens another dialog does
                // so while this one is already closing.
                dismiss();
                if (leftClickListener != null) {
                    leftClickListener.onLeftClick();
                }
                break;
            case R.id.tv_btn_right:
                dismiss();
                if (rightClickListener != null) {
                    rightClickListener.onRightClick();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_f_circle_reward_common;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean isFullHeight() {
        return true;
    }

    /**
     * Returns this so the call can end a chain; the tag is always the class's simple name.
     */
    public CircleRewardCommonF showIn(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
        return this;
    }

    public CircleRewardCommonF setOnLeftClickListener(OnLeftClickListener l) {
        leftClickListener = l;
        return this;
    }

    public CircleRewardCommonF setOnRightClickListener(OnRightClickListener l) {
        rightClickListener = l;
        return this;
    }

    /**
     * Holds values only until build copies them into a new dialog's arguments; unset strings are
     * stored as null, which initData shows as empty text or treats as absent.
     */
    public static class Builder {
        public boolean showCloseIcon;
        public String title;
        public String desc;
        public String htmlDesc;
        public String leftButtonText;
        public String rightButtonText;
        public int topImageResId;
        public String titleRed;
        public String descRed;



        public Builder setTitleRed(String titleRed) {
            this.titleRed = titleRed;
            return this;
        }

        public Builder setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public Builder setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setTopImageResId(int topImageResId) {
            this.topImageResId = topImageResId;
            return this;
        }

        public Builder setDescRed(String descRed) {
            this.descRed = descRed;
            return this;
        }

        public Builder setShowCloseIcon(boolean showCloseIcon) {
            this.showCloseIcon = showCloseIcon;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Each call creates a fresh dialog, so one Builder can produce several, as in new
         * Builder().setTitle(t).setRightButtonText(r).build().setOnRightClickListener(l).showIn(activity).
         */
        public CircleRewardCommonF build() {
            CircleRewardCommonF dialog = new CircleRewardCommonF();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("title_red", titleRed);
            args.putString("desc", desc);
            args.putString("html_desc", htmlDesc);
            args.putString("desc_red", descRed);
            args.putString("btn_left", leftButtonText);
            args.putString("btn_right", rightButtonText);
            args.putInt("iv_top_res_id", topImageResId);
            args.putBoolean("show_close_icon", showCloseIcon);
            dialog.setArguments(args);
            return dialog;
        }
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    public interface OnLeftClickListener {
        void onLeftClick();
    }

}
