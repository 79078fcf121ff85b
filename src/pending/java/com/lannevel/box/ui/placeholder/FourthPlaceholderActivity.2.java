/*
 * Shows one fixed layout resource when created and defines no other behaviour.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FourthPlaceholderActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set after super.onCreate, so the base Activity setup is already done.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qkkjsl11_activity_mcpwic2);
    }
}
