/*
 * Displays one layout on creation and holds no fields or state. Each of its eleven static methods
 * writes Hello to standard output and never reads its argument.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class DeltaActivity extends Activity {

	/**
	 * Output does not depend on args, so passing null, an empty array or any strings gives the
	 * same single line.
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
        // The super call must run before setContentView; Android treats a missing super call in
        // onCreate as an error.
        super.onCreate(savedInstanceState);
        // The layout is resolved through the R class of com.video.lzms.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_byxdadb29_activity_icoiyd3);}
}
