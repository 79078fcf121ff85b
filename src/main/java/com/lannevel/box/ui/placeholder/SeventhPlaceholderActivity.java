package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class SeventhPlaceholderActivity  extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState){
        // Skipping this call would make the framework throw; it also restores saved view state
        // when the Bundle is not null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_ivywtc2_activity_pofcvb1);
    }

    public static void printHello1 (String args[]){
                // String args[] declares the same String[] type as the later helpers use.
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

    public static void sayHello12(String[] args) {
        // args is never read, so a null argument does not throw.
        System.out.println("Hello");
    }

public static void printHello5(String[] args) {
        System.out.println("Hello");
    }

public static void printHello6(String[] args) {
        // This is static, so it can run with no activity instance at all.
        System.out.println("Hello");
    }
}
