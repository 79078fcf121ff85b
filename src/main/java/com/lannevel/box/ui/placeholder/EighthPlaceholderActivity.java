/*
 * An Android screen that inflates one fixed layout when it is created and keeps no fields of its
 * own, so the framework's saved state is all it holds. Each static method writes the line Hello to
 * standard output, reads nothing from its array argument and changes no state, so these methods
 * need no instance and can run in any order.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * It extends the framework Activity rather than a support-library class, and like any activity it
 * must be declared in the manifest before an Intent can start it.
 */
public class EighthPlaceholderActivity  extends Activity{

    /**
     * The framework calls this each time an instance is created, including when a configuration
     * change such as rotation rebuilds the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        // This must come first, because the framework throws if onCreate never reaches
        // Activity.onCreate; savedInstanceState is null on a first launch.
        super.onCreate(savedInstanceState);
        // R is imported from com.video.lzms, so this constant is generated from that package's
        // resources and not this one.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_ivywtc2_activity_ryzkui8);
    }

    public static void printHello1 (String args[]){
                // args is never read, so a null or empty array gives the same output as any other.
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
        System.out.println("Hello");
    }

    public static void sayHello10(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello11(String[] args) {
        System.out.println("Hello");
    }

/**
 * Writing String[] args here and String args[] above declares the same parameter type.
 */
public static void printHello11(String[] args) {
        System.out.println("Hello");
    }

public static void printHello12(String[] args) {
        System.out.println("Hello");
    }
}
