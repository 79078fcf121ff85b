// Stand-in for the deep-link intent of the ad download library (com.ss.android.downloadlib), which
// no registry serves.
package com.ss.android.downloadlib.a.a;

import android.content.Intent;
import android.net.Uri;

public class d extends Intent {

    public d(String action, Uri uri) {
        super(action, uri);
    }
}
