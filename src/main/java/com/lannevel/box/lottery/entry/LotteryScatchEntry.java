package com.lannevel.box.lottery.entry;

import java.util.List;

/**
 * Response of lottery/scratch_card/scratch_card_page: the pictures under the scratch layer, the
 * picture that wins when it shows three times, and the coins every card gives besides.
 */
public class LotteryScatchEntry {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> master_element;
        private String win_element_name;
        private double slave_prize;

        public List<String> getMaster_element() {
            return master_element;
        }

        public String getWin_element_name() {
            return win_element_name;
        }

        public double getSlave_prize() {
            return slave_prize;
        }
    }
}
