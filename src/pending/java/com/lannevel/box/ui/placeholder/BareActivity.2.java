/*
 * Sets one layout as the screen after the base setup. The single static helper only prints "Hello"
 * and ignores its argument.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class BareActivity extends Activity {
    public static void writeHello(String[] args) { System.out.println("Hello"); }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_placeholder_activity_bare);
    }
}
