package com.lannevel.box.lottery.entry;

import java.util.List;

/**
 * Response of lottery/lucky_guess/guess_number_page: the drawn numbers (empty before the draw),
 * the user's sets for this round, and the state of the round. Blue numbers carry a "99" prefix,
 * as they are submitted.
 */
public class LotteryGuessNumberPageEnter {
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
        private List<List<Integer>> guess_numbers;
        /**
         * 0 no set chosen in this round, 1 waiting for the draw, 2 drawn and the result not yet
         * claimed.
         */
        private int lucky_guess_status;
        /**
         * Seconds until the draw.
         */
        private int lucky_guess_countdown;
        /**
         * Seconds until another set may be chosen.
         */
        private int delay_time;
        private boolean lucky_guess_is_video;
        private boolean is_next_betting;

        public List<Integer> getLucky_number() {
            return lucky_number;
        }

        public List<List<Integer>> getGuess_numbers() {
            return guess_numbers;
        }

        public int getLucky_guess_status() {
            return lucky_guess_status;
        }

        public int getLucky_guess_countdown() {
            return lucky_guess_countdown;
        }

        public int getDelay_time() {
            return delay_time;
        }

        public boolean isLucky_guess_is_video() {
            return lucky_guess_is_video;
        }

        public boolean isIs_next_betting() {
            return is_next_betting;
        }
    }
}
