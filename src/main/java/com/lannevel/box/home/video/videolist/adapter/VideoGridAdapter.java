/*
 * Shows a mixed grid of short videos and draw ads in a RecyclerView. Each entity's type field
 * serves as the view type, and onCreateViewHolder builds an ad holder only for SHORT_VIDEO_AD_TYPE
 * and an item holder for every other type. onBindViewHolder then sends ad rows to handleAdHolder
 * and bindAdView, and all other rows to handleVideoHolder plus a click listener. The adapter keeps
 * a reference to the caller's list rather than a copy, so any change to it must be followed by the
 * matching notify call.
 */
package com.lannevel.box.home.video.videolist.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppLog2;
import app.core.ImageLoaderUtils;

import com.lannevel.box.customview.CircleImageView;
import com.lannevel.box.home.video.bean.SmallVideoEntity;
import com.lannevel.box.home.video.bean.VideoAdEntity;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.video.lzms.R;

import java.util.List;

public class VideoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * The same object the constructor received and getVideoList returns, so changes made through
     * either are seen by the adapter.
     */
    public List<VideoAdEntity> videoList;
    public OnItemClickListener itemClickListener;

    public VideoGridAdapter(Context ctx, List<VideoAdEntity> list){
        context = ctx;
        videoList = list;
    }

    public List<VideoAdEntity> getVideoList() {
        return videoList;
    }

    /**
     * The cast is valid only because the view type for this position was SHORT_VIDEO_AD_TYPE. When
     * the entity has no ad object, the container is left untouched.
     */
    public final void handleAdHolder(final RecyclerView.ViewHolder holder, final int position){
        AppLog2.logDebug("VideoGridAdapter", "handleAdHolder position:" + position);
        final VideoListAdHolder adHolder = (VideoListAdHolder) holder;
        UnionDrawVideoAd ads = videoList.get(position).ads;
        if (ads == null) {
            return;
        }
        bindAdView(adHolder, ads);
    }

    /**
     * Only SHORT_VIDEO_TYPE entries get content; other non-ad types show the placeholder images
     * and empty text. Content is also bound only when the entity has at least one video URL.
     */
    public final void handleVideoHolder(RecyclerView.ViewHolder holder, final int position){
        AppLog2.logDebug("VideoGridAdapter", "handleVideoHolder position:" + position);
        final VideoListItemHolder itemHolder = (VideoListItemHolder) holder;
        // Holders are recycled, so every row is first reset to placeholders. Without this, a
        // reused row would keep the previous entry's cover, avatar and text whenever the current
        // entry has no content to bind.
        itemHolder.coverImage.setImageResource(R.drawable.shape_video_list_item_bg);
        itemHolder.headIcon.setImageResource(R.drawable.avatar_default_icon);
        itemHolder.nickName.setText("");
        itemHolder.descText.setText("");
        if (videoList.get(position).type == VideoAdEntity.SHORT_VIDEO_TYPE){
            SmallVideoEntity smallVideoEntity = videoList.get(position).smallVideoEntity;
            if (smallVideoEntity == null) {
                return;
            }
            List<?> videoUrlBeans = smallVideoEntity.getVideo_url();
            if (videoUrlBeans !=null && videoUrlBeans.size() > 0){
                String cover_img = smallVideoEntity.getCover_img();
                // Corner radius comes from a dimension resource, and the placeholder is the same
                // drawable the row was reset to.
                ImageLoaderUtils.loadCenterCroppedImage(itemHolder.coverImage, cover_img,
                        context.getResources().getDimensionPixelOffset(R.dimen.video_item_radius),
                        R.drawable.shape_video_list_item_bg);
                ImageLoaderUtils.loadImageWithPlaceholder(itemHolder.headIcon, smallVideoEntity.getHead(), R.drawable.avatar_default_icon);
                itemHolder.nickName.setText(smallVideoEntity.getNick());
                itemHolder.descText.setText(smallVideoEntity.getTitle());
            }
        }
    }

    public final void bindAdView(VideoListAdHolder holder, UnionDrawVideoAd ads){
        // The container is cleared before the ad view is added, so a recycled container never
        // shows two ads stacked.
        holder.adContainer.setVisibility(View.VISIBLE);
        holder.adContainer.removeAllViews();
        holder.adContainer.addView(ads.getDrawView());
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind or view-type call is made for it.
        return videoList == null?0:videoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Log.d("VideoGridAdapter", "getItemViewType--" + position);
        if (videoList == null) {
            return 0;
        }
        // Returns the raw entity type. Only SHORT_VIDEO_AD_TYPE is treated specially by
        // onCreateViewHolder and onBindViewHolder.
        return videoList.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Any exception during binding, for example a ClassCastException from a holder whose type
        // does not match the entity, is logged and swallowed. The row keeps whatever was set
        // before the failure.
        try {
            if (videoList == null || videoList.size() == 0){
                return;
            }
            if (videoList.get(position).type == VideoAdEntity.SHORT_VIDEO_AD_TYPE){
                handleAdHolder(holder, position);
            }else{
                handleVideoHolder(holder, position);
                // Only non-ad rows get a click listener. Because itemClickListener is read when
                // the click happens, a listener set after binding still takes effect.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null){
                            // Passes the position captured when this row was bound.
                            itemClickListener.onItemClick(view, holder, position);
                        }
                    }
                });
            }
        } catch (Exception e) {
            AppLog2.logError("VideoGridAdapter", "VideoGridAdapter error:" + e.getMessage());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.small_video_list_item_layout, parent, false);
        // Ad types get the ad layout. Every other view type returns an item holder built from the
        // item layout.
        if (viewType == VideoAdEntity.SHORT_VIDEO_AD_TYPE){
            View adView = LayoutInflater.from(context).inflate(R.layout.small_video_list_ad_item_layout, parent, false);
            return new VideoListAdHolder(adView);
        }
        return new VideoListItemHolder(view);
    }

    public interface OnItemClickListener{
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public final class VideoListItemHolder extends RecyclerView.ViewHolder{
        public ImageView coverImage;
        public CircleImageView headIcon;
        public TextView nickName;
        public TextView descText;

        public VideoListItemHolder(View itemView) {
            super(itemView);

            coverImage = itemView.findViewById(R.id.iv_cover);
            headIcon = itemView.findViewById(R.id.iv_head_icon);
            nickName = itemView.findViewById(R.id.user_nick_name);
            descText = itemView.findViewById(R.id.tv_desc);
            LinearLayout iconFinishLayout = itemView.findViewById(R.id.icon_finish_layout);
        }
    }

    public final class VideoListAdHolder extends RecyclerView.ViewHolder{
        public RelativeLayout adContainer;

        public VideoListAdHolder(View itemView) {
            super(itemView);
            ImageView thumb = itemView.findViewById(R.id.img_thumb);
            CircleImageView headIcon = itemView.findViewById(R.id.iv_head_icon);
            TextView nickName = itemView.findViewById(R.id.user_nick_name);
            TextView descText = itemView.findViewById(R.id.tv_desc);
            TextView getBtn = itemView.findViewById(R.id.btn_video_ad_action);
            RelativeLayout containerAd = itemView.findViewById(R.id.layout_container_ad);
            // adContainer is the only view this holder keeps; bindAdView fills it.
            this.adContainer = itemView.findViewById(R.id.layout_list_ad);
        }
    }
}
