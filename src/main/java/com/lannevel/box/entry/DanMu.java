package com.lannevel.box.entry;

/**
 * One withdrawal shown in the barrage over the video feed: who withdrew how much.
 */
public class DanMu {
    public String nick_name;
    public String avatar_url;
    public String amount;
    /**
     * Set by the barrage animation once this item has let the next one start; not from the server.
     */
    public transient boolean triggerNext;
}
