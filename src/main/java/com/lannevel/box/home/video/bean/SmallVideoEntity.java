package com.lannevel.box.home.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One short video of the content lists (content/video/list, follow/list, like/list, search,
 * discover channels), filled by Gson from each item of the "data" array.
 */
public class SmallVideoEntity implements Serializable {
    private String _id;
    private String title;
    private List<String> video_url;
    private String cover_img;
    private String author_id;
    private String nick;
    private String head;
    private int like_count;
    private int share_count;
    private boolean is_like;
    private boolean is_follow;
    private boolean can_like;
    private boolean can_share;
    private boolean can_download;
    private VideoInfoBean video_info;
    /**
     * Set by the list that loaded the video ("recommend"), not sent by the server.
     */
    private String tab_option;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getVideo_url() {
        return video_url;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public String getNick() {
        return nick;
    }

    public String getHead() {
        return head;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isCan_like() {
        return can_like;
    }

    public boolean isCan_share() {
        return can_share;
    }

    public boolean isCan_download() {
        return can_download;
    }

    public VideoInfoBean getVideo_info() {
        return video_info;
    }

    public void setTab_option(String tab_option) {
        this.tab_option = tab_option;
    }

    /**
     * Size of the video in pixels, used to choose between full-screen and fitted playback.
     */
    public static class VideoInfoBean implements Serializable {
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
