/*
 * Inflates one fixed layout when created; no fields, state or event handling.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FillerFiveActivity extends Activity {

      @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first so the window exists before content is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_nkkplr17_activity_tuwkff5);
    }
}
