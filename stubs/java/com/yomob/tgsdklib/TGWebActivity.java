// Stand-in for the Yomob ad SDK's companion web screen (com.yomob.tgsdklib.TGWebActivity), which no
// registry serves: a plain screen with no page; back closes it.
package com.yomob.tgsdklib;

import android.app.Activity;
import android.content.Intent;

public class TGWebActivity extends Activity {
    public static void a(Activity from) {
        from.startActivity(new Intent(from, TGWebActivity.class));
    }
}
