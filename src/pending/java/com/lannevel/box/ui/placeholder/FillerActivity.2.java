/*
 * An Activity that only shows one fixed layout resource, set right after the superclass onCreate
 * returns.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FillerActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_maewxk10_activity_qpfyyb1);
    }
}
