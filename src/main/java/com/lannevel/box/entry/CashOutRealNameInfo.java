package com.lannevel.box.entry;

import java.io.Serializable;

/**
 * Real name, ID number and phone for WeChat cash-out. Read from "user_info" of
 * extract_cash_denomination_new, sent as the JSON body of update_user_info, kept as a local draft
 * and passed to FillRealNameInfoActivity in its intent.
 */
public class CashOutRealNameInfo implements Serializable {
    /**
     * 1 when the info is entered for the first time, 2 when it changes what was saved.
     */
    public int user_info_type;
    public String real_name;
    public String id_card_number;
    public String phone_number;
    public String pay_type;
}
