/*
 * Holds immutable settings for a video ad and serializes them to a JSONObject. createNonSkippable
 * rejects a missing position through Validator, sets skippable to false and leaves out any skip
 * offset.
 */
package app.core;

import com.iab.omid.library.mintegral.adsession.video.Position;

import org.json.JSONException;
import org.json.JSONObject;

public final class VastProperties {

    /**
     * 广告是否被设置为可跳过
     */
    public final boolean skippable;

    /**
     * 跳过偏移
     */
    public final Float skipOffset;

    /**
     * 广告是否会自动播放
     */
    public final boolean autoPlay;

    /**
     * 播放器位置
     */
    public final Position position;

    /**
     * @param skippable 广告是否被设置为可跳过
     * @param skipOffset 跳过偏移，仅当skippable为true时使用
     * @param autoPlay 广告是否会自动播放。
     * @param position 播放器位置
     */
    public VastProperties(boolean skippable, Float skipOffset, boolean autoPlay,
                          Position position) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    /**
     * 给定播放器的自动播放设置和位置，创建一个包含不可跳过的VastProperties实例。
     *
     * @param autoPlay 广告是否会自动播放。
     * @param position 播放器位置
     */
    public static VastProperties createNonSkippable(final boolean autoPlay, final Position position) {
        Validator.notNull(position, "Position is null");
        // skipOffset is null here, and toJson never writes it because skippable is false.
        return new VastProperties(false, null, autoPlay, position);
    }

    /**
     * @return 包含这些属性的JSONObject
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skippable", skippable);
            // skipOffset is written only for skippable ads, so a non-skippable object has just the
            // skippable, autoPlay and position keys.
            if (skippable) {
                jsonObject.put("skipOffset", skipOffset);
            }
            jsonObject.put("autoPlay", autoPlay);
            jsonObject.put("position", position);
        } catch (JSONException e) {
            // On a JSONException the error is logged and the object filled so far is still
            // returned, without the remaining keys.
            Logger.logError("VastProperties", "JSON error: " + e);
        }
        return jsonObject;
    }

}
