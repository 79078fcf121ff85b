/*
 * Feeds a full-screen vertical RecyclerView that mixes short videos with draw-video ads, choosing
 * the layout and binding path from each `VideoAdEntity`'s `type`. `onBindViewHolder` sends ad rows
 * to `bindAdItem`/`bindAdVideo` and video rows to `bindVideoItem`, which calls the like, follow,
 * share and invite binders and then sets up the player, poster and user text. The host steers
 * binding through shared flags: `initPosition` and `startPlayOnBind` decide which row starts
 * playing, and `pendingLikeUpdate`/`pendingFollowUpdate` make the next video bind refresh only one
 * button. Taps on like, follow and share are forwarded to `OnItemActionListener`, and close taps
 * go to `ActivityHost`.
 */
package com.lannevel.box.home.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.airbnb.lottie.LottieAnimationView;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.customview.CircleImageView;
import com.lannevel.box.customview.SmallVideoPlayer;
import com.lannevel.box.home.HomeActivity;
import com.lannevel.box.home.video.bean.SmallVideoEntity;
import com.lannevel.box.home.video.bean.VideoAdEntity;
import com.lannevel.box.x5Webview.X5WebViewActivity;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.video.lzms.R;

import java.util.HashMap;
import java.util.List;

import app.core.AccountManager;
import app.core.ActivityHolder;
import app.core.AppConfig4;
import app.core.AppLog2;
import app.core.EventTracker2;
import app.core.ImageLoaderUtils;
import app.core.LoginHelper;
import app.core.MarketUtils;
import app.core.NetworkUtils;
import app.core.ScreenUtils;
import app.core.SmallVideoReporter;
import app.core.UserScoreState;
import app.core.VideoPreloader;

/**
 * Reads the list given to the constructor directly, so changes the caller makes to that list are
 * what `getItemCount` and the binders see.
 */
