/*
 * Binds each list item to a row that holds a custom video player, an avatar, an author name and a
 * duration label. The adapter fetches the item by position from the same list object it passes to
 * its base class and gives it to the row holder. The holder sets up the player and loads the
 * poster and avatar through Glide. It also adds a play listener that hides the duration label the
 * first time playback starts. The item's flag records that the label was hidden, so a recycled row
 * keeps the label hidden for items already played.
 */
package com.lannevel.box.home.youku;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.lannevel.box.base.baseadapter.BaseRecyclerViewAdapter;
import com.lannevel.box.base.baseadapter.BaseViewHolder;
import com.video.lzms.R;

import java.math.BigDecimal;
import java.util.Random;

import app.core.ImageRequestOptions;
import app.core.ItemListBase;
import app.core.DurationFormatter;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class YoukuVideoListAdapter extends BaseRecyclerViewAdapter {
    /**
     * Items are fetched from this list on every bind, and the cast in bindItem expects each one to
     * be the video data type.
     */
    public final ItemListBase dataSource2;

    public YoukuVideoListAdapter(Context context, ItemListBase adapter) {
        super(context, adapter);
        dataSource2 = adapter;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        YoukuData videoNew = (YoukuData) dataSource2.getItem(position);
        ((YoukuVideoListAdapter.ViewHolder) holder).bind(videoNew, position, this);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youku_video, parent, false);
        return new YoukuVideoListAdapter.ViewHolder(view);
    }

    @Override
    public int getCustomViewType(int position) {
        // All rows share one view type, so any recycled holder can be rebound to any position.
        return 1;
    }

    public class ViewHolder extends BaseViewHolder<YoukuData> {
        public YoukuVideoPlayer player;
        public ImageView icon;
        public TextView timeView;
        public TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            player = itemView.findViewById(R.id.JZVideoPlayerStandard);
            icon = itemView.findViewById(R.id.iv_youku_icon);
            titleView = itemView.findViewById(R.id.tv_youku_title);
            timeView = itemView.findViewById(R.id.tv_youku_time);

        }

        @Override
        public void bind(YoukuData data, int position, RecyclerView.Adapter rcAdapter) {
            // A null item returns before any view is touched, so the row keeps whatever its
            // previous bind showed.
            if (data == null) {
                return;
            }
            // Holders are reused, so the label's visibility must be set on both branches;
            // otherwise a played item's hidden state would carry over to a fresh item.
            if (data.mTvYoukuPositive) {
                if (timeView.getVisibility() != View.GONE) {
                    timeView.setVisibility(View.GONE);
                }
            } else {
                timeView.setVisibility(View.VISIBLE);
            }
            // The item's start-play marker is cleared on every bind.
            data.setStartPlay(false);
            // An empty URL still calls setUp, with empty strings, so a recycled player drops the
            // previous item's video.
            if (TextUtils.isEmpty(data.getVideo_url())) {
                player.setUp("", "", JzvdStd.SCREEN_NORMAL);
            } else {
                player.setUp(data.getVideo_url(), data.getTitle(), JzvdStd.SCREEN_NORMAL);
            }
            Glide.with(player.getContext()).load(data.getThumbnail()).into(player.posterImageView);
            player.posterImageView.setScaleType(ImageView.ScaleType.FIT_XY);

            RequestBuilder<Drawable> headRequest = Glide.with(icon.getContext()).load(data.getHead());
            int[] values = {R.drawable.youku_default_head1, R.drawable.youku_default_head2, R.drawable.youku_default_head3};
            // The placeholder is one of three drawables picked at random on each bind and not
            // stored, so the same item can get a different placeholder after rebinding.
            int valueX = values[new Random().nextInt(3)];
            headRequest.apply(ImageRequestOptions.placeholderOf(valueX)).apply(ImageRequestOptions.bitmapTransform(new CircleCrop())).into(icon);

            // Lets the player's pause, progress and completion callbacks write watched time back
            // to this item.
            player.setDataSourceEntity(data);

            // longValue drops any fractional part of the duration before it is formatted.
            long duration = BigDecimal.valueOf(data.getDuration()).longValue();
            timeView.setText(DurationFormatter.formatDuration(duration));
            titleView.setText(data.getAuthor());
            // Replaces any listener from an earlier bind of this holder; it captures this bind's
            // item and label.
            player.setPlayListener(new YoukuVideoPlayer.PlayListener() {
                @Override
                public void onPlayStarted() {
                    if (!data.mTvYoukuPositive) {
                        data.mTvYoukuPositive = true;
                        // Only the first start hides the label, because the flag is set before the call.
                        timeView.setVisibility(View.GONE);
                    }
                }
            });
            // Every bind of position 0 calls startVideo.
            if (position == 0 && player != null) {
                player.startVideo();
            }
        }
    }

}
