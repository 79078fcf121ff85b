/*
 * Displays a single layout resource when created, with no state or input handling.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FillerTwoActivity extends Activity {

      @Override
    public void onCreate(Bundle savedInstanceState) {
        // Base activity setup runs before this method replaces the window content.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_nkkplr17_activity_shvnrc2);
    }
}
