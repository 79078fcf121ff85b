/*
 * Shows one fixed layout resource on creation and defines no other behaviour.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class TenthPlaceholderActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated after the base Activity has finished its onCreate setup.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qkkjsl11_activity_wimgaj9);
    }
}
