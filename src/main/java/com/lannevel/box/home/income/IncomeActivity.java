/*
 * Shows the user's coin and cash totals above two tabbed detail lists, one for gold_coin and one
 * for cash, along with withdraw, exchange and invite actions. onCreate binds the views, which also
 * wires the listeners and fills the totals. initNetView then either builds the tabs at once or
 * shows a no-network view whose retry builds them. An AccountManager listener refreshes the totals
 * on account updates; it is registered in onCreate and removed in onDestroy. initTabs must create
 * tabTitles before the navigator and pager adapter are set up, because both read it.
 */
package com.lannevel.box.home.income;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lannevel.box.account.WithDrawActivity;
import com.lannevel.box.base.AppBoxBaseActivity;
import com.lannevel.box.customview.CustomViewPager;
import com.lannevel.box.customview.NoNetWitheFrameLayout;
import com.lannevel.box.x5Webview.X5WebViewActivity;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.AccountManager;
import app.core.ActivityHolder;
import app.core.AppConfig4;
import app.core.AppLog2;
import app.core.ColorTextView;
import app.core.CommonNavigator;
import app.core.CommonNavigatorAdapter;
import app.core.DensityUtil;
import app.core.DialogUtils;
import app.core.EventTracker2;
import app.core.LinePagerIndicator;
import app.core.LoginHelper;
import app.core.MagicIndicatorHelper;
import app.core.NetworkUtils;
import app.core.PageDataListener;
import app.core.ProgressListener3;
import app.core.StatusBarHelper;
import app.core.UserScoreState;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IncomeActivity extends AppBoxBaseActivity {

    public TextView totalCoinView;
    public TextView totalMoneyView;
    public ArrayList<Fragment> fragments;
    public ArrayList<String> tabTitles;
    public TextView withdrawView;
    public TextView extraTotalView;
    public TextView exchangeValueView;
    public TextView exchangeButton;
    public TextView makeFriendsView;
    public CustomViewPager viewPager;
    public MagicIndicator tabIndicator;
    public IncomeVpAdapter pagerAdapter;
    public NoNetWitheFrameLayout netFrameLayout;

    /**
     * Any account info update rewrites the totals through refreshTotals; state changes are ignored
     * here.
     */
    public AccountManager.AccountListener accountListener = new AccountManager.AccountListener() {
        @Override
        public void updateAccountInfo() {
            refreshTotals();
        }

        @Override
        public void accountStateChange() {

        }
    };

    /**
     * Starts the screen from whichever activity ActivityHolder currently holds, with no extras.
     */
    public static void enterIncomeActivity() {
        Intent intent = new Intent(ActivityHolder.getInstance().getActivity(), IncomeActivity.class);
        ActivityHolder.getInstance().getActivity().startActivity(intent);
    }

    @Override
    public String getPageId() {
        return "p_user_bill";
    }

    @Override
    public void setStatusBar() {
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.statusBarDarkFont(true, 0.2f);
        statusBarHelper.init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because its findViewById calls would otherwise
        // find nothing.
        setContentView(R.layout.activity_income);

        bindViews();

        initNetView();

        // Registered only after the views exist. The AccountManager singleton would otherwise keep
        // this listener, and the activity it references, after destruction, which is why onDestroy
        // removes it.
        AccountManager.getInstance().addAccountListener(accountListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeAccountListener(accountListener);
    }


    /**
     * Fragment order must match tabTitles: position 0 pairs the gold_coin list with the
     * coin_income title, and position 1 pairs the cash list with the money_income title. This
     * matters because IncomeVpAdapter takes its count from tabTitles and its pages from fragments.
     */
    public final void setupFragments() {

        fragments = new ArrayList<>();
        fragments.add(IncomeDetailListFragment.newInstance("gold_coin"));
        fragments.add(IncomeDetailListFragment.newInstance("cash"));


        pagerAdapter = new IncomeVpAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps the tab indicator in sync with the pager
        MagicIndicatorHelper.bind(tabIndicator,viewPager);
    }

    /**
     * Must run after setContentView. It ends by calling initListeners, which depends on every view
     * found here.
     */
    public final void bindViews() {
        totalCoinView = (TextView) findViewById(R.id.tv_coin_income_total);
        totalMoneyView = (TextView) findViewById(R.id.tv_money_total);

        exchangeValueView = (TextView) findViewById(R.id.tv_coin_exchange_value);

        withdrawView = (TextView) findViewById(R.id.tv_go_withdraw);
        exchangeButton = (TextView) findViewById(R.id.tv_coin_exchange_money_btn);
        makeFriendsView = (TextView) findViewById(R.id.tv_make_friends);

        initListeners();
    }

    public final void initListeners() {
        // Fills the totals now, since refreshTotals does nothing until both total views are bound.
        refreshTotals();

        // The change_income template receives the coin rate and the literal 1 as text; with a rate
        // of 10000, the arguments are 10000 and 1.
        exchangeValueView.setText(
                String.format(
                        getResources().getString(R.string.change_income),
                        AccountManager.getInstance().goldCoinRate + "",
                        "1"));

        withdrawView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the withdrawal screen without the id extra that AccountAdapter passes for
                // a single entry.
                Intent intent = new Intent(IncomeActivity.this, WithDrawActivity.class);
                startActivity(intent);
            }
        });

        this.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IncomeActivity.this.finish();
            }
        });

        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showBalanceGoCashDialog(IncomeActivity.this);
            }
        });

        makeFriendsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is tracked with page_type 4 before the tourist check, so taps from
                // tourists are counted too.
                HashMap<String, String> extraParams = new HashMap<>();
                extraParams.put("page_type", "4");
                EventTracker2.trackEvent("u_withdraw_card_click", extraParams);

                if (AccountManager.isTourists) {
                    LoginHelper.showLoginDialog(IncomeActivity.this);
                    return;
                } else {
                    // Parameters are appended with a leading ampersand, so inviteFriendUrl must
                    // already carry a query string. The timestamp differs on every tap.
                    String inviteFriendUrl = AppConfig4.inviteFriendUrl + "&yid="
                            + AccountManager.getInstance().getYidLogged() + "&timestamp="
                            + System.currentTimeMillis();
                    AppLog2.logDebug("bobge", "mMakeFriendsBtn=" + inviteFriendUrl);
                    X5WebViewActivity.startWebViewActivity(IncomeActivity.this,inviteFriendUrl);
                }
            }
        });
    }

    /**
     * getCount reads tabTitles and getItem reads fragments, so fragments needs at least as many
     * entries as tabTitles or paging fails with an index error.
     */
    public class IncomeVpAdapter extends FragmentPagerAdapter {

        public IncomeVpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    /**
     * Builds the tab strip. Title views and the indicator line are created from tabTitles when the
     * navigator asks for them, and tapping a title moves viewPager to that index.
     */
    public final void setupMagicIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public PageDataListener getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Sets a fixed line of 56 by 3 dp, converted to pixels for the current screen
                // density.
                indicator.setLineWidth(DensityUtil.dp2px(context, 56));
                indicator.setLineHeight(DensityUtil.dp2px(context, 3));
                indicator.setColors(Color.parseColor("#F86262"));
                return indicator;
            }

            @Override
            public ProgressListener3 getTitleView(Context context, int index) {
                ColorTextView colorTransitionPagerTitleView = new ColorTextView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#A2A2A2"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#161823"));
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

        });
        tabIndicator.setNavigator(commonNavigator);
    }

    /**
     * Views and titles come first because setupMagicIndicator and setupFragments read tabTitles,
     * viewPager and tabIndicator. This runs once the network is available, either directly from
     * initNetView or from its retry callback.
     */
    public final void initTabs() {
        tabIndicator = (MagicIndicator)findViewById(R.id.tabLayout_income);
        viewPager = (CustomViewPager) findViewById(R.id.vp_container);

        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.coin_income));
        tabTitles.add(getString(R.string.money_income));

        setupMagicIndicator();
        setupFragments();
    }

    public final void refreshTotals() {
        // Guards calls that arrive before bindViews has found both total views.
        if (totalMoneyView != null && totalCoinView != null) {

            // The totals are turned into text by concatenating them with an empty string.
            totalMoneyView.setText(AccountManager.getInstance().getCashBalance() + "");

            totalCoinView.setText(AccountManager.getInstance().getGoldCoins() + "");

            // The cash coupon total is written only when the invite-friends flag is set and
            // extraTotalView is non-null.
            if (UserScoreState.isInviteFriendsFlagged()) {
                if (extraTotalView != null) {
                    extraTotalView.setText(AccountManager.getInstance().getCashCouponBalance() + "");
                }
            }

        }
    }

    // Shows the no-network page until a retry finds the network available
    public final void initNetView() {
        // Both the error view and its back button start hidden, so an online start shows only the
        // content.
        netFrameLayout = (NoNetWitheFrameLayout) this.findViewById(R.id.net_frame_layout);
        netFrameLayout.set404Visiable(false);
        netFrameLayout.setbackVisiable(false);

        // Offline, the content stays hidden and tabs are not built until a retry succeeds.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            netFrameLayout.set404Visiable(true);
            findViewById(R.id.layout_content).setVisibility(View.GONE);
            netFrameLayout.setRefreshListener(new NoNetWitheFrameLayout.RefreshListener() {
                @Override
                public void onRefresh() {
                    // If the network is still missing, the retry changes nothing and the error
                    // view stays.
                    if (NetworkUtils.isNetworkAvailable(IncomeActivity.this)) {
                        netFrameLayout.set404Visiable(false);
                        findViewById(R.id.layout_content).setVisibility(View.VISIBLE);

                        initTabs();
                    }
                }
            });

            // Offline, a back button closes the screen, since the content stays hidden.
            netFrameLayout.setbackVisiable(true);
            netFrameLayout.setbackListener(new NoNetWitheFrameLayout.BackListener() {
                @Override
                public void onBack() {
                    IncomeActivity.this.finish();
                }
            });
        } else {
            // Online at creation, the tabs are built right away.
            initTabs();
        }
    }
}
