/*
 * Shows one fixed layout resource when created; there are no fields, input handling or other
 * callbacks.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class ThirdPlaceholderActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set after super.onCreate, so the base setup has already run.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qkkjsl11_activity_lxewge4);
    }
}