public class ListVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ListVideoAdapter";

    /**
     * Used for inflation, dimension lookups, screen size, the WiFi check, the login dialog and
     * opening the web page.
     */
    public Context context;
    public List<VideoAdEntity> items;
    /**
     * One-shot request to start playback on the next video row bound with a URL; `bindVideoItem`
     * clears it once it has started a video.
     */
    public boolean startPlayOnBind;
    /**
     * Unlike `startPlayOnBind`, this is never reset by the adapter, so rebinding this position
     * starts playback again.
     */
    public int initPosition;

    /**
     * When set, the next video-row bind only rebinds the like views and returns early; it is
     * consumed by whichever video position is bound first. `pendingFollowUpdate` works the same
     * way for the follow views.
     */
    public boolean pendingLikeUpdate = false;
    public boolean pendingFollowUpdate;

    /**
     * The adapter does not change the entity's like or follow state itself; it only passes the
     * position and entity captured at bind time to these callbacks.
     */
    public interface OnItemActionListener {
        void onLikeClick(int position, SmallVideoEntity advertId);
        void onFollowClick(int position, SmallVideoEntity advertId);
        void onShareClick(int position, SmallVideoEntity smallVideoEntity);
    }

    public OnItemActionListener actionListener;
    public ActivityHost activityHost;

    /**
     * Called by the close layout on both row kinds; a null host makes that tap do nothing.
     */
    public interface ActivityHost {
        void finish();

    }

    public ListVideoAdapter(Context context, List<VideoAdEntity> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Video rows and any unknown type, including the 0 that `getItemViewType` returns for a
        // null item, use the video layout; only `SHORT_VIDEO_AD_TYPE` gets the ad layout.
        View view = LayoutInflater.from(context).inflate(R.layout.small_video_item_layout, viewGroup, false);
        if (viewType == VideoAdEntity.SHORT_VIDEO_AD_TYPE) {
            //ad item
            view = LayoutInflater.from(context).inflate(R.layout.small_video_ad_item_layout, viewGroup, false);
            return new VideoAdHolder(view);
        } else {
            return new VideoItemHolder(view);
        }
    }

    public void setActivityHost(ActivityHost activityHost) {
        this.activityHost = activityHost;
    }

    /**
     * Any exception from either binder is caught and logged here, so one bad item leaves its row
     * partly bound instead of crashing the list.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AppLog2.logDebug("SmallVideoActivity", "进入方法 2参数" + position);
        try {
            if (items == null || items.size() == 0) {
                return;
            }
            if (items.get(position).type == VideoAdEntity.SHORT_VIDEO_AD_TYPE) {//广告item
                bindAdItem(viewHolder, position);
            } else {
                bindVideoItem(viewHolder, position);
            }
        } catch (Exception e) {
            AppLog2.logError(TAG, "ListVideoAdapter error:" + e.getMessage());
        }
    }


    /**
     * The cast relies on `onCreateViewHolder` having built a `VideoAdHolder` for this same type;
     * an ad entity with no ad object leaves the recycled holder as it was.
     */
    public final void bindAdItem(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final VideoAdHolder adHolder = (VideoAdHolder) viewHolder;
        UnionDrawVideoAd ads = items.get(position).ads;
        if (ads == null) {
            return;
        }
        bindAdVideo(adHolder, ads);
        try {
            //预加载下一个
            if (items != null) {
                // On the last item get(position + 1) throws; the empty catch turns that into "no
                // preload". A next item with a null URL list is skipped the same way.
                VideoAdEntity nextAd = items.get(position + 1);
                if (nextAd.smallVideoEntity != null) {
                    String nextPlayUrl = BaseApplication.getProxy().getProxyUrl(nextAd.smallVideoEntity.getVideo_url().get(0));
                    VideoPreloader.getInstance().preloadVideo(nextPlayUrl);
                }
            }
        } catch (Exception e) {
        }

        // Set on every bind so a recycled holder never keeps a listener from a previous row.
        adHolder.finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityHost != null) {
                    activityHost.finish();
                }
            }
        });
    }

    /**
     * `smallVideoEntity` may be null here; the null check comes after the pending-update branches
     * and the button binders.
     */
    public final void bindVideoItem(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final SmallVideoEntity smallVideoEntity = items.get(position).smallVideoEntity;
        final VideoItemHolder itemHolder = (VideoItemHolder) viewHolder;

        // Partial refresh: only the like or follow views are rebound, and the player is not set up
        // again, so a playing video keeps running.
        if (pendingLikeUpdate) {
            pendingLikeUpdate = false;
            bindLikeButton(position, smallVideoEntity, itemHolder);
            return;
        }
        if (pendingFollowUpdate) {
            pendingFollowUpdate = false;
            bindFollowButton(position, smallVideoEntity, itemHolder);
            return;
        }

        if (smallVideoEntity != null) {
            //add like button
            bindLikeButton(position, smallVideoEntity, itemHolder);

            //add follow button
            bindFollowButton(position, smallVideoEntity, itemHolder);

            //添加分享功能
            bindShareButton(position, smallVideoEntity, itemHolder);
        }

        //绑定邀请好友
        bindWithdrawCard(itemHolder);

        // Forces each recycled item to fill the RecyclerView, so exactly one video shows per
        // screen.
        itemHolder.itemView.getLayoutParams().height = RecyclerView.LayoutParams.MATCH_PARENT;
        applyBottomMargin(itemHolder.userInfoLayout);
        // Like, follow and share views (for a non-null entity) and the invite view are already
        // bound at this point; an item with no URL stops here and keeps the player, poster and
        // text the recycled holder last showed.
        if (smallVideoEntity == null || smallVideoEntity.getVideo_url() == null || smallVideoEntity.getVideo_url().size() <= 0) {
            return;
        }
        // The close button is hidden when the current activity is `HomeActivity` or review bypass
        // is on; otherwise it is shown and finishes the host.
        if (ActivityHolder.getInstance().getActivity() instanceof HomeActivity || MarketUtils.isReviewBypassed()) {
            itemHolder.finishLayout.setVisibility(View.GONE);
        } else {
            itemHolder.finishLayout.setVisibility(View.VISIBLE);
            itemHolder.finishLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activityHost != null) {
                        activityHost.finish();
                    }
                }
            });
        }
        itemHolder.videoPlayer.setDataSourceEntity(smallVideoEntity);
        // Playback and preloading both go through the application's proxy, so the next item's
        // preload uses the same proxied form of its URL that `setUp` gets when that item is bound.
        String playUrl = BaseApplication.getProxy().getProxyUrl(smallVideoEntity.getVideo_url().get(0));
        AppLog2.logDebug("tomdev", "playUrl:" + playUrl + "mInitPosition=" + initPosition);
        try {
            //预加载下一个视频
            if (items != null) {
                // Failures in this block are swallowed, so `setUp` below runs whether or not a
                // preload was queued.
                VideoAdEntity nextAd = items.get(position + 1);
                if (nextAd.smallVideoEntity != null) {
                    String nextPlayUrl = BaseApplication.getProxy().getProxyUrl(nextAd.smallVideoEntity.getVideo_url().get(0));
                    VideoPreloader.getInstance().preloadVideo(nextPlayUrl);
                }
            }
        } catch (Exception e) {
        }
        itemHolder.videoPlayer.setUp(playUrl, "");
        // The WiFi dialog appears only off WiFi and only while the player's shared "already shown"
        // flag is false. `startVideo` is called right after in both cases.
        if (position == initPosition || startPlayOnBind) {
            startPlayOnBind = false;
            if (!NetworkUtils.isWifiConnected(context) && !Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                itemHolder.videoPlayer.showWifiDialog();
            }
            itemHolder.videoPlayer.startVideo();
            SmallVideoReporter.reportSmallVideoPlay(smallVideoEntity, true);
        }
        // With no size info, or a zero width or height, the first video URL is loaded as a
        // fit-width poster. Only real dimensions reach `sizeCoverImage`, whose divisions by width
        // or height therefore never see zero.
        if (smallVideoEntity.getVideo_info() == null) {
            ImageLoaderUtils.loadFitWidthImage(itemHolder.videoPlayer.posterImageView.getContext(),
                    smallVideoEntity.getVideo_url().get(0), itemHolder.videoPlayer.posterImageView, 1L);
        } else {
            int width = smallVideoEntity.getVideo_info().getWidth();
            int height = smallVideoEntity.getVideo_info().getHeight();
            if (width == 0 || height == 0) {
                ImageLoaderUtils.loadFitWidthImage(itemHolder.videoPlayer.posterImageView.getContext(),
                        smallVideoEntity.getVideo_url().get(0), itemHolder.videoPlayer.posterImageView, 1L);
            } else {
                sizeCoverImage(itemHolder.videoPlayer.posterImageView, smallVideoEntity);
            }
        }
        // An empty head URL shows the default avatar directly, so a recycled holder never keeps
        // the previous user's picture.
        if (!TextUtils.isEmpty(smallVideoEntity.getHead())) {
            ImageLoaderUtils.loadImageWithPlaceholder(itemHolder.headIcon, smallVideoEntity.getHead(), R.drawable.avatar_default_icon);
        } else {
            itemHolder.headIcon.setImageResource(R.drawable.avatar_default_icon);
        }
        itemHolder.nickName.setText("@" + smallVideoEntity.getNick());
        itemHolder.descText.setText(smallVideoEntity.getTitle());
    }

    /**
     * Builds fresh params on every bind, so margins set by an earlier layout never carry over. The
     * bottom margin follows the static `HomeActivity.isVideoHeightBig` flag as it stands at bind
     * time.
     */
    public final void applyBottomMargin(LinearLayout userInfoLayout) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.video_user_margin);
        AppLog2.logDebug("videoSize", "handleMargin isVideoHeightBig=" + HomeActivity.isVideoHeightBig);
        if (HomeActivity.isVideoHeightBig) {
            params.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.video_user_margin_bottom);
        } else {
            params.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.video_user_margin);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        userInfoLayout.setLayoutParams(params);
    }

    /**
     * Sizes the cover to the video's aspect ratio and centers it. The caller guarantees
     * `video_info` is present with a non-zero width and height.
     */
    public final void sizeCoverImage(ImageView imageView, SmallVideoEntity smallVideoEntity) {
        if (smallVideoEntity == null) {
            return;
        }
        int width = smallVideoEntity.getVideo_info().getWidth();
        int height = smallVideoEntity.getVideo_info().getHeight();
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int screenWidth = ScreenUtils.getScreenWidth(context);

        int renderWidth = screenWidth;
        int renderHeight = screenHeight;
        // Width is checked first, so a video larger than the screen in both directions is fitted
        // to screen width. Integer division truncates: on a 1080x2340 screen, a 1920x1080 video
        // gives 1080x607; 600x3000 fits height as 468x2340; 720x1280 falls to the last branch as
        // 1080x1920.
        if (width >= screenWidth) {
            renderWidth = screenWidth;
            renderHeight = renderWidth * height / width;
        } else if (height >= screenHeight) {
            renderHeight = screenHeight;
            renderWidth = renderHeight * width / height;
        } else {
            renderWidth = screenWidth;
            renderHeight = renderWidth * height / width;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(renderWidth, renderHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        ImageLoaderUtils.loadImage(imageView, smallVideoEntity.getCover_img());
    }

    /**
     * Called with a non-null entity from `bindVideoItem`'s normal path.
     */
    public void bindLikeButton(final int position, final SmallVideoEntity smallVideoEntity, final VideoItemHolder itemHolder) {
        AppLog2.logDebug("tomdev", "smallVideoEntity.isCan_like() = " + smallVideoEntity.isCan_like());
        if (smallVideoEntity.isCan_like()) {
            itemHolder.likeLayout.setVisibility(View.VISIBLE);
            updateLikeState(itemHolder, smallVideoEntity.isIs_like());
            itemHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The animation is chosen from the inverse of the current `is_like`, since the
                    // entity is not updated here. The listener is expected to flip the state and
                    // request a refresh through `requestLikeRefresh`.
                    playLikeAnimation(itemHolder, !smallVideoEntity.isIs_like());
                    if (actionListener != null) {
                        actionListener.onLikeClick(position, smallVideoEntity);
                    }
                }
            });
            AppLog2.logDebug("tomdev", "smallVideoEntity.getLike_count() = " + smallVideoEntity.getLike_count());
            int likeCount = smallVideoEntity.getLike_count();
            StringBuilder sb = new StringBuilder();
            // Counts of 10000 and up are shown in units of 10000 with one truncated decimal:
            // 123456 gives 123456/10000 = 12 and (3456)/1000 = 3, so "12.3W". 10000 through 10999
            // give "1.0W".
            if (likeCount < 10000) {
                sb.append(likeCount);
            } else {
                sb.append(likeCount / 10000);
                sb.append(".");
                sb.append((likeCount % 10000) / 1000);
                sb.append("W");
            }
            itemHolder.likeCountText.setText(sb.toString());
        } else {
            itemHolder.likeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the static end state without animating: progress 1 with the liked drawable, or
     * progress 0 with the not-liked drawable.
     */
    public final void updateLikeState(VideoItemHolder holder, boolean isLike) {
        if (holder == null || holder.likeAnimation == null) {
            return;
        }
        if (isLike) {
            holder.likeAnimation.setProgress(1f);
            holder.likeAnimation.setBackgroundResource(R.drawable.ic_like);
        } else {
            holder.likeAnimation.setProgress(0f);
            holder.likeAnimation.setBackgroundResource(R.drawable.ic_like_not);
        }
    }

    /**
     * Logged-out users get no animation, but `bindLikeButton`'s click still reaches the listener.
     * The background is cleared while animating so the Lottie frames are visible.
     */
    public void playLikeAnimation(VideoItemHolder holder, boolean isLiked) {
        if (!AccountManager.getInstance().isLoggedIn() || holder == null || holder.likeAnimation == null)
            return;
        if (isLiked) {
            holder.likeAnimation.playAnimation();
            holder.likeAnimation.setBackgroundDrawable(null);
        } else {
            holder.likeAnimation.cancelAnimation();
            holder.likeAnimation.setProgress(0);
            holder.likeAnimation.setBackgroundResource(R.drawable.ic_like_not);
        }
    }

    public final void bindFollowButton(final int position, final SmallVideoEntity smallVideoEntity, final VideoItemHolder itemHolder) {
        // In the followed state no listener is set, but the button is hidden, so a listener left
        // over on a recycled holder cannot be tapped.
        if (smallVideoEntity.isIs_follow()) {
            itemHolder.followButton.setVisibility(View.GONE);
            itemHolder.followedText.setVisibility(View.VISIBLE);
        } else {
            itemHolder.followButton.setVisibility(View.VISIBLE);
            itemHolder.followedText.setVisibility(View.GONE);
            itemHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onFollowClick(position, smallVideoEntity);
                    }
                }
            });
        }
    }

    public final void bindShareButton(final int position, final SmallVideoEntity smallVideoEntity, VideoItemHolder itemHolder) {
        AppLog2.logDebug("tomdev", "smallVideoEntity.isCan_share() = " + smallVideoEntity.isCan_share());
        // Uses the same 10000-unit "W" formatting as the like count.
        if (smallVideoEntity.isCan_share()) {
            itemHolder.shareLayout.setVisibility(View.VISIBLE);
            int shareCount = smallVideoEntity.getShare_count();
            StringBuilder sb = new StringBuilder();
            if (shareCount < 10000) {
                sb.append(shareCount);
            } else {
                sb.append(shareCount / 10000);
                sb.append(".");
                sb.append((shareCount % 10000) / 1000);
                sb.append("W");
            }
            itemHolder.shareCountText.setText(sb);
            itemHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The login check happens before the listener, so `onShareClick` is only
                    // called for logged-in users.
                    if (!AccountManager.getInstance().isLoggedIn()) {
                        LoginHelper.showLoginDialog(context);
                        return;
                    }
                    if (actionListener != null) {
                        actionListener.onShareClick(position, smallVideoEntity);
                    }
                }
            });
        } else {
            itemHolder.shareLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The card is shown only when the invite flag is on and the app is not in review. Each bind
     * that shows it sends one exposure event, so rebinding or recycling the same row reports
     * again.
     */
    public final void bindWithdrawCard(VideoItemHolder itemHolder) {
        if (UserScoreState.isInviteFriendsFlagged() && !UserScoreState.isReviewing()) {
            //上报曝光事件
            HashMap<String, String> values = new HashMap<>();
            values.put("page_type", "1");
            EventTracker2.trackEvent("u_withdraw_card_expose", values);
            itemHolder.inviteLayout.setVisibility(View.VISIBLE);
        } else {
            itemHolder.inviteLayout.setVisibility(View.GONE);
            return;
        }
        itemHolder.inviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上报点击事件
                HashMap<String, String> values = new HashMap<>();
                values.put("page_type", "1");
                EventTracker2.trackEvent("u_withdraw_card_click", values);
                // Tourist accounts are sent to login even when `isLoggedIn` is true.
                if (AccountManager.isTourists || !AccountManager.getInstance().isLoggedIn()) {
                    //请求登录
                    LoginHelper.showLoginDialog(context);
                    return;
                }
                // The parameters are appended with "&", so the configured base URL must already
                // contain a query string. The timestamp makes each opened URL different.
                String url = AppConfig4.withdrawCardUrl + "&yid=" + AccountManager.getInstance().getUserId() + "&timestamp=" + System.currentTimeMillis();
                AppLog2.logDebug("tomdev", "mMakeFriendsBtn="+url);
                X5WebViewActivity.startWebViewActivity(context, url);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Log.d(TAG, "getItemViewType--" + position);
        // Called by RecyclerView before binding; a null entry maps to type 0, which
        // `onCreateViewHolder` treats as a video row.
        if (items == null || items.get(position) == null) {
            return 0;
        }
        return items.get(position).type;
    }

    public VideoAdEntity getItem(int position) {
        // Unlike `items.get`, this returns null for any out-of-range position instead of throwing.
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        } else {
            return items.get(position);
        }
    }

    /**
     * Returns the same list instance the adapter binds from, so callers that change it must also
     * notify the adapter.
     */
    public List<VideoAdEntity> getItems() {
        return items;
    }

    public void setEmptyTipVisible(boolean visible) {
    }

    public void setInitPosition(int mInitPosition) {
        this.initPosition = mInitPosition;
    }

    public void setPendingFollowUpdate(boolean updateFollow) {
        this.pendingFollowUpdate = updateFollow;
    }

    public void setActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    public void setStartPlayOnBind(boolean startPlayOnBind) {
        this.startPlayOnBind = startPlayOnBind;
    }

    public void requestLikeRefresh() {
        this.pendingLikeUpdate = true;
    }

    /**
     * Views are looked up once when the holder is created and reused for every row it is bound to.
     */
    public final class VideoItemHolder extends RecyclerView.ViewHolder {
        public TextView shareCountText;
        public LinearLayout shareLayout;
        public TextView likeCountText;
        public LottieAnimationView likeAnimation;
        public CircleImageView headIcon;
        public TextView nickName;
        public TextView descText;
        public LinearLayout finishLayout;
        public LinearLayout userInfoLayout;
        public LinearLayout likeLayout;
        public TextView followedText;
        public ImageView followButton;
        public LinearLayout inviteLayout;
        public SmallVideoPlayer videoPlayer;

        public VideoItemHolder(View itemView) {
            super(itemView);
            shareCountText = (TextView) itemView.findViewById(R.id.tv_share_count);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.layout_share);
            inviteLayout = (LinearLayout) itemView.findViewById(R.id.layout_invite);
            userInfoLayout = (LinearLayout) itemView.findViewById(R.id.layout_user_info);
            videoPlayer = (SmallVideoPlayer) itemView.findViewById(R.id.small_video);
            headIcon = (CircleImageView) itemView.findViewById(R.id.iv_head_icon);
            nickName = (TextView) itemView.findViewById(R.id.user_nick_name);
            descText = (TextView) itemView.findViewById(R.id.tv_desc);
            finishLayout = (LinearLayout) itemView.findViewById(R.id.icon_finish_layout);
            likeAnimation = (LottieAnimationView) itemView.findViewById(R.id.iv_like);
            // The Lottie animation and its image folder are set once per holder, so like toggles
            // only change progress and background.
            likeAnimation.setImageAssetsFolder("images/");
            likeAnimation.setAnimation("video_like_animal.json");

            likeCountText = (TextView) itemView.findViewById(R.id.tv_like_count);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.layout_like);
            followButton = (ImageView) itemView.findViewById(R.id.tv_attention);
            followedText = (TextView) itemView.findViewById(R.id.tv_your_attention);
            ImageView attentionRed = (ImageView) itemView.findViewById(R.id.iv_add);

            ImageView rewardAnimationView = (ImageView) itemView.findViewById(R.id.iv_reward_animation);
            RelativeLayout rewardLayout = (RelativeLayout) itemView.findViewById(R.id.rl_reward_small);
            TextView rewardTitleView = (TextView) itemView.findViewById(R.id.tv_reward_title);
            TextView rewardDescView = (TextView) itemView.findViewById(R.id.tv_reward_desc);
            ImageView rewardCloseView = (ImageView) itemView.findViewById(R.id.iv_reward_close);
        }
    }

    /**
     * Holds the views that the ad binders and timer methods update.
     */
    public final class VideoAdHolder extends RecyclerView.ViewHolder {
        public FrameLayout videoContainer;
        public LinearLayout finishLayout;
        public TextView adTag;
        public ProgressBar adProgress;
        public TextView videoActionButton;
        public TextView timerText;
        public LinearLayout timerRoot;
        public TextView timerHint;
        public ImageView timerCoin;
        public LinearLayout timerContainer;

        public VideoAdHolder(View itemView) {
            super(itemView);
            RelativeLayout layoutContainer = (RelativeLayout) itemView.findViewById(R.id.layout_container_ad);
            videoContainer = (FrameLayout) itemView.findViewById(R.id.video_layout);
            ImageView thumb = itemView.findViewById(R.id.img_thumb);
            CircleImageView headIcon = (CircleImageView) itemView.findViewById(R.id.iv_head_icon);
            TextView userName = (TextView) itemView.findViewById(R.id.user_nick_name);
            TextView descView = (TextView) itemView.findViewById(R.id.tv_desc);
            finishLayout = (LinearLayout) itemView.findViewById(R.id.icon_finish_layout);
            TextView btnVideoAdAction = (TextView) itemView.findViewById(R.id.btn_video_ad_action);

            RelativeLayout adRoot = (RelativeLayout) itemView.findViewById(R.id.rl_ad_root);
            adProgress = (ProgressBar) itemView.findViewById(R.id.pb_ad);
            adTag = (TextView) itemView.findViewById(R.id.tv_ad);
            LinearLayout llDetail = (LinearLayout) itemView.findViewById(R.id.ll_ad_detail);
            RelativeLayout detailCard = (RelativeLayout) itemView.findViewById(R.id.rl_ad_detail_card);
            ImageView ivIcon = itemView.findViewById(R.id.iv_app_icon);
            TextView adName = (TextView) itemView.findViewById(R.id.tv_app_name);
            TextView adDesc = (TextView) itemView.findViewById(R.id.tv_app_desc);
            videoActionButton = (TextView) itemView.findViewById(R.id.tv_video_ad_action);
            ImageView ivClose = (ImageView) itemView.findViewById(R.id.iv_close);
            timerRoot = (LinearLayout) itemView.findViewById(R.id.ll_ad_timer_root);
            timerText = (TextView) itemView.findViewById(R.id.tv_timer);
            timerHint = (TextView) itemView.findViewById(R.id.tv_timer_hint);
            timerCoin = (ImageView) itemView.findViewById(R.id.iv_timer_coin);
            timerContainer = (LinearLayout) itemView.findViewById(R.id.ll_timer_root);
        }
    }

    /**
     * Clears the container before adding the ad's view, so a recycled holder never shows two ad
     * views.
     */
    public final void bindAdVideo(VideoAdHolder adHolder, UnionDrawVideoAd ads) {
        AppLog2.logDebug(TAG, "setTTAdData ads.getVideoDuration()=" + ads.getVideoDuration());
        adHolder.videoContainer.setVisibility(View.VISIBLE);
        adHolder.videoContainer.removeAllViews();
        adHolder.videoContainer.addView((ads.getDrawView()));
        // The duration is scaled by 1000 and truncated to set the progress bar's maximum; a
        // duration of 15.5 gives 15500.
        int max = (int) (ads.getVideoDuration() * 1000.0);
        adHolder.adProgress.setMax(max);
        bindDefaultTimerHint(adHolder);
        adHolder.videoActionButton.setSelected(true);
    }

    public void bindAdCountdown(int localTimerSeconds, VideoAdHolder timerHolder) {
        timerHolder.timerText.setText(String.valueOf(localTimerSeconds));
    }

    /**
     * Uses a fixed coin text, while `bindTimerHint` builds the same hint from
     * `AppConfig4.adCoinReward`. `bindAdVideo` calls this on every ad bind.
     */
    public final void bindDefaultTimerHint(VideoAdHolder adHolder) {
        String coins = "500金币";
        adHolder.timerCoin.setVisibility(View.GONE);
        adHolder.timerCoin.setVisibility(View.VISIBLE);
        adHolder.timerContainer.setBackgroundResource(R.drawable.small_video_ad_timer_hint_bg_re);
        adHolder.timerHint.setTextColor(Color.parseColor("#FFE669"));
        adHolder.adTag.setText("看完视频最高可获得" + coins);
        SpannableStringBuilder builder = new SpannableStringBuilder("看完视频最高可获得");
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
        int end = builder.length();
        // `SPAN_EXCLUSIVE_EXCLUSIVE` keeps the span from growing over text appended at its end, so
        // the coin text appended next keeps the TextView's own text color.
        builder.setSpan(greenSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(coins);
        adHolder.timerHint.setText(builder);
    }

    /**
     * Same layout as `bindDefaultTimerHint`, but the coin amount is read from configuration each
     * time it is called.
     */
    public void bindTimerHint(VideoAdHolder adHolder) {
        String coins = AppConfig4.adCoinReward + "金币";
        adHolder.timerCoin.setVisibility(View.GONE);
        adHolder.timerCoin.setVisibility(View.VISIBLE);
        adHolder.timerContainer.setBackgroundResource(R.drawable.small_video_ad_timer_hint_bg_re);
        adHolder.timerHint.setTextColor(Color.parseColor("#FFE669"));
        adHolder.adTag.setText("看完视频最高可获得" + coins);
        SpannableStringBuilder builder = new SpannableStringBuilder("看完视频最高可获得");
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
        int end = builder.length();
        builder.setSpan(greenSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(coins);
        adHolder.timerHint.setText(builder);
    }
}
