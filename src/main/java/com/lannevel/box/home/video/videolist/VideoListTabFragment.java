/*
 * Shows a tab strip over a pager of SmallVideoListFragment pages, and the pages depend on whether
 * the account is logged in. Logged in, the pager holds the newInstance(1) page and then the
 * newInstance(0) page, the strip is shown and page 1 is selected. Logged out, only a
 * newInstance(0) page exists and the strip is hidden. The fragment listens to AccountManager: when
 * the login state flips it rebuilds the tabs at once if it is visible, and otherwise sets
 * pendingReload. handleVisible consumes that flag on onResume or when the fragment becomes
 * visible. onCreateView builds the views and registers the listener, and onDestroyView removes it.
 */
package com.lannevel.box.home.video.videolist;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.jzvd.Jzvd;

import com.lannevel.box.customview.CustomViewPager;
import com.lannevel.box.fragment.BaseFragment;
import com.lannevel.box.home.video.BaseVideoFloatFragment;
import com.lannevel.box.home.video.adapter.BaseFragmentPagerAdapter;
import com.lannevel.box.home.views.WithdrawView;
import com.video.lzms.R;

import java.util.ArrayList;

import app.core.ColorTextView;
import app.core.CommonNavigator;
import app.core.CommonNavigatorAdapter;
import app.core.DensityUtil;
import app.core.IPagerIndicator;
import app.core.IPagerTitleView;
import app.core.LinePagerIndicator;
import app.core.Logger;
import app.core.MagicIndicatorHelper;
import app.core.StatusBarHelper;
import app.core.AccountManager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoListTabFragment extends BaseVideoFloatFragment implements AccountManager.AccountListener {

    public SmallVideoListFragment mAttentionFragment, mRecommendFragment;
    public ArrayList<String> mTitles;
    public ArrayList<BaseFragment> fragments;
    public CustomViewPager viewPager;

    public MagicIndicator magicIndicator;
    public View rootView;

    public WithdrawView withdrawView;

    /**
     * Last value passed to setUserVisibleHint after the view exists; forwarded to the current
     * child page.
     */
    public boolean isUserVisible;
    public boolean isFirstVisit = true;
    /**
     * Set when the login state changed while the fragment was hidden; cleared at the start of
     * reloadTabs.
     */
    public boolean pendingReload = false;
    /**
     * Login state the current tabs were built for; accountStateChange compares against it so that
     * repeated notifications with no change do nothing.
     */
    public boolean loggedIn = false;

    /**
     * Its queue is emptied in onDestroyView so no queued message runs after the view is gone.
     */
    public Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }

    };


    @Override
    public void initImmersionBar() {
        // Reads rootView, so it can only work after onCreateView has inflated the layout.
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarColor(R.color.white);
        statusBar.statusBarDarkFont(true);
        statusBar.titleBar(rootView.findViewById(R.id.title_bar));
        statusBar.init();
    }

    public void refreshCurrentPage() {
        // The index check keeps a stale pager position from reading past the list, for example
        // after a rebuild shrinks it from two pages to one.
        if (viewPager != null && fragments != null && viewPager.getCurrentItem() < fragments.size()) {
            BaseFragment currentFragment = fragments.get(viewPager.getCurrentItem());
            if (currentFragment instanceof SmallVideoListFragment) {
                ((SmallVideoListFragment) currentFragment).loadData(false);
            }
        }
    }

    /**
     * Same guard as refreshCurrentPage, but calls leavePage on the current page.
     */
    public void updateCurrentPage() {
        if (viewPager != null && fragments != null && viewPager.getCurrentItem() < fragments.size()) {
            BaseFragment currentFragment = fragments.get(viewPager.getCurrentItem());
            if (currentFragment instanceof SmallVideoListFragment) {
                ((SmallVideoListFragment) currentFragment).leavePage();
            }
        }
    }

    public final void initListeners() {

    }

    public final void initViews() {
        magicIndicator = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.vp_container);
        // reloadTabs looks up both views again itself, and it needs rootView, so this runs only
        // after inflation.
        reloadTabs();
        initWithdrawView();
    }

    /**
     * Skips unless the last build was logged in and assigned mRecommendFragment.
     */
    public final void refreshRecommendFragment() {
        if (mRecommendFragment != null)
            mRecommendFragment.refreshAttentionList();
    }

    /**
     * Inner class, so getCount and getPageTitle read the fragment's current fragments and mTitles
     * lists on every call.
     */
    public class SmallVideoVpAdapter extends BaseFragmentPagerAdapter {

        public SmallVideoVpAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, fragments);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as changed on each data refresh, so
            // pages are recreated instead of reused.
            return POSITION_NONE;
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    public final void initFragments() {
        // A new list each time, and a new adapter below, so a rebuild never shares page state with
        // the previous one.
        fragments = new ArrayList<>();
        fragments.clear();

        if (AccountManager.getInstance().isLoggedIn()) {
            mAttentionFragment = SmallVideoListFragment.newInstance(0);
            mRecommendFragment = SmallVideoListFragment.newInstance(1);

            // Order matters: the click handlers in initIndicator and the setCurrentItem calls
            // below select pages by index in this list.
            fragments.add(mRecommendFragment);
            fragments.add(mAttentionFragment);
        } else {
            mAttentionFragment = SmallVideoListFragment.newInstance(0);
            mRecommendFragment = null;
            fragments.add(mAttentionFragment);
        }

        SmallVideoVpAdapter adapter = new SmallVideoVpAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        MagicIndicatorHelper.bind(magicIndicator, viewPager);

        if (AccountManager.getInstance().isLoggedIn()) {
            Logger.logDebug("reloadPage", "setCurrentItem 1");
            // Index 1 selects the newInstance(0) page, the second one added above.
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    public final void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while mTitles is null; the count is read from the live list, so it
                // reflects the titles built in reloadTabs.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dp2px(context, 20.0F));
                indicator.setLineHeight(DensityUtil.dp2px(context, 3.0F));
                indicator.setColors(Color.parseColor("#fff73657"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTextView tv = new ColorTextView(context);
                tv.setNormalColor(Color.parseColor("#ffa2a2a2"));
                tv.setSelectedColor(Color.parseColor("#ff43474d"));
                tv.setText(mTitles.get(index));
                tv.setTextSize(16.0F);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title index is used directly as the pager page index, so titles and
                        // pages must be built in the same order.
                        viewPager.setCurrentItem(index);
                    }
                });
                return tv;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    public final void reloadTabs() {
        // Cleared first, so a reload that starts here satisfies any pending request even if a
        // later step fails.
        pendingReload = false;
        magicIndicator = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.vp_container);
        Logger.logDebug("reloadPage", "reloadPage");
        if (mTitles == null) {
            mTitles = new ArrayList<>();
        }


        mTitles.clear();
        // Hidden by default and shown only in the logged-in case, so the single logged-out tab has
        // no visible strip.
        magicIndicator.setVisibility(View.GONE);
        if (AccountManager.getInstance().isLoggedIn()) {
            mTitles.add(getString(R.string.small_video_attention));
            magicIndicator.setVisibility(View.VISIBLE);
        }
        mTitles.add(getString(R.string.small_video_recommend));

        // Titles are filled before both calls, because the navigator and the pager adapter both
        // read mTitles.
        initIndicator();
        initFragments();


    }

    public final void initWithdrawView() {
        withdrawView = rootView.findViewById(R.id.withdraw_layout);
        withdrawView.setBackgroundRes(R.drawable.title_bar_bg_2);
        withdrawView.setTextColorHex("#ff43474d");
    }

    /**
     * Any exception from the rebuild or refresh is logged and swallowed, so becoming visible never
     * throws. Without a pending reload it only refreshes the newInstance(1) page, which does
     * nothing when logged out.
     */
    public final void handleVisible() {
        try {
            Logger.logDebug("VideoListTabFragment", "userVisible:");
            if (pendingReload) {
                reloadTabs();
            } else {
                refreshRecommendFragment();
            }
        } catch (Exception e) {
            Logger.logError("VideoListTabFragment", "onResume error:" + e.getMessage());
        }
    }

    @Override
    public void accountStateChange() {
        // Sets the inherited flag on every notification, even when the login state did not
        // actually change.
        isAccountStateChange = true;
        if (loggedIn != AccountManager.getInstance().isLoggedIn()) {
            loggedIn = AccountManager.getInstance().isLoggedIn();
            // A hidden fragment only records the change; handleVisible applies it when the
            // fragment is next shown or resumed.
            if (getUserVisibleHint()) {
                reloadTabs();
            } else {
                pendingReload = true;
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.video_list_fragment, container, false);
        // Recorded before the tabs are built, so the first accountStateChange compares against the
        // state those tabs reflect.
        loggedIn = AccountManager.getInstance().isLoggedIn();
        initViews();
        initListeners();
        // Registered last, once rootView and the tab views exist, since a callback may call
        // reloadTabs right away.
        AccountManager.getInstance().addAccountListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Player cleanup brackets the base teardown: backPress runs first, and releaseAllVideos
        // runs after the handler queue is cleared.
        Jzvd.backPress();
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        Jzvd.releaseAllVideos();
        // Pairs with the registration in onCreateView, so a destroyed view gets no further
        // reloadTabs calls.
        AccountManager.getInstance().removeAccountListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logDebug("VideoListTabFragment", "VideoListTabFragment onResume");
        // Only the tab the user can see applies pending reloads or refreshes when returning to the
        // foreground.
        if (getUserVisibleHint()) {
            handleVisible();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onStart() {
        // Inside a VideoContainerFragment the float window is turned off before the base onStart
        // runs.
        if (getParentFragment() != null && getParentFragment() instanceof VideoContainerFragment) {
            setFloatWindowEnabled(false);
        }

        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.logDebug("VideoListTabFragment", "VideoListTabFragment isVisibleToUser=" + isVisibleToUser);

        if (getParentFragment() != null && getParentFragment() instanceof VideoContainerFragment) {
            setFloatWindowEnabled(false);
        }

        // The pager may set the hint before onCreateView; this early return skips the tab work
        // until the view exists, but only after super and the float-window step have run.
        if (rootView == null)
            return;

        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (isFirstVisit) {
                isFirstVisit = false;
            }
            handleVisible();
        }

        // Passes this fragment's visibility to the selected child page, so that page is hidden
        // when this tab is hidden and shown again when it returns.
        if (viewPager != null && fragments != null && viewPager.getCurrentItem() < fragments.size()) {
            BaseFragment currentFragment = fragments.get(viewPager.getCurrentItem());
            currentFragment.setUserVisibleHint(isUserVisible);
        }
    }

    @Override
    public void updateAccountInfo() {
        // Delegates to the inherited updateAccountInfo2 with no extra work here.
        updateAccountInfo2();
    }

}
