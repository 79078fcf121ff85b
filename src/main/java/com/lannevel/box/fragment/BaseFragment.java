/*
 * Reports page enter and leave events to EventTracker2 and applies the immersive status bar.
 * onCreate stores the host activity in three fields and reads pageName from the subclass. After
 * that, onResume/onPause and setUserVisibleHint call enterPage and leavePage, but only when
 * pageName is not empty. enterPage stamps enterTime; leavePage reports the time since then and
 * resets it to 0.
 */
package com.lannevel.box.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.lannevel.box.x5Webview.X5BaseWebView;

import java.util.HashMap;

import app.core.EventTracker2;
import app.core.Logger;
import app.core.StatusBarHelper;

public abstract class BaseFragment extends SimpleImmersionFragment {
    public FragmentActivity activity;
    public FragmentActivity mActivity, hostActivity;
    public X5BaseWebView webView;
    public String url;
    public String pageName = "";
    public String pageId;
    public boolean firstLaunch = true;
    public long enterTime = 0;

    /**
     * Subclasses may return extra event parameters, with null meaning none. It is called twice per
     * event: once to check and once to copy.
     */
    public HashMap<String, String> getPageParams() {
        return null;
    }

    /**
     * Hook called on the copied map just before tracking, with enter true or false, so subclasses
     * can add keys. The base does nothing.
     */
    public void appendPageInfo(boolean enter, HashMap<String, String> pageParams) {
      
    }

    // 这里进行沉浸式状态栏的配置
    @Override
    public void initImmersionBar() {
        StatusBarHelper.forFragment(this).applyStatusBar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = mActivity = hostActivity = getActivity();
        pageName = getPageName();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && !TextUtils.isEmpty(pageName)) {
            leavePage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        firstLaunch = false;
        if (getUserVisibleHint() && !TextUtils.isEmpty(pageName)) {
            enterPage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (TextUtils.isEmpty(pageName)) return;
        if (isVisibleToUser) {
            enterPage();
        } else {
            leavePage();
        }
    }

    public void enterPage() {
        enterTime = System.currentTimeMillis();
        Logger.logDebug("BaseFragment", "enterPage:" + pageName);
        HashMap<String, String> pageParams = new HashMap<>();
        if (getPageParams() != null) pageParams.putAll(getPageParams());
        appendPageInfo(true, pageParams);
        EventTracker2.trackEventWithName(pageName, pageParams);
    }

    public void leavePage() {

        // enterTime is 0 until enterPage runs and is zeroed after each report. A second leave
        // without a new enter is ignored, e.g. setUserVisibleHint(false) followed by onPause.
        if (enterTime == 0) return;
        HashMap<String, String> pageParams = new HashMap<>();
        if (getPageParams() != null) pageParams.putAll(getPageParams());
        appendPageInfo(false, pageParams);
        // Milliseconds, e.g. an enter at 1,000 and a leave at 4,500 give "3500". It is put after
        // appendPageInfo, so it overrides any duration key the hook set.
        long duration = System.currentTimeMillis() - enterTime;
        Logger.logDebug("BaseFragment", "leavePage:" + pageName + "===duration==" + duration + "======key_extra_scene_info===" + pageParams.get("local_click_from"));
        pageParams.put("duration", String.valueOf(duration));
        EventTracker2.trackMapEvent(pageName, pageParams);
        enterTime = 0;
    }


    public abstract String getPageName();
}
