/*
 * Fills the reward table of the guess game from rule beans, one two-column row per rule. The rule
 * type picks the row form. "title" gives a fixed header with a white right column, and "flash"
 * lists the guessed-number count with a top amount in coins. Any other type, null included, shows
 * the same count with a top amount in yuan.
 */
package com.lannevel.box.lottery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevel.box.lottery.entry.LotteryGuessRulesEntry;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.List;

public class LotteryGuessRulesAdapter extends RecyclerView.Adapter<LotteryGuessRulesAdapter.LotteryRuleHolder> {

    public Context context;
    /**
     * The initial empty list is replaced by the constructor argument in the only constructor.
     */
    public List<LotteryGuessRulesEntry.DataBean.LuckyGuessRulesBean> rules = new ArrayList<>();

    public LotteryGuessRulesAdapter(Context context, List<LotteryGuessRulesEntry.DataBean.LuckyGuessRulesBean> rules) {
        this.context = context;
        this.rules = rules;
    }

    public class LotteryRuleHolder extends RecyclerView.ViewHolder {

        public TextView leftText;
        public TextView rightText;

        public LotteryRuleHolder(@NonNull View itemView) {
            super(itemView);

            leftText = itemView.findViewById(R.id.tv_left);
            rightText = itemView.findViewById(R.id.tv_right);
        }

    }

    @NonNull
    @Override
    public LotteryRuleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LotteryRuleHolder(LayoutInflater.from(context).inflate(R.layout.lottery_guess_rules_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LotteryRuleHolder holder, int position) {

        LotteryGuessRulesEntry.DataBean.LuckyGuessRulesBean rule = rules.get(position);

        // Calling equals on the literal keeps a null type from throwing and sends it to the last
        // branch.
        if ("title".equals(rule.getType())){
            holder.leftText.setText("猜中数字个数");
            holder.rightText.setText("获得奖励");
            // Each branch sets the right column colour, so a recycled row never keeps the header's
            // white or a body row's colour.
            holder.rightText.setTextColor(Color.WHITE);
        }else if ("flash".equals(rule.getType())){
            // Concatenating with an empty string hands setText text; an int argument would instead
            // be read as a string resource id.
            holder.leftText.setText(rule.getNums()+"");
            holder.rightText.setText("最高"+rule.getAmount()+"金币");
            holder.rightText.setTextColor(Color.rgb(255,235,69));
        }else {
            holder.leftText.setText(rule.getNums()+"");
            holder.rightText.setText("最高"+rule.getAmount()+"元");
            holder.rightText.setTextColor(Color.rgb(255,235,69));
        }
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }
}
