/*
 * Shows a vertical list of the user's chosen number rows, each bound to a nested six-column grid
 * driven by its own LotteryGuessDrawAdapter. Lucky numbers set here are pushed into the nested
 * adapters on bind. A full redraw after setLuckyNumbers therefore re-highlights the rows.
 */
package com.lannevel.box.lottery.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.lannevel.box.lottery.views.GridSpacingItemDecoration;
import com.video.lzms.R;

import java.util.List;

public class LotteryGuessDrawYourAdapter extends RecyclerView.Adapter<LotteryGuessDrawYourAdapter.GuessDrawYourHolder> {

    public Context context;

    /**
     * Each inner list is one row and is handed directly to its nested adapter.
     */
    public List<List<Integer>> rows; //你的选择
    public List<Integer> luckyNumbers;

    public LotteryGuessDrawYourAdapter(Context context, List<List<Integer>> rows) {
        Log.d("lottery_debug", "LotteryGuessDrawYourAdapter: ");
        this.context = context;
        this.rows = rows;
    }

    public class GuessDrawYourHolder extends RecyclerView.ViewHolder {

        public RecyclerView yourRecycler;

        public GuessDrawYourHolder(@NonNull View itemView) {
            super(itemView);

            yourRecycler = itemView.findViewById(R.id.rlv_your);
        }
    }

    @NonNull
    @Override
    public GuessDrawYourHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GuessDrawYourHolder(LayoutInflater.from(context).inflate(R.layout.lottery_guess_draw_your_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GuessDrawYourHolder holder, int position) {

        List<Integer> numbers = rows.get(position);

        // A new layout manager and nested adapter are created on every bind, so a recycled holder
        // never keeps the previous row's adapter or lucky state.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 6);

        holder.yourRecycler.setLayoutManager(layoutManager);
        // Without this guard each rebind of a recycled holder would stack another spacing
        // decoration and widen the gaps.
        if (holder.yourRecycler.getItemDecorationCount() == 0) {
            holder.yourRecycler.addItemDecoration(new GridSpacingItemDecoration(6, context.getResources().getDimensionPixelSize(R.dimen.lottery_guess_small_item), true));
        }

        LotteryGuessDrawAdapter drawAdapter = new LotteryGuessDrawAdapter(RetrofitHttpManager.getContext(), numbers);
        holder.yourRecycler.setAdapter(drawAdapter);
        //设置中奖号码
        if (luckyNumbers!=null && luckyNumbers.size() > 0){
            // Only a non-empty list is passed on, so without lucky numbers the nested cells keep
            // their plain red and blue backgrounds.
            drawAdapter.setLuckyNumbers(luckyNumbers);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * 设置中奖号码
     *
     * @param luckyNumbers 中奖号码
     */
    public void setLuckyNumbers(List<Integer> luckyNumbers) {
        this.luckyNumbers = luckyNumbers;
        notifyDataSetChanged();
    }

    /**
     * Replaces the reference, unlike the nested adapter's updateNumbers, which copies into its
     * held list.
     */
    public void setRows(List<List<Integer>>rows){
        this.rows = rows;
        this.notifyDataSetChanged();
    }

}
