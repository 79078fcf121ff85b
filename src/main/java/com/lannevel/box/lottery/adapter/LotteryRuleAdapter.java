/*
 * Shows rule rows, each with a time, a description and a status badge whose look depends on the
 * item's status code. Rows come straight from the list passed to the constructor, so the row count
 * follows that list.
 */
package com.lannevel.box.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevel.box.lottery.entry.LotteryRuleEntry;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.List;

public class LotteryRuleAdapter extends RecyclerView.Adapter<LotteryRuleAdapter.LotteryRuleHolder>{
    /**
     * The constructor replaces this empty list with the one it is given, kept by reference, so
     * changes to that list show only after a notify call.
     */
    List<LotteryRuleEntry.DataBean.ItemsBean> items = new ArrayList<>();
    Context context;

    public LotteryRuleAdapter(Context context,List<LotteryRuleEntry.DataBean.ItemsBean> items){
        this.context = context;
        this.items = items;
    }
    @Override
    public void onBindViewHolder(@NonNull LotteryRuleHolder holder, int position) {

        LotteryRuleEntry.DataBean.ItemsBean bean = items.get(position);
        // A null entry leaves the recycled row showing its earlier content.
        if(bean != null){
           holder.timeView.setText(bean.getTime());
           holder.descView.setText(bean.getDesc());

           // Status 1 hides the badge. Status 2 shows the lottery_now background with "当前", and
           // any other value shows lottery_next with "下一个".
           if(bean.getStatus() == 1){
               holder.statusView.setVisibility(View.GONE);
           }else{

               holder.statusView.setVisibility(View.VISIBLE);
               if(bean.getStatus() == 2){
                   holder.statusView.setBackgroundResource(R.drawable.lottery_now);
                   holder.statusView.setText("当前");
               }else{
                   holder.statusView.setBackgroundResource(R.drawable.lottery_next);
                   holder.statusView.setText("下一个");
               }
           }

        }
    }

    @NonNull
    @Override
    public LotteryRuleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LotteryRuleHolder viewHolder = new LotteryRuleHolder(LayoutInflater.from(context).inflate(R.layout.lottery_rule_adapter,parent,false));
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LotteryRuleHolder extends RecyclerView.ViewHolder{
        private TextView timeView,descView,statusView;

        public LotteryRuleHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            descView = itemView.findViewById(R.id.tv_desc);
            statusView = itemView.findViewById(R.id.tv_status);
        }
    }
}
