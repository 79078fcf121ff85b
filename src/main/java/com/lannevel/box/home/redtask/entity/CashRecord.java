package com.lannevel.box.home.redtask.entity;

/**
 * One withdrawal in user/behaviors/extract_record_list. status 1 is under review, 5 paid and 6
 * failed; status_message says so in words.
 */
public class CashRecord {
    public String extract_type;
    public String time;
    public String amount;
    public int status;
    public String status_message;
}
