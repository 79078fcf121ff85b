/*
 * Shows one fixed layout resource when created, with no fields, input handling or other logic.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FifthPlaceholderActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated after super.onCreate, as Activity requires before setting
        // content.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qkkjsl11_activity_pbroii8);
    }
}
