package com.lannevel.box.entry;

/**
 * One row of "lucky_draw_list" on the cash-out page. lucky_type 1 is an open draw chance that
 * expires after remain_time seconds, 2 the progress towards the next chance in red packets, and 3
 * an amount that can be withdrawn before remain_time runs out.
 */
public class MyCashInfo {
    private int lucky_type;
    private int level;
    private int current_level;
    private int lucky_gaps;
    private int has_lucky_draw_chance;
    private int remain_time;
    private double need_cash;
    private double current_cash_balance;

    public int getLucky_type() {
        return lucky_type;
    }

    public int getLevel() {
        return level;
    }

    public int getCurrent_level() {
        return current_level;
    }

    public int getLucky_gaps() {
        return lucky_gaps;
    }

    public int getHas_lucky_draw_chance() {
        return has_lucky_draw_chance;
    }

    public int getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(int remain_time) {
        this.remain_time = remain_time;
    }

    public double getNeed_cash() {
        return need_cash;
    }

    public double getCurrent_cash_balance() {
        return current_cash_balance;
    }
}
