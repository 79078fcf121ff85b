/*
 * Keeps a context and a list for a RecyclerView adapter whose subclasses create and bind the
 * views. The item count and item lookup both treat a null list as empty. The nested holder gives
 * typed view lookup on its item view.
 */
package com.lannevel.box.base.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    public Context context;

    public List<T> data;            //全部数据

    public BaseAdapter(Context context, List<T> datas) {
        this.context = context;
        this.data = datas;
    }

    /**
     * Inflates with the container's layout params but with attachToRoot false, because
     * RecyclerView attaches item views itself.
     */
    public View inflate2(int layoutId, ViewGroup container) {
        return LayoutInflater.from(context).inflate(layoutId, container, false);
    }


    /**
     * Returns null for a null or empty list. Otherwise position goes straight to List.get, so it
     * must lie within 0..size-1.
     */
    public T getItem(int position) {
        if (data == null || data.size() < 1) {
            return null;
        }
        return data.get(position);
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The return type is inferred at the call site and cast unchecked, and each call searches
         * the item view again.
         */
        public <T extends View> T findView(int viewId) {
            return itemView.findViewById(viewId);
        }
    }


}
