/*
 * Android screen that inflates one layout after the base class restores saved state, plus four
 * static methods that each print Hello.
 */
package com.lannevel.box.ui.pages;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FoxtrotActivity extends Activity {

    public static void sayHello1(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello4(String[] args) {
        System.out.println("Hello");
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        // Calling the base implementation first is required, otherwise the platform throws
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_vynohbb27_activity_sifdya0);
    }
}
