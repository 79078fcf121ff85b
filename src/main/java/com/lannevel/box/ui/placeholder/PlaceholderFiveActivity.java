/*
 * An Activity whose only behaviour is to inflate a single layout when it is created. It keeps no
 * fields. Eight static methods alongside it each print one fixed line, and they share nothing with
 * the lifecycle code.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class PlaceholderFiveActivity extends Activity {
    /**
     * The args parameter is never read, so null is accepted; each call prints "Hello" once.
     */
    public static void printHello1(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello2(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello3(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello4(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello5(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello6(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello7(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello8(String[] args) {
        System.out.println("Hello");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must stay first, because Activity enforces the superclass call and throws if it is
        // missing.
        super.onCreate(savedInstanceState);
        // No saved state is restored, so the view is rebuilt from the layout alone each time.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_lrslya0_activity_hsjstf5);

    }
}
