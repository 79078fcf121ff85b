/*
 * An activity that calls the superclass onCreate first, then sets a single fixed layout and keeps
 * no state.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class StubActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_owjlbv21_activity_mgbpbe4);
    }
}
