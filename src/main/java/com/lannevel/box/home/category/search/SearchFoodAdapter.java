/*
 * Shows search result rows from a list of VideoAdEntity owned by the caller. Each row reads the
 * wrapped SmallVideoEntity for the cover, the like and share counts, the avatar, the nickname and
 * the title. Binding runs through handleRewardHolder inside a try/catch, so a failing row is
 * logged instead of stopping the list. A tapped row reports its position to the listener set with
 * setItemClickListener.
 */
package com.lannevel.box.home.category.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevel.box.customview.CircleImageView;
import com.lannevel.box.home.video.bean.SmallVideoEntity;
import com.lannevel.box.home.video.bean.VideoAdEntity;
import com.video.lzms.R;

import java.text.DecimalFormat;
import java.util.List;

import app.core.AppLog2;
import app.core.ImageLoaderUtils;

public class SearchFoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list instance, read directly. The owner changes its contents and calls
     * notifyDataSetChanged.
     */
    public List<VideoAdEntity> videos;
    public Context context;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * May be null, and row taps then do nothing.
     */
    public OnItemClickListener itemClickListener;

    public SearchFoodAdapter(Context context, List<VideoAdEntity> videos) {
        this.videos = videos;
        this.context = context;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (null == videos) {
            return 0;
        }
        return videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // If binding throws, the error is logged and the row keeps whatever the recycled holder
        // showed before.
        try {
            handleRewardHolder(holder, position);
        } catch (Exception exception) {
            AppLog2.logError("AttentionListAdapter", "handleRewardHolder error:" + exception.getMessage());
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Every row uses this one layout and VideoViewHolder whatever the viewType, which the cast
        // in handleRewardHolder relies on.
        view = LayoutInflater.from(this.context).inflate(R.layout.search_list_item, parent, false);
        RecyclerView.ViewHolder holder = new VideoViewHolder(view);
        return holder;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, likeCountView, shareCountView, nickView;
        public ImageView coverView;
        public CircleImageView avatarView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.video_cover);
            likeCountView = itemView.findViewById(R.id.tv_fans_count);
            shareCountView = (TextView) itemView.findViewById(R.id.tv_share_count);
            avatarView = (CircleImageView) itemView.findViewById(R.id.iv_head_icon);
            nickView = (TextView) itemView.findViewById(R.id.user_nick_name);
            titleView = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }

    /**
     * Counts above 10000 are shown in units of ten thousand with one decimal and a "w" suffix, so
     * 15000 becomes "1.5w". Exactly 10000 stays "10000" because the test is strict.
     */
    public final String formatCount(int count) {
        String result = "" + count;
        if (count > 10000) {
            result = new DecimalFormat("0.0").format(count / 10000.0) + "w";
        }
        return result;
    }

    public final void handleRewardHolder(RecyclerView.ViewHolder holder, final int position) {
        AppLog2.logDebug("AttentionListAdapter", "handleRewardHolder position=" + position);
        if(null == videos){
            return ;
        }
        // Rows whose entry or wrapped entity is null are left unfilled.
        if ((videos.size() > 0) && (videos.get(position) != null) && (videos.get(position).smallVideoEntity != null)) {
            SmallVideoEntity videoEntity = videos.get(position).smallVideoEntity;
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            ImageLoaderUtils.loadImage(videoHolder.coverView, videoEntity.getCover_img());
            videoHolder.likeCountView.setText(formatCount(videoEntity.getLike_count()));
            videoHolder.shareCountView.setText(formatCount(videoEntity.getShare_count()));
            // The click reports the position captured when the row was bound.
            videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

            // With an empty head, the avatar view shows the default icon.
            if (!TextUtils.isEmpty(videoEntity.getHead())) {
                ImageLoaderUtils.loadImageWithPlaceholder(videoHolder.avatarView, videoEntity.getHead(), R.drawable.avatar_default_icon);
            } else {
                videoHolder.avatarView.setImageResource(R.drawable.avatar_default_icon);
            }
            videoHolder.nickView.setText(videoEntity.getNick());
            videoHolder.titleView.setText(videoEntity.getTitle());
        }
    }
}
