/*
 * Routes RecyclerView callbacks to a subclass while reading items from an ItemListBase.
 * getItemViewType maps any item equal to the string "footer" to TYPE_FOOTER, and
 * onCreateViewHolder then inflates the no-more-data footer itself. Every other type comes from
 * getCustomViewType and createItemViewHolder. A full bind goes to bindItem, while a bind that
 * carries payloads skips bindItem and calls the holder's own bind with the current item.
 */
package com.lannevel.box.base.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lzms.R;

import java.util.List;

import app.core.ItemListBase;

/**
 * 描述：RecyclerView通用适配器
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Subclass view types must differ from this value, since onCreateViewHolder turns any type
     * equal to it into a footer holder.
     */
    protected static final int TYPE_FOOTER = 100000; // 尾部ViewType
    public Context context;
    public ItemListBase dataSource;

    public BaseRecyclerViewAdapter(Context context, ItemListBase dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    // 创建ViewHolder的抽象方法，由子类实现具体布局
    public abstract BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    // 绑定数据的抽象方法，由子类实现
    public abstract void bindItem(BaseViewHolder holder, int position);


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View footerView = LayoutInflater.from(context)
                    .inflate(R.layout.recyclerview_footer_no_more_data, parent, false);
            return new FooterViewHolder(footerView);
        }
        return createItemViewHolder(parent, viewType);
    }


    // 通过payloads进行局部更新，如果没有payloads则执行onBindViewHolder
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @Nullable List<Object> payloads) {
        // The payload objects themselves are never read. Any non-empty list, such as one produced
        // by notifyItemChanged(position, payload), leads to holder.bind with the item at that
        // position.
        if (payloads == null || payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            //payloads状态下，单独更新UI的回调函数
            holder.bind(dataSource.getItem(position), position, this);
        }
    }

    @Override
    public int getItemCount() {
        return dataSource == null ? 0 : dataSource.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = dataSource.getItem(position);
        // Calling equals on the literal means a null item does not throw; it falls through to
        // getCustomViewType.
        if ("footer".equals(item)) {
            return TYPE_FOOTER;
        }
        return getCustomViewType(position);
    }

    // 尾部ViewHolder，无需绑定数据
    public class FooterViewHolder extends BaseViewHolder {

        /**
         * As an inner class, each footer holder keeps a reference to its adapter, and the
         * one-argument super constructor also gives it the ripple background.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
        @Override
        public void bind(Object data, int position, RecyclerView.Adapter adapter) {

        }
    }

    // 子类提供非尾部条目的viewType
    public abstract int getCustomViewType(int position);

}
