package app.core;

import com.lannevel.box.home.video.bean.SmallVideoEntity;
import com.lannevel.box.home.video.bean.VideoAdEntity;

import java.util.HashMap;

/**
 * Reports what the user does with a short video (play, start, finish, pause, slide, like, follow,
 * leave) as tracking events that carry the video's id and the battery state the home page keeps.
 */
public class SmallVideoReporter {
    /** Battery level and temperature, set by HomeActivity from ACTION_BATTERY_CHANGED. */
    public static String level = "";
    public static String temperature = "";

    public static HashMap<String, String> params(SmallVideoEntity entity) {
        HashMap<String, String> params = new HashMap<>();
        if (entity != null) {
            params.put("video_id", entity.get_id());
            params.put("author_id", entity.getAuthor_id());
        }
        params.put("battery_level", level);
        params.put("battery_temperature", temperature);
        return params;
    }

    public static void reportSmallVideoPlay(SmallVideoEntity entity, boolean auto) {
        HashMap<String, String> params = params(entity);
        params.put("auto", auto ? "1" : "0");
        EventTracker2.trackEvent("e_small_video_play", params);
    }

    public static void reportSmallVideoStart(SmallVideoEntity entity, int completionCount) {
        HashMap<String, String> params = params(entity);
        params.put("completion_count", String.valueOf(completionCount));
        EventTracker2.trackEvent("e_small_video_start", params);
    }

    public static void reportSmallVideoFinish(SmallVideoEntity entity, int completionCount) {
        HashMap<String, String> params = params(entity);
        params.put("completion_count", String.valueOf(completionCount));
        EventTracker2.trackEvent("e_small_video_finish", params);
    }

    public static void reportSmallVideoSuspend(SmallVideoEntity entity) {
        EventTracker2.trackEvent("e_small_video_suspend", params(entity));
    }

    /** A slide from the video with id fromId to entity; up tells the direction. */
    public static void reportSmallVideoSlide(String fromId, SmallVideoEntity entity, boolean up) {
        HashMap<String, String> params = params(entity);
        params.put("from_video_id", fromId);
        params.put("direction", up ? "up" : "down");
        EventTracker2.trackEvent("e_small_video_slide", params);
    }

    /** action 1 likes, 0 takes the like back. */
    public static void reportSmallVideoLike(int action, SmallVideoEntity entity) {
        HashMap<String, String> params = params(entity);
        params.put("action", String.valueOf(action));
        EventTracker2.trackEvent("e_small_video_like", params);
    }

    /** action 1 follows the author, 0 unfollows. */
    public static void reportSmallVideoAttention(int action, SmallVideoEntity entity) {
        HashMap<String, String> params = params(entity);
        params.put("action", String.valueOf(action));
        EventTracker2.trackEvent("e_small_video_attention", params);
    }

    public static void reportLeaveVideo(VideoAdEntity item, long exposureTime, long playTime, long adPlayTime) {
        HashMap<String, String> params = params(item.smallVideoEntity);
        params.put("type", String.valueOf(item.type));
        params.put("exposure_time", String.valueOf(exposureTime));
        params.put("play_time", String.valueOf(playTime));
        params.put("ad_play_time", String.valueOf(adPlayTime));
        EventTracker2.trackEvent("e_small_video_leave", params);
    }

    public static void reportCategoryItemClick(SmallVideoEntity entity) {
        EventTracker2.trackEvent("e_category_item_click", params(entity));
    }

    public static void reportDiscoverItemClick(SmallVideoEntity entity) {
        EventTracker2.trackEvent("e_discover_item_click", params(entity));
    }
}
