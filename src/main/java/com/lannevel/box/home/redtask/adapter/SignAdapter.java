/*
 * Lays out the days of a sign-in streak as a row of cells, each showing its reward. The cell
 * matching the current day, given as a 1-based rank, is enabled and shows either a waiting or an
 * already-signed label, and every other cell shows its day number. Each cell's selected state
 * follows that day's own status, separately from which day is current.
 */
package com.lannevel.box.home.redtask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevel.box.home.redtask.entity.TaskEntity;
import com.video.lzms.R;

import java.util.List;

public class SignAdapter extends RecyclerView.Adapter {
    public List<TaskEntity.SignListBean> signList;
    public Context context;
    /**
     * 1-based position of today in signList; 0 or a value past the list end highlights no cell.
     */
    public int currentDay = 0;
    public int signStatus = 0;//当天签到状态：0-未签到 1-已签到

    public SignAdapter(Context context, List<TaskEntity.SignListBean> list, int rank, int status) {
        this.context = context;
        this.signList = list;
        currentDay = rank;
        signStatus = status;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sigin, parent, false);
        return new SignDayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindSignDay(holder, position);
    }

    /**
     * Binds one day cell, setting visibility, text and enabled state on both branches so a
     * recycled cell never keeps the look of the day it showed before.
     */
    public final void bindSignDay(RecyclerView.ViewHolder holder, int index) {
        SignDayViewHolder viewHolder = (SignDayViewHolder) holder;

        TaskEntity.SignListBean item = signList.get(index);
        viewHolder.rewardText.setText("" + item.getReward());
        // Rank is 1-based and index 0-based, so with rank 3 the third cell, at index 2, is
        // today's.
        if (currentDay - 1 == index) {//判断是否是当前天
            viewHolder.countLayout.setVisibility(View.VISIBLE);
            viewHolder.currentCashText.setText("" + item.getReward());
            viewHolder.dayText.setEnabled(true);
            if (signStatus == 0) {//当天状态：未签到
                viewHolder.dayText.setText(context.getResources().getString(R.string.sign_wait));
            } else {//当天状态：已签到
                viewHolder.dayText.setText(context.getResources().getString(R.string.sign_already));
                viewHolder.countLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            // Other days show their 1-based number, e.g. index 4 shows "5天", with the reward badge
            // hidden.
            viewHolder.dayText.setText((index + 1) + "天");
            viewHolder.countLayout.setVisibility(View.INVISIBLE);
            viewHolder.dayText.setEnabled(false);
        }

        // Selected gives the signed look whatever the current-day branch chose, so today's cell
        // shows selected when its own status is non-zero.
        if (item.getStatus() == 0) {//该天状态：0-未签到 其他-已签到
            viewHolder.rewardText.setSelected(false);
            viewHolder.dayText.setSelected(false);
        } else {
            viewHolder.rewardText.setSelected(true);
            viewHolder.dayText.setSelected(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return signList == null ? 0 : signList.size();
    }

    public class SignDayViewHolder extends RecyclerView.ViewHolder {
        public TextView rewardText;
        public TextView dayText;
        public LinearLayout countLayout;
        public TextView currentCashText;

        public SignDayViewHolder(View view) {
            super(view);
            rewardText = view.findViewById(R.id.tv_sign_reward);
            dayText = view.findViewById(R.id.tv_sign_day);
            countLayout = view.findViewById(R.id.layout_sign_count);
            currentCashText = view.findViewById(R.id.tv_current_cash);
        }
    }
}
