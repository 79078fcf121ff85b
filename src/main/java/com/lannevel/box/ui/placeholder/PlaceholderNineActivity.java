/*
 * An Activity that inflates a single layout in onCreate and keeps no fields. Seven static helpers,
 * each printing one fixed line, stand apart from the lifecycle code.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class PlaceholderNineActivity extends Activity {
    /**
     * args is never used, so null or empty arrays are safe to pass; the output is always one
     * "Hello" line.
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This call is mandatory for any Activity subclass, and the framework fails the launch
        // without it.
        super.onCreate(savedInstanceState);
        // The content view comes only from this resource, with nothing restored from the bundle.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_lrslya0_activity_vmupyj9);

    }
}
