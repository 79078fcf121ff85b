/*
 * Inflates a fixed layout as its content on creation. Seven static methods print Hello to standard
 * output regardless of input.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class EpsilonActivity extends Activity {

	/**
	 * args is not read, so null is accepted.
	 */
	public static void sayHello1(String[] args){
		System.out.println("Hello");
	}

	public static void sayHello2(String[] args){
		System.out.println("Hello");
	}

	public static void sayHello3(String[] args){
		System.out.println("Hello");
	}

	public static void sayHello4(String[] args){
		System.out.println("Hello");
	}

	public static void sayHello5(String[] args){
		System.out.println("Hello");
	}

	public static void sayHello6(String[] args){
		System.out.println("Hello");
	}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Base setup must precede setting the content view, or Android rejects the override.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_byxdadb29_activity_neouaj9);}

    /**
     * Same behavior as the other static methods despite being declared after onCreate.
     */
    public static void sayHello7(String[] args) {
        System.out.println("Hello");
    }
}
