package com.lannevel.box.lottery.entry;

import java.util.List;

/**
 * Response of lottery/behaviors/first_page_info: the state of the number guess and the scratch
 * cards of the current period.
 */
public class LotteryHomeEntry {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int lucky_guess_status;
        private long lucky_guess_countdown;
        private long scratch_card_countdown;
        private String scratch_card_desc;
        private boolean scratch_card_is_video;
        private List<ScratchCardInfoBean> scratch_card_info;

        public int getLucky_guess_status() {
            return lucky_guess_status;
        }

        public long getLucky_guess_countdown() {
            return lucky_guess_countdown;
        }

        public long getScratch_card_countdown() {
            return scratch_card_countdown;
        }

        public String getScratch_card_desc() {
            return scratch_card_desc;
        }

        public boolean isScratch_card_is_video() {
            return scratch_card_is_video;
        }

        public List<ScratchCardInfoBean> getScratch_card_info() {
            return scratch_card_info;
        }

        /**
         * One scratch card. The list also uses it for its header row (_id "title", with the
         * countdown and description) and its footer row (_id "bottom").
         */
        public static class ScratchCardInfoBean {
            private String _id;
            private String card_num;
            private int amount;
            /**
             * "gold" for a prize in coins, otherwise cash in yuan.
             */
            private String award_type;
            private String card_url;
            /**
             * When the card may be scratched, in seconds since the epoch.
             */
            private long next_scratch_card_time;
            private String desc;
            private long countDown;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getCard_num() {
                return card_num;
            }

            public int getAmount() {
                return amount;
            }

            public String getAward_type() {
                return award_type;
            }

            public String getCard_url() {
                return card_url;
            }

            public long getNext_scratch_card_time() {
                return next_scratch_card_time;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public long getCountDown() {
                return countDown;
            }

            public void setCountDown(long countDown) {
                this.countDown = countDown;
            }
        }
    }
}
