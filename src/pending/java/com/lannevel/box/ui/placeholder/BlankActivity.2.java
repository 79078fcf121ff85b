/*
 * An Activity that does nothing on creation beyond calling the superclass and setting one fixed
 * layout resource.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class BlankActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_maewxk10_activity_fsodie4);
    }
}
