/*
 * Presents one fixed layout once the activity is created, and declares eighteen static methods
 * that each print "Hello" to standard output. The methods read neither their argument nor any
 * field, so a null or empty array changes nothing. Because they are static, they can run before,
 * during or without any instance of the activity.
 */
package com.lannevel.box.ui.eolfew22;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Screen3Activity extends Activity {
    /**
     * On Android, System.out output is routed to logcat, so this line appears there rather than on
     * a console.
     */
    public static   void printHello1(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello2(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello3(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello4(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello5(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello6(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello7(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello8(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello9(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello10(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello11(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello12(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello13(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello14(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello15(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello16(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello17(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello18(String[] unused) {
        System.out.println("Hello");
    }


    /**
     * It is declared public, which the language allows as a widening of the protected
     * Activity.onCreate, and the framework still calls it as part of the activity lifecycle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_eolfew22_activity_gdjule4);
    }
}
