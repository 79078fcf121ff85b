/*
 * Displays a fixed layout when the activity is created and restores nothing from saved state.
 * Eleven static methods each print Hello to standard output regardless of what is passed.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class KappaActivity extends Activity {

	/**
	 * args is not read, so a null or empty array is accepted and the output is always the same
	 * single line.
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

	public static void sayHello7(String[] args){
		System.out.println("Hello");
	}

	public static void sayHello8(String[] args){
		System.out.println("Hello");
	}

	public static void sayHello9(String[] args){
		System.out.println("Hello");
	}

	public static void sayHello10(String[] args){
		System.out.println("Hello");
	}

	public static void sayHello11(String[] args){
		System.out.println("Hello");
	}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView; skipping it makes Android reject the activity's
        // creation.
        super.onCreate(savedInstanceState);
        // Layout id comes from the com.video.lzms R class.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_byxdadb29_activity_wvjajg6);}
}
