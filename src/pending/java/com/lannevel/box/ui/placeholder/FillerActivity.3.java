/*
 * Displays a single layout: onCreate runs the base Activity setup first and then sets the content
 * view. Five static helpers share nothing with the activity, and each writes "Hello" to standard
 * output.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FillerActivity extends Activity {
    public static void showGreeting(String[] args) { System.out.println("Hello"); }
    public static void printGreeting(String[] args) { System.out.println("Hello"); }
    public static void sayGreeting(String[] args) { System.out.println("Hello"); }
    public static void writeGreeting(String[] args) { System.out.println("Hello"); }
    public static void printHello(String[] args) { System.out.println("Hello"); }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before the layout is set, since Android requires super.onCreate to be called.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_placeholder_activity_filler);
    }
}
