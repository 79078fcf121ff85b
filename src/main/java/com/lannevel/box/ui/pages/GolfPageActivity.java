/*
 * Shows one layout as a framework Activity and offers four static helpers that each print Hello to
 * standard output, ignoring their argument.
 */
package com.lannevel.box.ui.pages;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class GolfPageActivity extends Activity {

    public static void printGreeting(String[] args) { System.out.println("Hello"); }

    public static void printWelcome(String[] args) { System.out.println("Hello"); }

    public static void printSalute(String[] args) { System.out.println("Hello"); }

    public static void printHi(String[] args) { System.out.println("Hello"); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Super must be called first or the framework throws.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_xwrdcz25_activity_raefsa0);
    }
}
