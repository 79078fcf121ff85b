package com.lannevel.box.home.youku;

/**
 * One video of the autoplay feed (short_video/list). Besides the server's fields it keeps what
 * the player reports: whether playback started and how much of the video was watched.
 */
public class YoukuData {
    private String title;
    private String author;
    private String head;
    private String thumbnail;
    private String video_url;
    /**
     * Length in seconds.
     */
    private double duration;
    private ShowBean show;

    /**
     * Set once this video started playing, so its duration label stays hidden on rebinds.
     */
    public transient boolean mTvYoukuPositive;
    private transient boolean startPlay;
    private transient long viewTime;
    private transient long totalTime;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getHead() {
        return head;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideo_url() {
        return video_url;
    }

    public double getDuration() {
        return duration;
    }

    public ShowBean getShow() {
        return show;
    }

    public void setStartPlay(boolean startPlay) {
        this.startPlay = startPlay;
    }

    /**
     * Keeps the furthest position watched, in ms, and the video's length.
     */
    public void updateViewTime(long total, long watched) {
        totalTime = total;
        if (watched > viewTime) {
            viewTime = watched;
        }
    }

    /**
     * The show the clip comes from; android_url opens it when the clip ends.
     */
    public static class ShowBean {
        private String android_url;

        public String getAndroid_url() {
            return android_url;
        }
    }
}
