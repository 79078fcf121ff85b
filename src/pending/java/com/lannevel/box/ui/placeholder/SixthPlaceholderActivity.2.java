/*
 * Shows one fixed layout resource when created; the activity keeps no state of its own.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class SixthPlaceholderActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set only once super.onCreate has run.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qkkjsl11_activity_qspkgf5);
    }
}
