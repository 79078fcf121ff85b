package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * Activity with no fields that only inflates its layout when created.
 */
public class FillerZeroActivity extends Activity {

	/**
	 * Each printHello method never reads args, so null or empty input is accepted, and only prints
	 * "Hello" to standard output.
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
		// Has to be the first call; Android throws if super.onCreate is skipped.
		super.onCreate(savedInstanceState);
		// Renaming or deleting this layout breaks compilation here.
		setContentView(R.layout.lzmsother_com_lannevel_box_ui_gzdkuab26_activity_wkxjfa0);
	}
}
