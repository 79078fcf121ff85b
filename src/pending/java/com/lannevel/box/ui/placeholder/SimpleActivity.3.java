/*
 * Sets a single layout as its content view after the base Activity setup in onCreate. Its three
 * static helpers each print "Hello" and never touch args or any field.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class SimpleActivity extends Activity {
        public static void emitHello(String[] args) { System.out.println("Hello"); }
    public static void printGreeting(String[] args) { System.out.println("Hello"); }
    public static void writeGreeting(String[] args) { System.out.println("Hello"); }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_placeholder_activity_simple);
    }
}
