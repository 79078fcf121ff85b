/*
 * Runs the task tab: it loads the task list from the server whenever the tab is visible and
 * refills the shared list behind the adapter. It also wires the adapter's sign-in action to a
 * request whose reply opens a reward dialog or a toast, and makes redViewContent play a video ad
 * when tapped. Becoming visible reloads tasks, may auto-tap that view through the handler, and may
 * show a score guide dialog. Leaving the tab pauses the video. The account listener is registered
 * in onCreateView and removed in onDestroyView, so account changes only reach this fragment while
 * its views exist.
 */
package com.lannevel.box.home.redtask;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.customview.CustomLinearLayoutManager;
import com.lannevel.box.customview.NoNetWitheFrameLayout;
import com.lannevel.box.fragment.BaseFragment;
import com.lannevel.box.home.redtask.adapter.TaskListAdapter;
import com.lannevel.box.home.redtask.entity.TaskEntity;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AccountManager;
import app.core.SpannableHelper;
import app.core.AdManager;
import app.core.AppLog2;
import app.core.DialogUtils;
import app.core.UserScoreState;
import app.core.VideoAdManager2;

import org.json.JSONObject;

public class RedTaskTabFragment extends BaseFragment {
    public NoNetWitheFrameLayout netFrameLayout;
    public RecyclerView taskRecycler;
    public View redViewContent;
    /**
     * Checked in setUserVisibleHint: while true, becoming visible takes the pause branch instead
     * of reloading and auto-clicking.
     */
    public boolean refreshSuspended;
    public List<TaskEntity> taskList;
    public TaskListAdapter taskAdapter;
    public View rootView;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; it is used only to schedule and cancel autoClickRunnable.
     */
    public final Handler handler = new Handler();
    public AccountManager.AccountListener accountListener = new AccountManager.AccountListener() {
        @Override
        public void accountStateChange() {
            // Refreshes the video ad only while the tab is visible; initViews calls this once
            // directly to get the same effect at startup.
            if (getUserVisibleHint()) {
                VideoAdManager2.getInstance().refresh();
            }
        }

        @Override
        public void updateAccountInfo() {
            // loadTaskList returns at once when the tab is not visible, so account updates on a
            // hidden tab do not reach the server.
            loadTaskList();
        }
    };

    /**
     * Shows the score guide dialog only to a logged-in user whose day age is exactly 1, and only
     * after 10 * 60 * 1000 = 600000 ms since BaseApplication.appAttachTime2.
     * incrementGuideTaskCount is evaluated before isScored, so it runs on every call that passes
     * those three checks, even for users who have already scored.
     */
    public final void showAdIfEligible() {
        AppLog2.logDebug("devtag", "time=" + (System.currentTimeMillis() - BaseApplication.appAttachTime2));
        AppLog2.logDebug("devtag", "day_age=" + AccountManager.getInstance().getDayAge());
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        if (AccountManager.getInstance().getDayAge() != 1) {
            return;
        }
        if (System.currentTimeMillis() - BaseApplication.appAttachTime2 < 10 * 60 * 1000L) {
            return;
        }
        if (UserScoreState.incrementGuideTaskCount() && !UserScoreState.isScored()) {
            DialogUtils.showScoreGuideDialog(getActivity(), null);
        }
    }

