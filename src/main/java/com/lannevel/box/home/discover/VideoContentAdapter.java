/*
 * Binds a list of VideoAdEntity items into cards for a staggered grid. Positions 1, 4, 7 and so on
 * use a larger layout, and every other position uses the regular one. bindVideoItem fills the
 * cover, avatar, a shortened like count and the title, and sets the card margins. onBindViewHolder
 * wraps it so that errors are logged, and attaches a click listener that forwards the view, holder
 * and position.
 */
package com.lannevel.box.home.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.appbox.baseutils.glideprofile.RoundCornersTransformation;
import com.lannevel.box.customview.CircleImageView;
import com.lannevel.box.customview.ProportionImageView;
import com.lannevel.box.home.video.bean.SmallVideoEntity;
import com.lannevel.box.home.video.bean.VideoAdEntity;
import com.video.lzms.R;

import java.util.List;

import app.core.AppLog2;
import app.core.DensityUtil;
import app.core.ImageLoaderUtils;

public class VideoContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each entry wraps a SmallVideoEntity. Null entries are allowed and bind as empty cards.
     */
    public List<VideoAdEntity> videos;

    public Context context;

    private final String TAG = "VideoGridAdapter";

    public OnVideoItemClickListener itemClickListener;

    public interface OnVideoItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public void setItemClickListener(OnVideoItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public VideoContentAdapter(Context context, List<VideoAdEntity> list) {
        this.context = context;
        videos = list;
    }

    public final void bindVideoItem(RecyclerView.ViewHolder holder, int position) {
        AppLog2.logDebug(TAG, "handleVideoHolder position:" + position);
        VideoListItemHolder viewHolder = (VideoListItemHolder) holder;
        // A null entry or a missing smallVideoEntity resets the card content and still gets its
        // margins set.
        if (videos == null)
            return;

        SmallVideoEntity videoItem = videos.get(position) == null ? null : videos.get(position).smallVideoEntity;

        // Cover, avatar, like count and title are filled when there is at least one video
        // URL, and reset otherwise.
        if (videoItem != null && videoItem.getVideo_url() != null && videoItem.getVideo_url().size() > 0) {
            ImageLoaderUtils.loadRoundedImage(viewHolder.cover, videoItem.getCover_img(), R.drawable.shape_video_list_item_bg,
                    context.getResources().getDimensionPixelOffset(R.dimen.video_item_radius),
                    RoundCornersTransformation.CornerType.TOP, null);

            ImageLoaderUtils.loadImageWithPlaceholder(viewHolder.avatar, videoItem.getHead(), R.drawable.avatar_default_icon);

            // Counts below 10000 are shown as they are. Larger counts show the ten-thousands, one
            // truncated digit of thousands and "W": 123456 gives 12 and 3456 / 1000 = 3, so
            // "12.3W". 19999 gives "1.9W", with no rounding.
            int digit = videoItem.getLike_count();
            StringBuilder stringBuilder = new StringBuilder();
            if (digit < 10000) {
                stringBuilder.append(digit);
            } else {
                stringBuilder.append(digit / 10000);
                stringBuilder.append(".");
                stringBuilder.append(digit % 10000 / 1000);
                stringBuilder.append("W");
            }
            viewHolder.likeCount.setText(stringBuilder.toString());
            viewHolder.title.setText(videoItem.getTitle());
        } else {
            ImageLoaderUtils.loadRoundedImage(viewHolder.cover, null, R.drawable.shape_video_list_item_bg,
                    context.getResources().getDimensionPixelOffset(R.dimen.video_item_radius),
                    RoundCornersTransformation.CornerType.TOP, null);
            ImageLoaderUtils.loadImageWithPlaceholder(viewHolder.avatar, null, R.drawable.avatar_default_icon);
            viewHolder.likeCount.setText("");
            viewHolder.title.setText("");
        }

        //最后一个时,设置marginBottom
        if (getItemCount() > 3 && position == getItemCount() - 1) {
            // Only lists longer than three items give the last card the 10dp bottom margin. Both
            // branches set all four margins, so a recycled card that was last gets a zero bottom
            // margin when it is bound elsewhere. The cast needs a StaggeredGridLayoutManager; with
            // any other manager it throws, and onBindViewHolder catches it.
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtil.dp2px(context, 4), DensityUtil.dp2px(context, 8), DensityUtil.dp2px(context, 4), DensityUtil.dp2px(context, 10));
            holder.itemView.setLayoutParams(params);
        } else {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtil.dp2px(context, 4), DensityUtil.dp2px(context, 8), DensityUtil.dp2px(context, 4), DensityUtil.dp2px(context, 0));
            holder.itemView.setLayoutParams(params);
        }

    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position modulo 3 picks the layout: position 4 gives 4 % 3 = 1, so type 1 and the big
        // layout; positions 0, 2 and 3 give type 0.
        if (position % 3 == 1)
            return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // An empty or null list binds nothing and attaches no listener.
            if (videos == null || videos.size() == 0)
                return;

            bindVideoItem(holder, position);
            // The click listener keeps the holder and the position from this bind. The listener
            // field is read on click, so one set later still gets taps.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, holder, position);
                    }
                }
            });
        } catch (Exception e) {
            AppLog2.logError(TAG, "VideoGridAdapter error:" + e.getMessage());
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (viewType == 1) {
            View view = layoutInflater.inflate(R.layout.video_category_item_big, parent, false);
            return new VideoListItemHolder(view);
        }
        View view = layoutInflater.inflate(R.layout.video_category_item, parent, false);
        return new VideoListItemHolder(view);
    }

    /**
     * Both layouts are bound through this one holder, so each must provide these view ids.
     */
    public final class VideoListItemHolder extends RecyclerView.ViewHolder {

        public ProportionImageView cover;

        public CircleImageView avatar;

        public TextView likeCount;
        public TextView title;

        public VideoListItemHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            avatar = itemView.findViewById(R.id.iv_head_icon);
            likeCount = itemView.findViewById(R.id.user_like_count);
            title = itemView.findViewById(R.id.tv_desc);
            LinearLayout finishLayout = itemView.findViewById(R.id.icon_finish_layout);
        }
    }
}
