package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FifthPlaceholderActivity  extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // This replaces the window content with the inflated layout, so views can be looked up
        // only after this call.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_ivywtc2_activity_jjhmze4);
    }

    public static void printHello1 (String args[]){
                // On Android, System.out is forwarded to the system log, not a console.
                System.out.println("Hello");
        }
    public static void printHello2 (String args[]){
                System.out.println("Hello");
        }
    public static void printHello3 (String args[]){
                System.out.println("Hello");
        }
    public static void printHello4 (String args[]){
                System.out.println("Hello");
        }
    public static void printHello5 (String args[]){
                System.out.println("Hello");
        }
    public static void printHello6 (String args[]){
                System.out.println("Hello");
        }
    public static void printHello7 (String args[]){
                System.out.println("Hello");
        }
    public static void printHello8 (String args[]){
                System.out.println("Hello");
        }
    public static void printHello9 (String args[]){
                System.out.println("Hello");
        }
    public static void printHello10 (String args[]){
                System.out.println("Hello");
        }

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

    public static void sayHello5(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello6(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello7(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello8(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello9(String[] args) {
        // This has the same body as the other helpers: args is never dereferenced, so null does
        // not throw.
        System.out.println("Hello");
    }
}
