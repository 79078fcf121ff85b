/*
 * Sets one layout as content when created. The static methods each print Hello to standard output,
 * ignore args and hold no state, so call order does not matter.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class SpeakSalutationActivity extends Activity {

    /**
     * A null or empty args array is accepted, since it is never read.
     */
    public static void speakSalutation(String[] args){
        System.out.println("Hello");
    }

    public static void echoHello(String[] args){
        System.out.println("Hello");
    }

    public static void publishGreeting(String[] args){
        System.out.println("Hello");
    }

    public static void printBanner(String[] args){
        System.out.println("Hello");
    }

    public static void showNotice(String[] args){
        System.out.println("Hello");
    }

    public static void displayHello(String[] args){
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kguwsf5_activity_vcpouh7);
    }
}
