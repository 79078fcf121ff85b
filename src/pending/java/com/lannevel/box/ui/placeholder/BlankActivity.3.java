/*
 * Shows a fixed layout once the base Activity setup finishes in onCreate. The three static helpers
 * are independent of the activity and of each other, and each prints "Hello" whatever args holds.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class BlankActivity extends Activity {
    public static void printHello(String[] args) { System.out.println("Hello"); }
    public static void sayHello(String[] args) { System.out.println("Hello"); }
    public static void showHello(String[] args) { System.out.println("Hello"); }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_placeholder_activity_blank);
    }
}
