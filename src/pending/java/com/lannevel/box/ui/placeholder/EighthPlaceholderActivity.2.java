/*
 * Shows one fixed layout resource when created; the activity keeps no state and handles no input.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class EighthPlaceholderActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window's content is set only after the superclass has finished its own onCreate
        // setup.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qkkjsl11_activity_tmgemd3);
    }
}
