/*
 * An Activity whose only behavior is calling the superclass onCreate and then showing one fixed
 * layout resource.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class PlainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_maewxk10_activity_spcgcg6);
    }
}
