package com.lannevel.box.entry;

/**
 * Result of a nine-grid lucky draw (user/behaviors/lucky_draw): the 1-based cell the pan stops on,
 * the prize and its kind ("gold", "cash", "tx" or "new_user_cash"), and how many red packets are
 * still needed for the next draw.
 */
public class LuckDrawInfo {
    private int rotary_index;
    private double reward;
    private String reward_type;
    private int diff_level;

    public int getRotary_index() {
        return rotary_index;
    }

    public double getReward() {
        return reward;
    }

    public String getReward_type() {
        return reward_type;
    }

    public int getDiff_level() {
        return diff_level;
    }
}
