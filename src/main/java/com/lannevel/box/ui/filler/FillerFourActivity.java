package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * Activity that only sets a layout; it keeps no fields and reads no intent or saved state.
 */
public class FillerFourActivity extends Activity {

	/**
	 * The eleven printHello methods are identical: args is unused and may be null, and the only
	 * effect is writing "Hello" to standard output.
	 */
	public static void printHelloOne(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloTwo(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloThree(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloFour(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloFive(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloSix(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloSeven(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloEight(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloNine(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloTen(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloEleven(String[] args) {
		System.out.println("Hello");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Required first; Android throws if an Activity does not call super.onCreate.
		super.onCreate(savedInstanceState);
		// Fails to compile if this layout is renamed or removed.
		setContentView(R.layout.lzmsother_com_lannevel_box_ui_gzdkuab26_activity_pdngne4);
	}
}
