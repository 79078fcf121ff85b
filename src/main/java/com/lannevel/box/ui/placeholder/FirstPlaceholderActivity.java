package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FirstPlaceholderActivity  extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Because the constant is generated into R, a missing or renamed layout file fails at
        // compile time, not at run time.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_ivywtc2_activity_domivd3);
    }

    public static void printHello1 (String args[]){
                // The C-style parameter String args[] is only another spelling of String[].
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
        System.out.println("Hello");
    }

    public static void sayHello13(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello14(String[] args) {
        // It is static and keeps no state, so the result is the same whether or not an instance of
        // the activity exists.
        System.out.println("Hello");
    }

public static void printHello8(String[] args) {
        System.out.println("Hello");
    }

public static void printHello9(String[] args) {
        // Like every helper in this class it returns nothing, so a caller gets no signal beyond
        // the printed line.
        System.out.println("Hello");
    }
}
