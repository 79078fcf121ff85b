/*
 * Shows a banner and a tabbed pager of video channels, both built from one server response.
 * onCreateView inflates the layout, registers for events, finds the views and calls loadChannels.
 * That method posts the request, and onSuccess sets up the banner, parses the channels and hands
 * them to applyChannels, which rebuilds the pager and tabs only when the channel names differ.
 * VideoEvent messages are forwarded to the page that is showing, and the no-network overlay
 * appears when offline or on failure; its retry calls loadChannels again.
 */
package com.lannevel.box.home.discover;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.lannevel.box.customview.NoNetFrameLayout;
import com.lannevel.box.customview.SlideViewPager;
import com.lannevel.box.customview.SlidingTabStrip;
import com.lannevel.box.fragment.BaseFragment;
import com.lannevel.box.home.discover.entity.ChannelEntity;
import com.lannevel.box.x5Webview.X5WebViewActivity;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AppLog2;
import app.core.EventBus;
import app.core.ImageLoaderUtils;
import app.core.NetworkUtils;
import app.core.StatusBarHelper;
import app.core.Subscribe;
import app.core.VideoEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DiscoverFragment extends BaseFragment {
    public View rootView;
    public SlideViewPager viewPager;
    public SlidingTabStrip tabStrip;
    public DiscoverPagerAdapter pagerAdapter;
    /**
     * Stays null until the first successful response creates it. It holds the list that the tabs
     * and pages are built from, and isChannelsChanged compares new lists against it.
     */
    public List<ChannelEntity> channels;
    public NoNetFrameLayout noNetLayout;
    public ImageView bannerImage;

    /**
     * The last list position received in a type 2 event.
     */
    public int currentPos = 0;

    @Override
    public void initImmersionBar() {
        StatusBarHelper.get(this).update();
    }

    /**
     * A new adapter is made on each change rather than notifying the old one, so every page
     * fragment is created afresh. The offscreen limit of size minus one keeps every page alive:
     * with 5 channels it is 4, so no channel page is dropped while the user swipes.
     */
    public final void applyChannels(List<ChannelEntity> channelEntities) {
        if (!isChannelsChanged(channelEntities)) return;

        channels.clear();
        channels.addAll(channelEntities);
        for (int i = 0; i < channels.size(); i++) {
            AppLog2.logDebug("loadChannels", "tabModels.name=" + channels.get(i).getName());
        }
        pagerAdapter = new DiscoverPagerAdapter(getChildFragmentManager(), channels);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setTabs(channels);
        viewPager.setOffscreenPageLimit(channels.size() - 1);
    }

    /**
     * Compares names position by position: [A,B] against [A,C] differs at index 1, and a different
     * length differs at once. A null list counts as no change. Tab ids are not compared, so a list
     * with the same names but new ids is not applied. On first load channels is empty, so any
     * non-empty list is a change.
     */
    public final boolean isChannelsChanged(List<ChannelEntity> newChannelEntitys) {
        if (newChannelEntitys != null) {
            if (newChannelEntitys.size() != channels.size()) {
                return true;
            }
            for (int i = 0, len = newChannelEntitys.size(); i < len; i++) {
                if (!channels.get(i).getName().equals(newChannelEntitys.get(i).getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void initViews() {
        bannerImage = rootView.findViewById(R.id.iv_header);
        noNetLayout = rootView.findViewById(R.id.net_frame_layout);
        tabStrip = rootView.findViewById(R.id.tabLayout);

        viewPager = rootView.findViewById(R.id.vp_container);
        noNetLayout.setRefreshListener(new NoNetFrameLayout.RetryListener() {
            @Override
            public void onRetry() {
                loadChannels();
            }
        });
    }

    public final void loadChannels() {
        // The tab listener is replaced on every call, retries included. Tapping the tab already
        // showing refreshes that page; this relies on getItem returning the cached fragment, and
        // any exception there is dropped.
        tabStrip.setTabClickListener(new SlidingTabStrip.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                if (viewPager.getCurrentItem() == position) {
                    try {
                        Fragment fragment = pagerAdapter.getItem(position);
                        if (fragment instanceof VideoContentFragment) {
                            ((VideoContentFragment) fragment).onRefresh();
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });

        // The connectivity check only toggles the overlay; the request below is sent either way.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            noNetLayout.set404Visiable(true);
        } else {
            noNetLayout.set404Visiable(false);
        }
        RetrofitHttpManager.post("http://test-api.example/user/explore_config").execute(
                new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String data) {
                        AppLog2.logDebug("loadChannels", "data=" + data);
                        try {
                            // Created here on first success so that applyChannels and
                            // isChannelsChanged have a list to work on.
                            if (channels == null) {
                                channels = new ArrayList<>();
                            }
                            JSONObject data_json = new JSONObject(data);
                            // If the response has no "data" object, optJSONObject returns null and
                            // the next line throws, which the catch below turns into the overlay.
                            JSONObject data_node = data_json.optJSONObject("data");
                            if (TextUtils.isEmpty(data_node.optString("banner_pic"))) {
                                bannerImage.setVisibility(View.GONE);
                            } else {
                                bannerImage.setVisibility(View.VISIBLE);
                                ImageLoaderUtils.loadCenterCroppedImage(bannerImage,
                                        data_node.optString("banner_pic"),
                                        getActivity().getResources().getDimensionPixelOffset(R.dimen.video_item_radius),
                                        R.drawable.shape_video_list_item_bg);
                                // banner_url is read from the response when the banner is clicked,
                                // not when the banner is set up.
                                bannerImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        X5WebViewActivity.startWebViewActivity(getActivity(),
                                                data_node.optString("banner_url"));
                                    }
                                });
                            }
                            // Channels are parsed from the whole response string, not from the
                            // "data" node. Any exception in this block shows the no-network
                            // overlay, and the tabs and banner stay as they were.
                            List<ChannelEntity> channelEntities = ChannelEntity.parser(data);
                            applyChannels(channelEntities);
                        } catch (Exception e) {
                            noNetLayout.set404Visiable(true);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        AppLog2.logDebug("loadChannels", "data=" + e.getMessage());
                        noNetLayout.set404Visiable(true);
                    }
                }
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discover, container, false);
        // The matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        initViews();
        loadChannels();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Type 1 tells the page showing to refresh its adapter; type 2 stores
     * the position and scrolls that page to it. Other types are ignored, and every event is
     * ignored until a channel list has built the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoEvent event) {
        AppLog2.logDebug("discover", "RefreshMessage=" + event.type);
        if (pagerAdapter == null) return;
        switch (event.type) {
            case 1:
                Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                if (fragment instanceof VideoContentFragment) {
                    ((VideoContentFragment) fragment).notifyAdapter();
                }
                break;
            case 2:
                currentPos = event.position;
                Fragment fragment1 = pagerAdapter.getItem(viewPager.getCurrentItem());
                if (fragment1 instanceof VideoContentFragment) {
                    ((VideoContentFragment) fragment1).scrollToPosition(currentPos);
                }
                AppLog2.logDebug("discover", "mCurrentPos=" + event.position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar is updated only while this fragment is marked visible to the user.
        if (getUserVisibleHint()) {
            initImmersionBar();
        }
    }

    @Override
    public String getPageName() {
        return "p_discover";
    }

    /**
     * Builds one VideoContentFragment per channel and passes the channel's tab id under the
     * "channel" argument.
     */
    public class DiscoverPagerAdapter extends FragmentStatePagerAdapter {
        public List<? extends SlidingTabStrip.TabItem> channels;

        /**
         * Keyed by position, so getItem returns the same instance on every call; this is what lets
         * a tab re-click or an event reach the page already shown. The cache belongs to this
         * adapter, so the new adapter made by applyChannels starts empty.
         */
        public Map<Integer, Fragment> fragmentCache;

        public DiscoverPagerAdapter(FragmentManager fm, List<? extends SlidingTabStrip.TabItem> tab) {
            super(fm);
            channels = tab;
            fragmentCache = new HashMap<>();
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (fragmentCache.containsKey(position)) {
                return fragmentCache.get(position);
            }
            fragment = new VideoContentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("channel", channels.get(position).getTab_id());
            fragment.setArguments(bundle);
            fragmentCache.put(position, fragment);
            return fragment;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
    }
}
