/*
 * The activity's only behaviour is inflating one layout resource on creation, and it keeps no
 * state between calls. Eleven static printGreeting methods sit beside onCreate, each printing
 * "Hello" and discarding args, so passing null is harmless.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class BravoScreenActivity extends Activity {
    /**
     * On Android, standard output from these methods normally lands in logcat under the System.out
     * tag rather than on screen.
     */
    public static void printGreeting10(String[] args) {System.out.println("Hello");}
    public static void printGreeting5(String[] args) {System.out.println("Hello");}
    public static void printGreeting6(String[] args) {System.out.println("Hello");}
    public static void printGreeting3(String[] args) {System.out.println("Hello");}
    public static void printGreeting7(String[] args) {System.out.println("Hello");}
    public static void printGreeting1(String[] args) {System.out.println("Hello");}
    public static void printGreeting8(String[] args) {System.out.println("Hello");}
    public static void printGreeting9(String[] args) {System.out.println("Hello");}
    public static void printGreeting4(String[] args) {System.out.println("Hello");}
    public static void printGreeting2(String[] args) {System.out.println("Hello");}
    public static void printGreeting11(String[] args) {System.out.println("Hello");}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreation, such as a rotation, runs onCreate again and reinflates this layout.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qidpnu20_activity_cfzbug6);
    }
}
