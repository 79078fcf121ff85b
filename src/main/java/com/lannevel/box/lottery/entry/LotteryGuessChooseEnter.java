package com.lannevel.box.lottery.entry;

import java.io.Serializable;

/**
 * One ball of the number guess: its number (-1 for an empty slot), the text shown on it and
 * whether it is chosen. The five red picks are handed to the blue step in a Bundle.
 */
public class LotteryGuessChooseEnter implements Serializable {
    private int chooseNum;
    private String choose;
    private boolean isChoose;

    public LotteryGuessChooseEnter(int chooseNum, String choose, boolean isChoose) {
        this.chooseNum = chooseNum;
        this.choose = choose;
        this.isChoose = isChoose;
    }

    public int getChooseNum() {
        return chooseNum;
    }

    public String getChoose() {
        return choose;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}
