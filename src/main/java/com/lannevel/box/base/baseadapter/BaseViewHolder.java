/*
 * Base holder whose bind receives the item, its position and the adapter. The one-argument
 * constructor applies the ripple_bg drawable to the item view through RippleUtils. The
 * two-argument constructor leaves the background alone and ignores its int.
 */
package com.lannevel.box.base.baseadapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lzms.R;

import app.core.RippleUtils;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView, int i) {
        super(itemView);
        new SparseArray<View>();
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
        new SparseArray<View>();
        RippleUtils.setRipple(itemView, R.drawable.ripple_bg);
    }

    public abstract void bind(T data, int position, RecyclerView.Adapter adapter);
}
