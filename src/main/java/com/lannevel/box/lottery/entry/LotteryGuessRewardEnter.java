package com.lannevel.box.lottery.entry;

import java.util.List;

/**
 * Response of lottery/lucky_guess/init_receive_reward: the drawn numbers and what the user's sets
 * won.
 */
public class LotteryGuessRewardEnter {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Integer> lucky_number;
        /**
         * 1 when any set won a prize, 0 otherwise.
         */
        private int is_win;
        private int bonus_cash;
        private int bonus_gold;

        public List<Integer> getLucky_number() {
            return lucky_number;
        }

        public int getIs_win() {
            return is_win;
        }

        public int getBonus_cash() {
            return bonus_cash;
        }

        public int getBonus_gold() {
            return bonus_gold;
        }
    }
}
