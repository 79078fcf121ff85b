/*
 * Shows a single layout when created and does no other work in its lifecycle. Eleven static
 * methods each print Hello to standard output, ignoring their argument, and share no state with
 * the activity.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class GammaActivity extends Activity {

	/**
	 * Never reads args, so null, empty or filled arrays all give the same one line of output.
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state goes only to the base class, which needs this call before any view setup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_byxdadb29_activity_fmnrda0);}

    /**
     * Behaves like the methods above it; order of declaration has no effect.
     */
    public static void sayHello11(String[] args) {
        System.out.println("Hello");
    }
}
