/*
 * Builds the header of the personal page from a layout and wires click handling onto its parts.
 * The withdraw entry opens the income screen for logged-in users. The header and the
 * account-safety and feedback entries also turn away tourists, who get the login dialog instead.
 * The settings entry opens with no login check. The three entries in the title bar are found by
 * child position rather than by id, inside a try block that logs any failure.
 */
package com.lannevel.box.home.personal;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.box.account.AccountSafeActivity;
import com.lannevel.box.account.EditNickNameActivity;
import com.lannevel.box.activity.FeedBackActivity;
import com.lannevel.box.activity.SettingActivity;
import com.lannevel.box.customview.CircleImageView;
import com.lannevel.box.home.income.IncomeActivity;
import com.video.lzms.R;

import app.core.AccountManager;
import app.core.ActivityHolder;
import app.core.AppLog2;
import app.core.ClickThrottle;
import app.core.LoginHelper;

public class PersonalHeadView extends RelativeLayout {
    public View headerView;
    public View goWithdrawView;


    /**
     * Both constructors take attributes and run the same setup, so the view's content always comes
     * from the inflated layout.
     */
    public PersonalHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PersonalHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public final void initView() {
        // Inflating with this as the parent attaches the layout's views directly under this
        // RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_personal_info_head, this);

        CircleImageView userIcon = findViewById(R.id.iv_head_icon);
        TextView userNick = findViewById(R.id.tv_user_nick);
        TextView userIdTv = findViewById(R.id.tv_user_id);
        TextView cashUnit = findViewById(R.id.tv_cash_money);
        TextView goldUnit = findViewById(R.id.tv_flash_money);
        goWithdrawView = findViewById(R.id.go_withdraw);
        goWithdrawView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the login state is checked here, so tourists can also reach the income
                // screen.
                if (AccountManager.getInstance().isLoggedIn()) {
                    IncomeActivity.enterIncomeActivity();
                } else {
                    LoginHelper.showLoginDialog(getContext());
                }
            }
        });
        headerView = findViewById(R.id.header);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tourist or a logged-out user gets the login dialog instead of the nickname
                // editor.
                if (!AccountManager.getInstance().isLoggedIn() || AccountManager.isTourists) {
                    LoginHelper.showLoginDialog(getContext());
                    return;
                }
                Intent intent = new Intent(getContext(), EditNickNameActivity.class);

                getContext().startActivity(intent);
            }
        });

        // Lookup by position: the second child of layout_header holds the account-safety, feedback
        // and settings entries at indexes 0, 1 and 2. If the layout changes shape, a failed cast
        // or null child throws and is only logged, leaving the remaining entries without
        // listeners.
        try {
            RelativeLayout title = findViewById(R.id.layout_header);
            ViewGroup view = (ViewGroup) title.getChildAt(1);

            ViewGroup il = (ViewGroup) view.getChildAt(0);

            il.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 检测快速点击
                    if (ClickThrottle.shouldThrottle()) {
                        return;
                    }
                    // This entry requires a logged-in account that is not a tourist. Both the
                    // login dialog and the activity start use the activity from ActivityHolder,
                    // not this view's context.
                    if (AccountManager.isTourists || !AccountManager.getInstance().isLoggedIn()) {
                        LoginHelper.showLoginDialog(ActivityHolder.getInstance().getActivity());
                        return;
                    }
                    Intent intent = new Intent(ActivityHolder.getInstance().getActivity(), AccountSafeActivity.class);
                    ActivityHolder.getInstance().getActivity().startActivity(intent);
                }
            });

            ViewGroup il_layout = (ViewGroup) view.getChildAt(1);

            il_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 检测快速点击
                    if (ClickThrottle.shouldThrottle()) {
                        return;
                    }
                    // Uses the same login gate as account safety, but the dialog is shown on this
                    // view's context.
                    if (!AccountManager.getInstance().isLoggedIn() || AccountManager.isTourists) {
                        LoginHelper.showLoginDialog(getContext());
                        return;
                    }
                    Intent intent = new Intent(ActivityHolder.getInstance().getActivity(), FeedBackActivity.class);
                    ActivityHolder.getInstance().getActivity().startActivity(intent);
                }
            });

            ViewGroup to = (ViewGroup) view.getChildAt(2);
            to.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 检测快速点击
                    if (ClickThrottle.shouldThrottle()) {
                        return;
                    }

                    // Settings opens for everyone, whether logged in or not, with only the
                    // fast-click check applied.
                    Intent intent = new Intent(ActivityHolder.getInstance().getActivity(), SettingActivity.class);
                    ActivityHolder.getInstance().getActivity().startActivity(intent);
                }
            });

        } catch (Exception e) {
            AppLog2.logDebug("ViewGroup", "ViewGroup error---------" + e.getMessage());
        }
    }
}
