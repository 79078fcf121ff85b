package com.lannevel.stat.boxtracker.model;

/**
 * The page on screen: its name, the page before it and when it was entered.
 */
public class Page {
    private String act_page;
    private String refer;
    private String page_start_time;

    public String getAct_page() {
        return act_page;
    }

    public void setAct_page(String act_page) {
        this.act_page = act_page;
    }

    public String getRefer() {
        return refer;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public String getPage_start_time() {
        return page_start_time;
    }

    public void setPage_start_time(String page_start_time) {
        this.page_start_time = page_start_time;
    }
}
