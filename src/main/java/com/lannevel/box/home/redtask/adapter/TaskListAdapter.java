/*
 * Binds a mixed task list in which each TaskEntity's view_type picks one of three row kinds: a
 * login prompt (1), a sign-in card (2) or a task row (3). The sign-in card nests a horizontal
 * SignAdapter built from the entity's sign list, rank and status. Task rows are styled by tid, and
 * reward-video tasks also show progress and a countdown. Clicks go outward: sign-in to the
 * TaskActionListener, withdraw to the EventBus, logged-out actions to the login dialog, task
 * actions to TaskClickHandler. All task rows share one CountDownTimer field and a map of end times
 * keyed by entity.
 */
package com.lannevel.box.home.redtask.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevel.box.customview.CustomLinearLayoutManager;
import com.lannevel.box.home.redtask.entity.TaskEntity;
import com.video.lzms.R;

import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import app.core.AccountManager;
import app.core.AppLog2;
import app.core.EventBus;
import app.core.EventTracker2;
import app.core.ImageLoaderUtils;
import app.core.LoginHelper;
import app.core.ClickThrottle;
import app.core.StatusCode;
import app.core.TaskClickHandler;

public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<TaskEntity> tasks;
    /**
     * Receives sign-in clicks; it may stay null, in which case the click is only tracked.
     */
    public TaskActionListener listener;
    /**
     * The single countdown for the whole adapter; each bind of a reward-video row cancels it, so
     * only the most recently bound timed row keeps ticking.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * End times on the SystemClock.elapsedRealtime clock, one per task; weak keys let an entry
     * drop once its entity is no longer referenced.
     */
    private final WeakHashMap<TaskEntity, Long> countDownEnds = new WeakHashMap<>();

    public TaskListAdapter(Context content, List<TaskEntity> list) {
        this.tasks = list;
        this.context = content;
    }

    public void setListener(TaskActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so the row kind matches the entity's view_type; 1
        // and 2 have their own layouts and every other value gets the task-row layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_task_list_unlogin, parent, false);
            return new LoginTaskViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.sigin_list_layout, parent, false);
            return new SignCardViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_task_list, parent, false);
            return new TaskViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads view_type directly from the entry, so entries of tasks must be non-null.
        return tasks.get(position).view_type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding, such as a failed holder cast, is logged and the row keeps
        // whatever it showed before.
        try {
            TaskEntity taskEntity = tasks.get(position);
            if (taskEntity == null) {
                return;
            }
            // A view_type outside 1 to 3 is not bound and keeps its inflated content.
            switch (taskEntity.view_type) {
                case 1:
                    bindLoginTask(holder, position);
                    break;
                case 2:
                    bindSignCard(holder, position);
                    break;
                case 3:
                    bindTaskHolder(holder, position);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            AppLog2.logError("AttentionListAdapter", "AttentionListAdapter error:" + ex.getMessage());
        }
    }

    /**
     * Fills the sign-in card; the balances come from AccountManager rather than the entity, and
     * the streak days are shown by a fresh SignAdapter.
     */
    public final void bindSignCard(RecyclerView.ViewHolder holder, int index) {
        SignCardViewHolder viewHolder = (SignCardViewHolder) holder;
        TaskEntity item = tasks.get(index);

        viewHolder.flashCountText.setText("" + AccountManager.getInstance().getGoldCoins());
        viewHolder.cashMoneyText.setText("" + AccountManager.getInstance().getCashBalance());
        viewHolder.signDayText.setText("" + item.getSign_count());
        // The reward is inserted as text into the cur_day_sign_reward format string.
        viewHolder.flashRewardText.setText(String.format(context.getResources().getString(R.string.cur_day_sign_reward), "" + item.getCur_day_sign_reward()));

        // A new layout manager and adapter are set on every bind so the nested list reflects this
        // entity's sign list, rank and status rather than those of the card the holder showed
        // last.
        LinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        viewHolder.signRecycler.setLayoutManager(linearLayoutManager);

        SignAdapter signAdapter = new SignAdapter(context, item.getSign_list(), item.getRank(), item.getStatus());
        viewHolder.signRecycler.setAdapter(signAdapter);
        // Status 0 means today is not signed yet, so the sign button shows only then; the same
        // status is passed to SignAdapter as today's state.
        if (item.getStatus() == 0) {
            viewHolder.signButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.signButton.setVisibility(View.GONE);
        }

        // The tracking event is sent even when no listener is set.
        viewHolder.signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                params.put("task_type", "signed");
                EventTracker2.trackEvent("u_click_task_item", params);

                if (listener != null) {
                    listener.onSignClick();
                }
            }
        });

        viewHolder.goWithdrawText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                params.put("task_type", "withdraw");
                EventTracker2.trackEvent("u_click_task_item", params);

                // Withdraw is not handled here but posted on the EventBus as StatusCode 6 for a
                // subscriber to act on.
                EventBus.getDefault().post(new StatusCode(6));
            }
        });
    }

    /**
     * Fills the row shown to logged-out users; both of its buttons open the login dialog and do
     * nothing else.
     */
    public final void bindLoginTask(RecyclerView.ViewHolder holder, int positon) {
        LoginTaskViewHolder viewHolder = (LoginTaskViewHolder) holder;

        viewHolder.titleText.setText(tasks.get(positon).getTitle());

        // An empty icon hides the image view, and the other branch makes it visible again for
        // recycled rows.
        if (TextUtils.isEmpty(tasks.get(positon).getIcon())) {
            viewHolder.icon.setVisibility(View.GONE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(viewHolder.icon, tasks.get(positon).getIcon());
        }

        viewHolder.subDescText.setText(tasks.get(positon).getS_desc());
        viewHolder.descText.setText(tasks.get(positon).getDesc());
        viewHolder.buttonDescText.setText(tasks.get(positon).getBtn_desc());

        viewHolder.buttonDescText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper.showLoginDialog(context);
            }
        });

        viewHolder.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper.showLoginDialog(context);
            }
        });
    }

    /**
     * Fills a task row's icon, tip label and texts, styles the tip by tid, hands visibility and
     * timer work to bindTipState, then wires the action button.
     */
    public final void bindTaskHolder(RecyclerView.ViewHolder holder, int index) {
        AppLog2.logDebug("AttentionListAdapter", "handleAttentionHolder position=" + index);
        TaskViewHolder viewHolder = (TaskViewHolder) holder;

        TaskEntity taskEntity = tasks.get(index);

        viewHolder.titleText.setText(taskEntity.getTitle());

        if (TextUtils.isEmpty(taskEntity.getIcon())) {
            viewHolder.icon.setVisibility(View.GONE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(viewHolder.icon, taskEntity.getIcon());
        }

        // The tip label shows only when s_desc is non-empty; bindTipState later hides subDescText
        // on reward-video rows even while the tip label stays visible.
        if (!TextUtils.isEmpty(taskEntity.getS_desc())) {
            viewHolder.subDescText.setText(taskEntity.getS_desc());
            viewHolder.tipLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tipLayout.setVisibility(View.GONE);
        }

        viewHolder.descText.setText(taskEntity.getDesc());
        viewHolder.buttonDescText.setText(taskEntity.getBtn_desc());
        // tid picks the tip style: invite_code uses the second background with colour 3, sign_in
        // or video_coin the third background with colour 2, and invite_friend or any other tid the
        // first background with colour 1.
        if ("invite_code".equals(taskEntity.getTid())) {
            viewHolder.tipLayout.setBackgroundResource(R.drawable.item_task_icon_bg2);
            viewHolder.subDescText.setTextColor(context.getResources().getColor(R.color.task_label_text_color_3));
        } else if ("invite_friend".equals(taskEntity.getTid())) {
            viewHolder.tipLayout.setBackgroundResource(R.drawable.item_task_icon_bg);
            viewHolder.subDescText.setTextColor(context.getResources().getColor(R.color.task_label_text_color_1));
        } else if ("sign_in".equals(taskEntity.getTid()) || "video_coin".equals(taskEntity.getTid())) {
            viewHolder.subDescText.setTextColor(context.getResources().getColor(R.color.task_label_text_color_2));
            viewHolder.tipLayout.setBackgroundResource(R.drawable.item_task_icon_bg3);
        } else {
            viewHolder.subDescText.setTextColor(context.getResources().getColor(R.color.task_label_text_color_1));
            viewHolder.tipLayout.setBackgroundResource(R.drawable.item_task_icon_bg);
        }

        if ("reward_video".equals(taskEntity.getTodo_type())) {
            bindTipState(viewHolder, true, taskEntity);
        } else {
            bindTipState(viewHolder, false, taskEntity);
        }

        // The listener captures this bind's entity and index, so the handler gets the position the
        // row had when it was last bound.
        viewHolder.buttonDescText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored entirely when ClickThrottle reports throttling; otherwise
                // logged-out users get the login dialog instead of the task handler.
                if (ClickThrottle.shouldThrottle()) {
                    return;
                }

                if (!AccountManager.getInstance().isLoggedIn()) {
                    LoginHelper.showLoginDialog(context);
                } else {
                    TaskClickHandler.onItemClick(taskEntity, context, index);
                }
            }
        });
    }

    /**
     * Switches a task row between its plain state, with sub-description and button, and its
     * ongoing state, with progress count and countdown. The plain state leaves countDownTimer
     * alone, so a timer started for another row keeps running.
     */
    public final void bindTipState(TaskViewHolder viewHodler, boolean isOngoingTask, TaskEntity item) {
        viewHodler.timeText.setVisibility(isOngoingTask ? View.VISIBLE : View.GONE);
        viewHodler.subDescText.setVisibility(isOngoingTask ? View.GONE : View.VISIBLE);
        viewHodler.buttonDescText.setVisibility(isOngoingTask ? View.GONE : View.VISIBLE);
        viewHodler.ongoingCountText.setVisibility(isOngoingTask ? View.VISIBLE : View.GONE);
        if (isOngoingTask) {
            // Progress shows as done/total in full-width brackets, e.g. count 2 of total 5 gives
            // "（2/5）".
            viewHodler.ongoingCountText.setText("（" + item.getTask_count() + "/" + item.getTask_total_count() + "）");
            int shownSeconds = item.getTask_time();
            // A task_time of 0 means no wait: the button shows at once and any adapter-wide timer
            // is cancelled and cleared.
            if (item.getTask_time() == 0) {
                viewHodler.timeText.setVisibility(View.GONE);
                viewHodler.buttonDescText.setVisibility(View.VISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            } else {
                viewHodler.timeText.setVisibility(View.VISIBLE);
                viewHodler.buttonDescText.setVisibility(View.GONE);

                // The previous timer is cancelled before a new one replaces it, so two timers
                // never write into rows at once.
                if (null != countDownTimer) {
                    countDownTimer.cancel();
                }

                // Counts down what is left of task_time in one-second ticks, keeping the end time
                // per task entity so a rebind resumes it (and a finished one stays finished) until
                // the list is reloaded. The multiply happens in int before widening to long, so it
                // stays correct only up to 2147483 seconds.
                Long end = countDownEnds.get(item);
                long now = SystemClock.elapsedRealtime();
                if (end == null) {
                    // E.g. task_time 90 at now = 500000 stores end 590000, so later rebinds count
                    // down from that same end.
                    end = now + item.getTask_time() * 1000;
                    countDownEnds.put(item, end);
                }
                long remaining = end - now;
                // Whole seconds left, rounded down; e.g. 89500 ms left shows 89.
                shownSeconds = (int) (remaining / 1000);
                countDownTimer = new CountDownTimer(remaining, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick passes the milliseconds left, truncated to whole seconds for
                        // display.
                        int seconds = (int) (millisUntilFinished / 1000);
                        viewHodler.timeText.setText(formatTime(seconds));
                    }

                    // On finish the time is hidden and the button returns.
                    @Override
                    public void onFinish() {
                        viewHodler.timeText.setVisibility(View.GONE);
                        viewHodler.buttonDescText.setVisibility(View.VISIBLE);
                    }
                }.start();
            }
            // Shows the remaining time immediately, because the first tick arrives only after
            // start() returns. This also runs when task_time is 0, while timeText is hidden.
            viewHodler.timeText.setText(formatTime(shownSeconds));
        }
    }

    /**
     * Formats seconds as HH:MM:SS, each part padded to two digits; hours are not capped, so 100
     * hours or more gives three hour digits. E.g. 3725 gives res 125, hours 1, mins 2, secs 5, so
     * "01:02:05"; 59 gives "00:00:59" and 3600 gives "01:00:00".
     */
    public String formatTime(int seconds) {
        int hours = 0, mins = 0, secs = 0;
        // res is the part below a whole hour and is used only when seconds is at least 3600.
        int res = seconds % 3600;

        if (seconds >= 3600) {
            hours = seconds / (60 * 60);

            if (res != 0) {
                if (res >= 60) {
                    mins = res / 60;
                    secs = res % 60;
                    if (secs == 0) {
                        secs = 0;
                    }
                } else {
                    mins = 0;
                    secs = res;
                }
            } else {
                mins = 0;
                secs = 0;
            }

        } else {
            // Under an hour, hours stay 0, e.g. 125 gives mins 2 and secs 5.
            mins = seconds / 60;
            secs = seconds % 60;
            if (secs == 0) {
                secs = 0;
            }
        }

        String value = "";
        // Each part under 10 gets a leading 0 to keep two digits.
        if (hours < 10) {
            value = "0" + hours;
        } else {
            value = hours + "";
        }

        if (mins < 10) {
            value = value + ":" + "0" + mins;
        } else {
            value = value + ":" + mins + "";
        }

        if (secs < 10) {
            value = value + ":" + "0" + secs;
        } else {
            value = value + ":" + secs + "";
        }

        AppLog2.logDebug("task_list", "time=" + value);
        return value;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return tasks == null ? 0 : tasks.size();
    }

    /**
     * Callback for the sign-in card's sign button.
     */
    public interface TaskActionListener {
        public void onSignClick();
    }

    public class LoginTaskViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView titleText;
        public TextView subDescText;
        public TextView descText;
        public TextView buttonDescText;
        public TextView loginButton;

        public LoginTaskViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.task_icon);
            titleText = view.findViewById(R.id.tv_task_title);
            subDescText = view.findViewById(R.id.tv_s_desc);
            descText = view.findViewById(R.id.tv_task_desc);
            buttonDescText = view.findViewById(R.id.tv_btn_desc);
            loginButton = view.findViewById(R.id.tv_btn_task_login);
        }
    }

    public class SignCardViewHolder extends RecyclerView.ViewHolder {
        public TextView flashCountText;
        public TextView cashMoneyText;
        public TextView signDayText;
        public TextView flashRewardText;
        public TextView signButton;
        /**
         * Horizontal list of streak days, given a new layout manager and SignAdapter in
         * bindSignCard.
         */
        public RecyclerView signRecycler;
        public TextView goWithdrawText;

        public SignCardViewHolder(@NonNull View view) {
            super(view);
            flashCountText = view.findViewById(R.id.tv_fash_count);
            cashMoneyText = view.findViewById(R.id.tv_cash_money);
            LinearLayout cashLayout = view.findViewById(R.id.layout_cash);
            LinearLayout flashLayout = view.findViewById(R.id.layout_flash);
            signDayText = view.findViewById(R.id.tv_sign_day);
            flashRewardText = view.findViewById(R.id.tv_flash_reward);
            signButton = view.findViewById(R.id.tv_sign_btn);
            signRecycler = view.findViewById(R.id.sign_recycler);
            goWithdrawText = view.findViewById(R.id.tv_go_withdraw);
        }
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView titleText;
        public TextView subDescText;
        public TextView descText;
        public TextView buttonDescText;
        public LinearLayout tipLayout;
        public TextView ongoingCountText;
        /**
         * Countdown text for reward-video rows, shown in place of the action button while time
         * remains.
         */
        public TextView timeText;

        public TaskViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.task_icon);
            titleText = view.findViewById(R.id.tv_task_title);
            subDescText = view.findViewById(R.id.tv_s_desc);
            descText = view.findViewById(R.id.tv_task_desc);
            buttonDescText = view.findViewById(R.id.tv_btn_desc);
            tipLayout = view.findViewById(R.id.layout_tip_task);
            ongoingCountText = view.findViewById(R.id.tv_ongoing_task_count);
            timeText = view.findViewById(R.id.tv_btn_time);
        }
    }
}
