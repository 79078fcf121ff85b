/*
 * Inflates a row that shows one danmaku's avatar, nickname and amount, and binds a DanMu to it.
 * DanMuLayout reuses these views from its pool, so setDanMu overwrites all three fields each time
 * it gets an item.
 */
package com.lannevel.box.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannevel.box.entry.DanMu;
import com.video.lzms.R;

import app.core.ImageLoaderUtils;

public class DanMuView extends FrameLayout{
    public CircleImageView avatarView;
    public TextView nickNameView;
    public TextView moneyView;

    public DanMuView(Context context) {
        this(context, null);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanMuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors delegate here, so the child views exist before any setter
        // runs.
        this.initViews();
    }

    public final void initViews() {
        // Passing this as the root attaches the inflated children to this frame, so rootView is
        // this view.
        View rootView = inflate(getContext(), R.layout.layout_danmu, this);
        this.avatarView = rootView.findViewById(R.id.iv_avatar);
        this.nickNameView = rootView.findViewById(R.id.tv_nick_name);
        this.moneyView = rootView.findViewById(R.id.tv_money);
    }

    public void setDanMu(DanMu danMu) {
        // A null item leaves the view showing whatever it displayed last.
        if (danMu == null) {
            return;
        }
        setAvatar(danMu.avatar_url);
        setNickName(danMu.nick_name);
        setMoney(danMu.amount);
    }

    public void setAvatar(String url) {
        if (avatarView == null) {
            return;
        }
        ImageLoaderUtils.loadImageWithPlaceholder(avatarView, url, R.drawable.is_login);
    }

    public void setNickName(String name) {
        if (nickNameView == null) {
            return;
        }
        nickNameView.setText(name);
    }

    /**
     * The amount string is shown as given, with no formatting.
     */
    public void setMoney(String money) {
        if (moneyView == null) {
            return;
        }
        moneyView.setText(money);
    }

}
