/*
 * Shows a list of icons, one per URL string, with lottery_flash_coin_big as the placeholder. The
 * row count is the size of the list given to the constructor, which is stored by reference and
 * must not be null.
 */
package com.lannevel.box.lottery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lzms.R;

import java.util.List;

import app.core.ImageLoaderUtils;

public class LotteryScratchAdapter extends RecyclerView.Adapter<LotteryScratchAdapter.LotteryScratchViewHolder>{
    Context context;
    /**
     * One entry per row; null or empty entries are allowed and show the placeholder.
     */
    List<String> items;
    public LotteryScratchAdapter(Context context,List<String> items){

        this.items = items;
        this.context = context;
    }
    @Override
    public void onBindViewHolder(@NonNull LotteryScratchViewHolder holder, int position) {
        String url = items.get(position);
        // A null or empty URL skips loading and shows the placeholder instead.
        if(!TextUtils.isEmpty(url)){
            // The same drawable is passed as the placeholder, so a row that is still loading looks
            // like a row with an empty URL.
            ImageLoaderUtils.loadImageWithPlaceholder(holder.iconView,url,R.drawable.lottery_flash_coin_big);
        } else {
            holder.iconView.setImageResource(R.drawable.lottery_flash_coin_big);
        }
    }

    @NonNull
    @Override
    public LotteryScratchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LotteryScratchViewHolder viewHolder = new LotteryScratchViewHolder(LayoutInflater.from(context).inflate(R.layout.lottery_scratch_item,parent,false));
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LotteryScratchViewHolder extends RecyclerView.ViewHolder{

        private ImageView iconView;

        public LotteryScratchViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_icon);
        }
    }
}
