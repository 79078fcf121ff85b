// Stand-in for the RangersAppLog SDK's OAID observer (com.bytedance.embedapplog.IOaidObserver), which no
// registry serves.
package com.bytedance.embedapplog;

public interface IOaidObserver {
    void onOaidLoaded(Oaid oaid);

    class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
