/*
 * Shows reward videos as rows with a cover image and a formatted like count, and forwards row taps
 * by position to an optional OnItemClickListener. Binding goes through handleRewardHolder inside a
 * try/catch, so an exception while binding one row is logged and that row keeps its previous
 * content instead of crashing the list.
 */
package com.lannevel.box.home.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevel.box.customview.ProportionImageView;
import com.lannevel.box.home.video.bean.SmallVideoEntity;
import com.video.lzms.R;

import java.text.DecimalFormat;
import java.util.List;

import app.core.ImageLoaderUtils;
import app.core.Logger;

public class RewardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor stores the caller's list reference as is, and getItemCount treats a null
     * list as empty.
     */
    public List<SmallVideoEntity> videos;
    public RewardListAdapter.OnItemClickListener listener;
    public Context context;

    /**
     * Receives the position captured when the row was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick( int position);
    }


    public RewardListAdapter(Context context, List<SmallVideoEntity> videos){
        this.videos = videos;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reward_video, parent, false);
        return new RewardListAdapter.RewardViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception, such as an index error if the list shrinks without a notify, is logged
        // with only its message.
        try {
            handleRewardHolder(holder, position);
        } catch (Exception e){
            Logger.logError("AttentionListAdapter", "handleRewardHolder error:" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    public class RewardViewHolder extends RecyclerView.ViewHolder {

        public ProportionImageView coverImage;
        public TextView fansCountText;

        public RewardViewHolder(View view) {
            super(view);

            coverImage = (ProportionImageView)view.findViewById(R.id.video_cover);
            fansCountText = (TextView)view.findViewById(R.id.tv_fans_count);

        }
    }

    /**
     * The click listener captures the position at bind time, so if items shift without a rebind it
     * reports the old number.
     */
    public final void handleRewardHolder(RecyclerView.ViewHolder holder, final int position) {

        Logger.logDebug("AttentionListAdapter", "handleRewardHolder position=" + position);

        final RewardListAdapter.RewardViewHolder viewHolder = (RewardListAdapter.RewardViewHolder) holder;

        ImageLoaderUtils.loadImage(viewHolder.coverImage, videos.get(position).getCover_img());
        viewHolder.fansCountText.setText(formatLikeCount(videos.get(position).getLike_count()));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(position);
                }
            }
        });

    }

    /**
     * Counts above 10000 are divided by 10000 to one decimal and suffixed with "w": 23456 gives
     * "2.3w". Exactly 10000 stays "10000".
     */
    public final String formatLikeCount(int count){

        String countString = count + "";
        if(count > 10000) {
            // The pattern always keeps one decimal, so 20000 gives "2.0w". DecimalFormat's default
            // half-even rounding applies.
            DecimalFormat format = new DecimalFormat("0.0");
            countString = format.format(count * 1.0 / 10000) + "w";
        }
        return countString;

    }

    /**
     * Replaces any earlier listener; passing null turns off tap forwarding because the click
     * handler checks for null.
     */
    public void setOnItemClickListener(RewardListAdapter.OnItemClickListener listener){
        this.listener = listener;
    }
}
