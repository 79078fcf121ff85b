/*
 * Ties a floating reading-timer window and reading-task rewards to whether this fragment is shown.
 * Resume and becoming visible call showFloatWindow, while pause and becoming hidden call
 * hideFloatWindow. Both add or remove the timer view through ReadFloatWindowManager, keyed by the
 * activity, and start or stop ReadTaskManager reading. A decor-view attach listener re-adds the
 * view whenever the activity window attaches. floatWindowEnabled gates all of this, and
 * isAccountStateChange is a flag that updateAccountInfo2 consumes.
 */
package com.lannevel.box.home.video;

import android.view.View;

import com.lannevel.box.BaseApplication;
import com.lannevel.box.fragment.BaseFragment;

import app.core.AccountManager;
import app.core.AppLog2;
import app.core.ReadFloatWindowManager;
import app.core.ReadTaskManager;
import app.core.UserScoreState;

public class BaseVideoFloatFragment extends BaseFragment {
    /**
     * One-shot flag: updateAccountInfo2 clears it before acting, so each account change is handled
     * once.
     */
    public boolean isAccountStateChange = false;
    public boolean floatWindowEnabled = true;
    /**
     * When true, setUserVisibleHint only records the hint and does not show or hide the window.
     */
    public boolean ignoreVisibleHint = false;

    /**
     * Runs only when the fragment is visible, enabled and not in review state. It marks the
     * activity intent as a feed page, then adds the view and starts the timer. Reading rewards
     * start only for logged-in accounts that are not travel logins.
     */
    public final void showFloatWindow() {
        if(!getUserVisibleHint()){
            return;
        }
        if(!floatWindowEnabled){
            return;
        }
        if (UserScoreState.isReviewing()) {
            return;
        }
        AppLog2.logDebug("travelLogin==","showFloatWindow,isTravelLogined"+ AccountManager.travelLoggedIn);
        AppLog2.logDebug("ztr", "showFloatWindow" + this.toString());
        if (getActivity() != null) {
            getActivity().getIntent().putExtra("is_feed_flow_page", true);
            ReadFloatWindowManager.getInstance().addReadTimeView(BaseApplication.getHostContext(), getActivity());
            ReadFloatWindowManager.getInstance().startProgressTimer(getActivity());
        }
        if (AccountManager.getInstance().isLoggedIn()) {
            if(!AccountManager.travelLoggedIn) {
                ReadTaskManager.startEntryReward();
                ReadTaskManager.enableReading();
            }
        }
    }

    /**
     * Unlike showFloatWindow, this does not check visibility, so every pause tears down the view
     * and timer. Reading is stopped and disabled whatever the login state.
     */
    public final void hideFloatWindow() {
        if(!floatWindowEnabled){
            return;
        }
        AppLog2.logDebug("ztr", "hideFloatWindow" + this.toString());
        if (getActivity()!= null) {
            getActivity().getIntent().putExtra("is_feed_flow_page", false);
            // The view is removed by the activity's hashCode, the same key the manager ties to the
            // activity passed to addReadTimeView.
            ReadFloatWindowManager.getInstance().removeReadTimeView(getActivity().hashCode());
            ReadFloatWindowManager.getInstance().stopTimer();
        }
        ReadTaskManager.stopReading(true);
        ReadTaskManager.disableReading();
    }

    public void updateAccountInfo2() {
        AppLog2.logDebug("bobge", "baseUpdateAccountInfo");
        if(!floatWindowEnabled){
            return;
        }
        AppLog2.logDebug("bobge", "isAccountStateChange" + isAccountStateChange);
        // Acts only if the user can see the fragment. A hidden fragment drops the change, because
        // the flag is already cleared.
        if (isAccountStateChange) {
            isAccountStateChange = false;
            AppLog2.logDebug("bobge", "getUserVisibleHint()" + getUserVisibleHint());
            if (getUserVisibleHint()) {
                if (AccountManager.getInstance().isLoggedIn()) {
                    if (!AccountManager.travelLoggedIn) {
                        ReadTaskManager.startEntryReward();
                        ReadTaskManager.enableReading();
                    }
                } else {
                    // A logged-out account stops reading and resets the task state rather than
                    // only disabling it.
                    ReadTaskManager.stopReading(true);
                    ReadTaskManager.reset();
                }
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        hideFloatWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        showFloatWindow();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is removed before it is added, so repeated onStart calls never register it
        // twice.
        if(floatWindowEnabled && getActivity() != null) {
            getActivity().getWindow().getDecorView().removeOnAttachStateChangeListener(windowAttachListener);
            getActivity().getWindow().getDecorView().addOnAttachStateChangeListener(windowAttachListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any exception, for example from a missing activity, is ignored so onStop always
        // completes.
        try {
            getActivity().getWindow().getDecorView().removeOnAttachStateChangeListener(windowAttachListener);
        } catch (Exception e) {

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // the base fragment may ask to skip visibility handling
        if (ignoreVisibleHint) {
            return;
        }
        if (isVisibleToUser) {
            showFloatWindow();
        } else {
            hideFloatWindow();
        }
    }

    public void setFloatWindowEnabled(boolean enabled){
        this.floatWindowEnabled = enabled;
    }

    /**
     * A single instance per fragment lets the removals in onStart and onStop match the listener
     * that was added.
     */
    public WindowAttachListener windowAttachListener = new WindowAttachListener();
    public class WindowAttachListener implements View.OnAttachStateChangeListener {
        @Override
        public void onViewAttachedToWindow(View v) {
            AppLog2.logDebug("DecorViewListener", "onViewAttachedToWindow::::isWindowAttached:");
            ReadFloatWindowManager.getInstance().addReadTimeView(BaseApplication.getContext(), getActivity());
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            AppLog2.logDebug("DecorViewListener", "onViewDetachedFromWindow");
            // The window can detach after the fragment has lost its activity, so the key is read
            // only when one exists.
            if (getActivity()!= null) {
                ReadFloatWindowManager.getInstance().removeReadTimeView(getActivity().hashCode());
            }
        }
    }
}
