/*
 * An activity that only calls the superclass onCreate and then sets one fixed layout, with no
 * fields or other methods.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class PlainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_owjlbv21_activity_mwkecd3);
    }
}
