/*
 * Screen that only sets its content layout when created; the static helpers each write "Hello" to
 * standard output and hold no state, so calling them in any order or number changes nothing else.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class EmptyActivity extends Activity {
    /**
     * The args array is never inspected, so its contents and length do not matter.
     */
    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloFour(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloFive(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloSix(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloSeven(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloEight(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloNine(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloTen(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloEleven(String[] args) {
        System.out.println("Hello");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Required first step; Activity checks that the super implementation ran and fails
        // otherwise.
        super.onCreate(savedInstanceState);
        // The layout id comes from the com.video.lzms R class, not from this package.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kpvufj9_activity_fvvsve4);
    }
}
