/*
 * Displays one fixed layout resource on creation; keeps no state and handles no input.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FillerEightActivity extends Activity {

      @Override
    public void onCreate(Bundle savedInstanceState) {
        // Required: Android throws SuperNotCalledException if onCreate skips the superclass call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_nkkplr17_activity_zxrvci8);
    }
}