    public final void initViews() {
        // 初始化控件
        netFrameLayout = rootView.findViewById(R.id.net_frame_layout);
        // The no-network view's refresh action simply retries loading the task list.
        netFrameLayout.setRefreshListener(new NoNetWitheFrameLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                loadTaskList();
            }
        });
        taskRecycler = rootView.findViewById(R.id.task_recycler);
        taskList = new ArrayList<>();
        // taskList is the same list object passed to the adapter; loadTaskList refills it in place
        // rather than assigning a new list.
        taskAdapter = new TaskListAdapter(getActivity(), taskList);
        // 设置获取到布局管理器的指定方向为垂直
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        taskRecycler.setLayoutManager(linearLayoutManager);
        taskRecycler.setAdapter(taskAdapter);
        taskAdapter.setListener(new TaskListAdapter.TaskActionListener() {
            @Override
            public void onSignClick() {
                String taskUrl = "http://test-server.example/user/tasks/task_sign_in";
                RetrofitHttpManager.post(taskUrl).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        AppLog2.logDebug("task", "sign in=" + response);
                        JSONObject object;
                        try {
                            object = new JSONObject(response);
                            // getInt throws when code is missing; the exception is caught and a
                            // failure message is shown.
                            int code = object.getInt("code");
                            // Any code other than 1 shows nothing at all, neither a result nor a
                            // failure toast.
                            if (code == 1) {
                                JSONObject jsonObject = object.optJSONObject("data");
                                // A missing "time" key gives a multiplier of 3; a missing "data"
                                // object makes this line throw, which shows the failure toast.
                                int multi = jsonObject.optInt("time", 3);
                                String msg = jsonObject.optString("video_button");
                                String desc = jsonObject.optString("desc");
                                showSignInResult(multi, msg, desc);
                            }
                        } catch (Exception ignored) {
                            showSignInFailed();
                        }
                    }

                    // Sign-in failures show a failure message.
                    @Override
                    public void onError(ApiException e) {
                        showSignInFailed();
                    }
                });
            }
        });
        redViewContent = rootView.findViewById(R.id.red_view_content);
        redViewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels a pending auto-click so a manual tap and the posted runnable cannot both
                // show the ad; performClick from the runnable also passes through here.
                handler.removeCallbacks(autoClickRunnable);
                // Skips the ad when the host activity is gone, since showAd needs a live context.
                if (!SpannableHelper.isActivityDead(getActivity())) {
                    VideoAdManager2.getInstance().showAd(getContext(), redViewContent);
                }
            }
        });
        accountListener.accountStateChange();
    }

    /**
     * Reloads tasks only while the tab is visible. On success it hides the 404 view before
     * parsing, so even a reply with a non-1 code or bad JSON leaves the list shown with its old
     * contents. Parse errors are swallowed silently.
     */
    public final void loadTaskList() {
        if (!getUserVisibleHint()) {
            return;
        }
        String taskUrl = "http://test-server.example/user/tasks/task_list";
        RetrofitHttpManager.post(taskUrl).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                AppLog2.logDebug("task", "task list=" + response);
                try {
                    netFrameLayout.set404Visiable(false);
                    taskRecycler.setVisibility(View.VISIBLE);
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code");
                    if (code == 1) {
                        // A reply whose "data" object is missing throws here and is ignored; a
                        // null result keeps the previous tasks.
                        List<TaskEntity> tmpList = TaskEntity.fromJson(object.optJSONObject("data").optJSONArray("task_list"));
                        if (tmpList == null) {
                            return;
                        }
                        taskList.clear();
                        taskList.addAll(tmpList);
                        taskAdapter.notifyDataSetChanged();
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(ApiException e) {
                // Guards against a reply that arrives before onCreateView has bound the views,
                // when netFrameLayout is still null.
                if (netFrameLayout == null) {
                    return;
                }
                netFrameLayout.set404Visiable(true);
                taskRecycler.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Uses the application context so the toast can still show after the fragment's activity is
     * gone.
     */
    private void showSignInFailed() {
        Toast.makeText(BaseApplication.getContext(), "签到失败", Toast.LENGTH_SHORT).show();
    }

    public final void showSignInResult(int multi, String msg, String desc) {
        // In review mode or with the score feature on, the reward video loads only when the dialog
        // button is pressed; otherwise desc is shown as a centered toast and the video loads at
        // once.
        if (UserScoreState.isReviewing() || UserScoreState.isScoreFeatureEnabled()) {
            DialogUtils.showDailyRewardDialog(getActivity(), "sign_ad", "签到成功", desc, multi, msg, new DialogUtils.RewardDialogListener() {
                @Override
                public void onBtnClick() {
                    AdManager.loadRewardVideo(AdManager.getFullScreenSlotId(), "sign_ad");
                }
            });
        } else {
            Toast toast = Toast.makeText(BaseApplication.getContext(), desc, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            AdManager.loadRewardVideo(AdManager.getFullScreenSlotId(), "sign_ad");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run after inflation because it looks up every view under rootView.
        rootView = inflater.inflate(R.layout.fragment_task, container, false);
        initViews();
        // Registered after initViews so the listener never fires before taskList and the adapter
        // exist.
        AccountManager.getInstance().addAccountListener(accountListener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the add in onCreateView, so a destroyed view stops receiving account
        // callbacks.
        AccountManager.getInstance().removeAccountListener(accountListener);
    }

    @Override
    public String getPageName() {
        return "p_task";
    }

    @Override
    public void onResume() {
        super.onResume();

        // loadTaskList does nothing unless the tab is visible, while the ad refresh runs on every
        // resume.
        loadTaskList();
        VideoAdManager2.getInstance().refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The else branch also runs when the tab becomes visible while refreshSuspended is true,
        // so the video is paused in that case as well.
        if (isVisibleToUser && !refreshSuspended) {
            loadTaskList();
            // 用户选择了本页，进行自动点击视频
            if (taskList != null && taskList.size() > 0 && VideoAdManager2.getInstance().isReady()) {
                // A delay of 0 still queues the click behind the current message, so a tap before
                // it runs can cancel it in the click handler.
                handler.postDelayed(autoClickRunnable, 0);
            }
            showAdIfEligible();
        } else {
            // 用户未选择本页，暂停视频播放
            VideoAdManager2.getInstance().pause();
        }
    }

    /**
     * Re-checks visibility when it runs, because the tab may have been left between posting and
     * running; clicking goes through redViewContent's listener, which shows the ad.
     */
    public final Runnable autoClickRunnable = new Runnable() {
        @Override
        public void run() {
            if (redViewContent != null && getUserVisibleHint()) {
                redViewContent.performClick();
            }
        }
    };
}
