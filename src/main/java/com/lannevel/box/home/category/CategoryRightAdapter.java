/*
 * Adapter for the food grid: each cell shows an item's food_name and loads its cover_img, and a
 * tap reports the name to the listener. The item list is held by reference and swapped wholesale
 * through setItems, which redraws the whole grid.
 */
package com.lannevel.box.home.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lzms.R;

import java.util.List;

import app.core.ImageLoaderUtils;
import app.core.Logger;

public class CategoryRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<CategoryListEntity.CategoryEntity> items;
    public OnItemClickListener listener;
    public Context context;

    public CategoryRightAdapter(Context context, List<CategoryListEntity.CategoryEntity> items) {
        this.items = items;
        this.context=context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_right_categorys, parent, false);
        return new FoodViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Bind errors, including a holder that is not a FoodViewHolder, are logged and skipped, so
        // one bad cell does not crash the grid.
        try {
            bindItem(holder, position);
        } catch (Exception e) {
            Logger.logError("SearchKeylistAdapter","handleRewardHolder error:"+e.getMessage());
        }
    }

    public final void bindItem(RecyclerView.ViewHolder holder, int position) {
        Logger.logDebug("SearchKeylistAdapter","handleRewardHolder position="+position);
        FoodViewHolder foodHolder = (FoodViewHolder) holder;
        CategoryListEntity.CategoryEntity entity = items.get(position);
        // A null entry in the parsed list is skipped rather than read.
        if(entity==null){
            return;
        }
        foodHolder.nameView.setText(entity.food_name);
        // The corner value is read from category_item_radius as whole pixels, and
        // shape_video_list_item_bg is passed alongside it as a drawable resource.
        ImageLoaderUtils.loadCenterCroppedImage(foodHolder.coverView,entity.cover_img,
                context.getResources().getDimensionPixelOffset(com.video.lzms.R.dimen.category_item_radius),
                com.video.lzms.R.drawable.shape_video_list_item_bg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The item is looked up again at click time in whichever list is current, so a
                    // tap after setItems reports the name at that position in the new list.
                    listener.onItemClick(items.get(position).food_name);
                }
            }
        });
    }

    public class FoodViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView coverView;
        public FoodViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_food_name);
            coverView = itemView.findViewById(R.id.iv_food_cover);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference instead of copying it, so later edits to the passed list show
     * after the next notify; a null list gives an empty grid through getItemCount.
     */
    public void setItems(List<CategoryListEntity.CategoryEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(String foodName);
    }

}
