/*
 * Shows one fixed layout resource on creation; there are no fields and no other callbacks.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class NinthPlaceholderActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated only after the base class has run its onCreate.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qkkjsl11_activity_vtfdhg6);
    }
}
