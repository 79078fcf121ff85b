// Stand-in for the Yomob ad SDK's video screen (com.yomob.tgsdklib.TGVideoActivity), which no registry
// serves: a plain screen with no video; back closes it.
package com.yomob.tgsdklib;

import android.app.Activity;
import android.content.Intent;

public class TGVideoActivity extends Activity {
    public static void b(Activity from) {
        from.startActivity(new Intent(from, TGVideoActivity.class));
    }
}
