/*
 * Applies one layout resource as the screen when the activity is created. Alongside it, the static
 * methods each print the line Hello and ignore their arguments. They touch no fields, so they
 * neither depend on nor change the activity.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class WriteSalutationActivity extends Activity {

    /**
     * Passing null args is fine because the array is never dereferenced.
     */
    public static void writeSalutation(String[] args){
        System.out.println("Hello");
    }

    public static void logHello(String[] args){
        System.out.println("Hello");
    }

    public static void sayGreeting(String[] args){
        System.out.println("Hello");
    }

    public static void greetMessage(String[] args){
        System.out.println("Hello");
    }

    public static void announceText(String[] args){
        System.out.println("Hello");
    }

    public static void emitBanner(String[] args){
        System.out.println("Hello");
    }

    public static void outputNotice(String[] args){
        System.out.println("Hello");
    }

    public static void renderSalutation(String[] args){
        System.out.println("Hello");
    }

    public static void presentHello(String[] args){
        System.out.println("Hello");
    }

    public static void broadcastGreeting(String[] args){
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Skipping this super call would make the framework throw when the activity starts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kguwsf5_activity_gmnfue4);
    }
}
