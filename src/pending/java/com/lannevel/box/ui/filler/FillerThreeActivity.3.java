/*
 * Sets one fixed layout as content on creation; stores nothing between lifecycle calls.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FillerThreeActivity extends Activity {

      @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bundle is null on first launch and is passed unchanged to the superclass.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_nkkplr17_activity_aoycyd3);
    }
}
