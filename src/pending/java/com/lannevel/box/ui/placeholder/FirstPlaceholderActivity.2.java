/*
 * Shows one fixed layout resource on creation; the activity keeps no state of its own.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FirstPlaceholderActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set after the superclass has done its own onCreate work.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qkkjsl11_activity_ejufqh7);
    }
}
