// Stand-in for the Yomob ad SDK's banner (com.yomob.tgsdklib.banner.TGADBanner), which no registry serves:
// nothing is reported to an ad server; the tracking events of its ads are kept.
package com.yomob.tgsdklib.banner;

import com.yomob.tgsdklib.request.g;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TGADBanner {
    public final List<g> events = Collections.synchronizedList(new ArrayList<>());

    public void trackEvent(Object ad, g event) {
        events.add(event);
    }
}
