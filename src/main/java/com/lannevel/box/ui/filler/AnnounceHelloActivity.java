/*
 * Shows one layout when the activity is created. Its static methods each print Hello to standard
 * output, share no state with the activity and need no instance, so any call order works.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class AnnounceHelloActivity extends Activity {

    /**
     * The args array is never read, so a null or empty array is accepted.
     */
    public static void announceHello(String[] args){
        System.out.println("Hello");
    }

    public static void emitMessage(String[] args){
        System.out.println("Hello");
    }

    public static void printNotice(String[] args){
        System.out.println("Hello");
    }

    public static void showSalutation(String[] args){
        System.out.println("Hello");
    }

    public static void writeHello(String[] args){
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because Activity throws if a subclass skips the super
        // call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kguwsf5_activity_xglkda0);
    }
}
