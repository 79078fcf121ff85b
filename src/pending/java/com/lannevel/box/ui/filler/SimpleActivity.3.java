/*
 * An activity that, once the superclass onCreate has run, shows one fixed layout and does nothing
 * else.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class SimpleActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_owjlbv21_activity_nirjqi8);
    }
}
