/*
 * Shows a list of cash-out records, one row per CashRecord, with its type, time, amount and a
 * status label whose background colour follows the numeric status. onCreateViewHolder inflates
 * each row and onBindViewHolder hands it to handleAttentionHolder to fill.
 */
package com.lannevel.box.home.redtask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevel.box.home.redtask.entity.CashRecord;
import com.video.lzms.R;

import java.util.List;

import app.core.AppLog2;

public class CashoutRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<CashRecord> records;

    /**
     * The list is kept by reference, so later changes to it appear only after the caller notifies
     * the adapter.
     */
    public CashoutRecordAdapter(Context context, List<CashRecord> list) {
        this.records = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cash_out_record, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        handleAttentionHolder(holder, position);
    }

    /**
     * Fills a recycled row for the record at index, setting every view on each call so nothing
     * from an earlier record carries over. The cast holds because onCreateViewHolder only creates
     * RecordViewHolder.
     */
    public final void handleAttentionHolder(RecyclerView.ViewHolder holder, int index) {
        AppLog2.logDebug("AttentionListAdapter", "handleAttentionHolder position=" + index);
        RecordViewHolder viewHolder = (RecordViewHolder) holder;

        CashRecord record = records.get(index);
        viewHolder.titleText.setText(record.extract_type);
        viewHolder.timeText.setText(record.time);
        // The amount gets the 元 suffix, e.g. an amount of 10 shows as "10元".
        viewHolder.amountText.setText(record.amount + "元");

        viewHolder.stateText.setText(record.status_message);

        // Status 1 gets the yellow label, 5 the green one, and 6 or any other value the red one;
        // e.g. status 3 falls to default and is red.
        switch (record.status) {
            default:
                viewHolder.stateText.setBackgroundResource(R.drawable.bg_red_lb6_tr6);
                break;
            case 1:
                viewHolder.stateText.setBackgroundResource(R.drawable.bg_yellow_lb6_tr6);
                break;
            case 5:
                viewHolder.stateText.setBackgroundResource(R.drawable.bg_green_lb6_tr6);
                break;
            case 6:
                viewHolder.stateText.setBackgroundResource(R.drawable.bg_red_lb6_tr6);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return records == null ? 0 : records.size();
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView timeText;
        public TextView amountText;
        public TextView stateText;

        public RecordViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_title);
            timeText = view.findViewById(R.id.tv_time);
            amountText = view.findViewById(R.id.tv_amount);
            stateText = view.findViewById(R.id.tv_state);
        }
    }
}
