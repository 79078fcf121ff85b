/*
 * Shows one fixed layout resource when created; the activity holds no state and handles no input.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class SecondPlaceholderActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set after super.onCreate has completed the base setup.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qkkjsl11_activity_kapszb1);
    }
}
