/*
 * An activity that forwards its saved bundle to the superclass, then inflates one fixed layout as
 * its whole screen.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class EmptyActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_owjlbv21_activity_ksomtj9);
    }
}
