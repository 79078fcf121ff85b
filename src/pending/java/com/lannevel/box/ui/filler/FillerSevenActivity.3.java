/*
 * Inflates a single fixed layout on creation and keeps no fields or state.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FillerSevenActivity extends Activity {

      @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs base setup before the content view is attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_nkkplr17_activity_snmiah7);
    }
}
