/*
 * Adapter for the left tab column: one row per tab name, and the row at selectedPosition is
 * highlighted with a selected state and a visible indicator line. It reads the list it was given
 * by reference, so the owner can change that list and notify. A row tap only reports its position
 * to the listener, and the owner decides whether to call setSelectedPosition.
 */
package com.lannevel.box.home.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lzms.R;

import java.util.List;

import app.core.Logger;

public class CategoryLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<String> tabNames;
    /**
     * Starts at 0 to match the first group the fragment shows before any tap.
     */
    public int selectedPosition = 0;
    public OnItemClickListener listener;
    public Context context;
    public CategoryLeftAdapter(Context context, List<String> tabNames) {
        this.tabNames = tabNames;
        this.context=context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_left_category, parent, false);
        return new TabViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return tabNames == null ? 0 : tabNames.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any bind failure, such as a holder of another type or an index past the list, is logged
        // and leaves the row as it was instead of crashing the list.
        try {
            bindItem(holder, position);
        } catch (Exception e) {
            Logger.logError("SearchKeylistAdapter","CategoryLeftAdapter error:"+e.getMessage());
        }
    }

    public final void bindItem(RecyclerView.ViewHolder holder, int position) {
        Logger.logDebug("SearchKeylistAdapter","CategoryLeftAdapter position="+position);
        TabViewHolder tabHolder = (TabViewHolder) holder;
        tabHolder.nameView.setText(tabNames.get(position));
        updateSelection(tabHolder, position);
        // The listener captures the position from this bind. The list changes made in the shown
        // code all go through notifyDataSetChanged, which rebinds every row and so refreshes the
        // captured position.
        tabHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Both branches set all three properties because holders are recycled, and a reused row that
     * was once selected would otherwise keep its highlight.
     */
    public final void updateSelection(TabViewHolder holder, int position) {
        if (selectedPosition == position) {
            holder.itemView.setSelected(true);
            holder.nameView.setSelected(true);
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setSelected(false);
            holder.nameView.setSelected(false);
            holder.lineView.setVisibility(View.GONE);
        }
    }
    public class TabViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView,lineView;
        public TabViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_category_words);
            lineView = itemView.findViewById(R.id.tv_line);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws all rows so the old and new selections both update; the position is not
     * range-checked.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
