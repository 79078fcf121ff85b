package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * Activity whose only behaviour is inflating its layout; it keeps no fields.
 */
public class FillerFiveActivity extends Activity {
	/**
	 * Static and stateless like the other printHello methods: args is ignored, so null is
	 * accepted, and the only effect is printing "Hello".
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Required first call; Android throws if an Activity skips it.
		super.onCreate(savedInstanceState);
		// This view replaces anything a superclass may have set.
		setContentView(R.layout.lzmsother_com_lannevel_box_ui_gzdkuab26_activity_bvjtcf5);

	}

}
