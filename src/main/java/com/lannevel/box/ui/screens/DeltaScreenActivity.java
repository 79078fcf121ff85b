/*
 * Inflates one layout when created and does nothing else. Eight static printGreeting methods each
 * output "Hello" and ignore their parameter, and onCreate calls none of them.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class DeltaScreenActivity extends Activity {
    public static void printGreeting7(String[] args) {System.out.println("Hello");}
    public static void printGreeting6(String[] args) {System.out.println("Hello");}
    public static void printGreeting2(String[] args) {System.out.println("Hello");}
    public static void printGreeting5(String[] args) {System.out.println("Hello");}
    public static void printGreeting1(String[] args) {System.out.println("Hello");}
    public static void printGreeting8(String[] args) {System.out.println("Hello");}
    public static void printGreeting4(String[] args) {System.out.println("Hello");}
    public static void printGreeting3(String[] args) {System.out.println("Hello");}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id comes from the R class imported from com.video.lzms, not from this
        // package, so the resource must exist there.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qidpnu20_activity_hlplmf5);
    }
}
