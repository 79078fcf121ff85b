package com.lannevel.box.home.video.bean;

import com.lannevel.union.sdk.UnionDrawVideoAd;

import java.io.Serializable;

/**
 * One row of a video feed: either a short video (SHORT_VIDEO_TYPE, smallVideoEntity set) or a draw
 * video ad placed between videos (SHORT_VIDEO_AD_TYPE, ads set). The feeds hand lists of these to
 * other screens through Bundles, so the row is Serializable and the live ad object stays out of it.
 */
public class VideoAdEntity implements Serializable {
    public static final int SHORT_VIDEO_TYPE = 0;
    public static final int SHORT_VIDEO_AD_TYPE = 1;

    public int type;
    public SmallVideoEntity smallVideoEntity;
    public transient UnionDrawVideoAd ads;
    /**
     * Index of the row within the page it was loaded with.
     */
    public int poistion;
    /**
     * Exposure bookkeeping of the feeds: when the row was first shown and whether it was reported.
     */
    public long explosureTime;
    public boolean isExplosured;
    /**
     * When the ad row started playing, 0 while it is not playing.
     */
    public long adStartPlayTime;

    public VideoAdEntity(SmallVideoEntity smallVideoEntity, int type) {
        this.smallVideoEntity = smallVideoEntity;
        this.type = type;
    }

    public VideoAdEntity(SmallVideoEntity smallVideoEntity, int type, UnionDrawVideoAd ads) {
        this(smallVideoEntity, type);
        this.ads = ads;
    }
}
