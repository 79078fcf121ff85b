/*
 * Hosts the video list tabs as a child fragment, with at most one video playback tab added on top
 * in the same container. onCreateView reuses children restored by the child fragment manager and
 * adds a new VideoListTabFragment only when none exists. addVideoTab, called from the grid's item
 * click, adds the playback tab; popVideoTab removes it and reports whether it did. Visibility
 * changes go to whichever child is on top. Page tracking switches between the list's leave and
 * enter as the playback tab appears and disappears.
 */
package com.lannevel.box.home.video.videolist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lannevel.box.customview.SmallVideoPlayer;
import com.lannevel.box.home.HomeActivity;
import com.lannevel.box.home.video.BaseVideoFloatFragment;
import com.lannevel.box.home.video.VideoTabFragment;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AppLog2;

public class VideoContainerFragment extends BaseVideoFloatFragment {

    public VideoListTabFragment listTabFragment;
    public VideoTabFragment videoTabFragment;
    public View containerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        containerView = inflater.inflate(R.layout.layout_container, container, false);
        VideoListTabFragment restoredList = null;
        // After recreation the child fragment manager already holds the old children, so they are
        // picked up here instead of adding duplicates.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof VideoListTabFragment) {
                restoredList = (VideoListTabFragment) child;
            } else if (child instanceof VideoTabFragment) {
                videoTabFragment = (VideoTabFragment) child;
            }
        }
        if (restoredList != null) {
            listTabFragment = restoredList;
        } else {
            listTabFragment = new VideoListTabFragment();
            getChildFragmentManager().beginTransaction().add(R.id.fragment_container, listTabFragment).commitAllowingStateLoss();
            getChildFragmentManager().beginTransaction().addToBackStack(VideoListTabFragment.class.getName());
        }
        return containerView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLog2.logDebug("bobge", "VideoContainerFragment setUserVisibleHint=" + isVisibleToUser);
        // The static player start flag follows this container's visibility. The hint goes to the
        // playback tab when one is present, otherwise to the list.
        SmallVideoPlayer.startAllowed = isVisibleToUser;
        if (videoTabFragment != null) {
            videoTabFragment.setUserVisibleHint(isVisibleToUser);
        } else if (listTabFragment != null) {
            listTabFragment.setUserVisibleHint(isVisibleToUser);
        }

    }

    /**
     * Only one playback tab exists at a time, so a call while one is shown does nothing. leavePage
     * closes the list's page visit because the new tab covers it.
     */
    public void addVideoTab(ArrayList videos, String from) {
        if (videoTabFragment != null) {
            return;
        }
        AppLog2.logDebug("bobge", "addSmallVideoListFragment");
        videoTabFragment = VideoTabFragment.newInstance(0, videos, from);
        getChildFragmentManager().beginTransaction().add(R.id.fragment_container, videoTabFragment).commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().addToBackStack(VideoTabFragment.class.getName());
        ((HomeActivity) getActivity()).handleViewPagerBottom(0);
        listTabFragment.leavePage();
    }

    public boolean popVideoTab() {
        AppLog2.logDebug("bobge", "getChildFragmentManager().getFragments().size()=" + getChildFragmentManager().getFragments().size());
        // One child or fewer means only the list is present, so there is nothing to pop and false
        // is returned.
        if (getChildFragmentManager().getFragments() == null || getChildFragmentManager().getFragments().size() <= 1) {
            return false;
        }
        // Clearing videoTabFragment lets addVideoTab work again, and enterPage restarts the list's
        // page tracking.
        if (videoTabFragment != null) {
            getChildFragmentManager().beginTransaction().remove(videoTabFragment).commitAllowingStateLoss();
            getChildFragmentManager().popBackStack();
            videoTabFragment = null;
            listTabFragment.enterPage();
            return true;
        }
        return false;
    }

    /**
     * True when any child fragment exists, including just the list tab.
     */
    public boolean hasChildFragments() {
        List<Fragment> list = getChildFragmentManager().getFragments();
        if (list == null) {
            return false;
        }
        AppLog2.logDebug("handleViewPagerBottom", "getChildFragmentManager().getFragments().size()=" + getChildFragmentManager().getFragments().size());
        if (getChildFragmentManager().getFragments().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }


}
