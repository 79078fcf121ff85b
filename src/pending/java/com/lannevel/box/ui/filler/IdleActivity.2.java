/*
 * Activity that sets one fixed layout as its content on creation, keeping no fields and reading
 * nothing from savedInstanceState itself.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class IdleActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qaxpwcb28_activity_giiyri8);
    }
}
