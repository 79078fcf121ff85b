package com.lannevel.box.entry;

import java.util.List;

/**
 * The "data" of user/behaviors/barrage: recent withdrawals and the current user's own latest one.
 */
public class DanMuInfo {
    private List<DanMu> extract_list;
    private DanMu self;

    public List<DanMu> getExtract_list() {
        return extract_list;
    }

    public DanMu getSelf() {
        return self;
    }
}
