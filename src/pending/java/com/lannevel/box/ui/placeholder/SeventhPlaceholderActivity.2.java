/*
 * Shows one fixed layout resource on creation, with no fields or further logic.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class SeventhPlaceholderActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated after the superclass's onCreate, as Activity requires.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qkkjsl11_activity_sqpfia0);
    }
}
