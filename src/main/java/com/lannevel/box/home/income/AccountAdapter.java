/*
 * Renders account balance history rows in a RecyclerView, one row per AccountDetailData, showing
 * its time, title and signed amount. Rows whose b_type is extract_cash switch to a withdrawal
 * layout with a status label, and tapping them opens WithDrawActivity for that entry's eid. Every
 * other row shows a plain amount and drops any click listener. There is a single view type, 1,
 * which getItemViewType returns and onCreateViewHolder inflates from account_detail_list_item.
 */
package com.lannevel.box.home.income;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevel.box.account.WithDrawActivity;
import com.video.lzms.R;

import java.util.List;

import app.core.StringUtils;

public class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * May be null, and getItemCount then reports zero rows. The list is read directly on each
     * bind, so each row shows whatever the list holds at that time.
     */
    public List<AccountDetailData> dataList;

    public AccountAdapter(Context context,List<AccountDetailData> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only rows created by onCreateViewHolder reach here, since every position reports view
        // type 1.
        if (holder instanceof AccountItemHolder) {
            final AccountDetailData item = dataList.get(position);
            AccountItemHolder itemHolder = (AccountItemHolder) holder;
            itemHolder.operateTimeView.setText(item.operate_time);
            // parserData stores -1 when an entry has no status key, so the detail link is hidden
            // only for such entries and shown for any other value.
            if(item.status == -1){
                itemHolder.detailView.setVisibility(View.GONE);
            }else {
                itemHolder.detailView.setVisibility(View.VISIBLE);
            }
            // A null or empty b_type takes the plain-row branch below, which gives the same result
            // as any b_type other than extract_cash.
            if(StringUtils.isNotEmpty(item.b_type)){
                if(item.b_type.equals("extract_cash")){
                    itemHolder.withdrawLayout.setVisibility(View.VISIBLE);
                    itemHolder.amountView.setVisibility(View.GONE);
                    itemHolder.titleView.setText("提现");
                    // A positive amount gets an explicit plus sign, so 12.5 shows as +12.5. Zero
                    // and negative amounts print as the double's own text, for example 0.0 or
                    // -3.0.
                    if(item.amount > 0) {
                        itemHolder.amount1View.setTextColor(0xFFF86262);
                        itemHolder.amount1View.setText("+" + item.amount);
                    }else {
                        itemHolder.amount1View.setTextColor(0xFFF86262);
                        itemHolder.amount1View.setText(item.amount + "");
                    }
                    // Codes 6 and 8 share one label. Any other value, including -1, clears the
                    // text, so a recycled row keeps no stale status.
                    switch (item.status){
                        case AccountDetailData.type_checking:
                            itemHolder.statusView.setText("审核中");
                            break;
                        case AccountDetailData.type_sending:
                            itemHolder.statusView.setText("打款中");
                            break;
                        case AccountDetailData.type_get:
                            itemHolder.statusView.setText("已领取");
                            break;
                        case AccountDetailData.type_back:
                            itemHolder.statusView.setText("被退回");
                            break;
                        case AccountDetailData.type_ok:
                            itemHolder.statusView.setText("已到账");
                            break;
                        case AccountDetailData.type_send:
                            itemHolder.statusView.setText("已发放");
                            break;
                        case AccountDetailData.type_failed:
                        case AccountDetailData.type_failed2:
                            itemHolder.statusView.setText("提现失败");
                            break;
                        default:
                            itemHolder.statusView.setText("");
                            break;
                    }
                    // The link and the whole row both open the withdrawal screen with the entry's
                    // eid under the id extra. FLAG_ACTIVITY_NEW_TASK lets the start succeed even
                    // when the held context is not an Activity.
                    itemHolder.detailView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(context != null){
                                Intent intent = new Intent(context, WithDrawActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("id",item.eid);
                                context.startActivity(intent);
                            }
                        }
                    });
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(context != null){
                                Intent intent = new Intent(context,WithDrawActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("id",item.eid);
                                context.startActivity(intent);
                            }
                        }
                    });
                }else {
                    itemHolder.titleView.setText(item.type);
                    itemHolder.withdrawLayout.setVisibility(View.GONE);
                    itemHolder.amountView.setVisibility(View.VISIBLE);
                    if(item.amount > 0) {
                        itemHolder.amountView.setTextColor(0xFFF86262);
                        itemHolder.amountView.setText("+" + item.amount);
                    }else {
                        itemHolder.amountView.setTextColor(0xFFF86262);
                        itemHolder.amountView.setText(item.amount + "");
                    }
                    // Rows are recycled, so a listener set while the row showed a withdrawal must
                    // be cleared here. Otherwise a plain row would still open the withdrawal
                    // screen.
                    holder.itemView.setOnClickListener(null);
                }
            }else {
                itemHolder.titleView.setText(item.type);
                itemHolder.withdrawLayout.setVisibility(View.GONE);
                itemHolder.amountView.setVisibility(View.VISIBLE);
                if(item.amount > 0) {
                    itemHolder.amountView.setTextColor(0xFFF86262);
                    itemHolder.amountView.setText("+" + item.amount);
                }else {
                    itemHolder.amountView.setTextColor(0xFFF86262);
                    itemHolder.amountView.setText(item.amount + "");
                }
                holder.itemView.setOnClickListener(null);
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 1 is the only type getItemViewType returns, so the null return below is not reached
        // by this adapter.
        switch (viewType){
            case 1:{
                View view = inflater.inflate(R.layout.account_detail_list_item,parent,false);
                return new AccountItemHolder(view);
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Looks up the row's views once per inflated layout so that later binds reuse them. amountView
     * serves plain rows, while withdrawLayout, amount1View and statusView are shown for withdrawal
     * rows.
     */
    public class AccountItemHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public TextView operateTimeView;
        public TextView amountView;
        public LinearLayout withdrawLayout;
        public TextView amount1View;
        public TextView statusView;
        public TextView detailView;

        public AccountItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            operateTimeView = itemView.findViewById(R.id.operate_time);
            amountView = itemView.findViewById(R.id.amount);
            withdrawLayout = itemView.findViewById(R.id.layout_withdraw);
            amount1View = itemView.findViewById(R.id.amount1);
            statusView = itemView.findViewById(R.id.tv_withdraw_status);
            detailView = itemView.findViewById(R.id.tv_withdraw_detail);
        }
    }
}
