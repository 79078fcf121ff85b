/*
 * Sets one fixed layout as its content when created; holds no state.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FillerNineActivity extends Activity {

      @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved state bundle goes only to the superclass, which restores view state itself.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_nkkplr17_activity_jlgkkj9);
    }
}
