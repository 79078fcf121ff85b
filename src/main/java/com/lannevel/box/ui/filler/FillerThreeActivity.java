/*
 * Displays one layout as an activity screen and keeps no state of its own. The framework calls
 * onCreate, which runs Activity's setup with the saved bundle and then sets the content view. All
 * other members are static methods that write "Hello" to standard output and return, ignoring the
 * passed array, so they work the same whether or not the activity exists.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * There are no fields or extra constructors, and the system creates instances through the implicit
 * no-argument constructor.
 */
public class FillerThreeActivity extends Activity {

	/**
	 * The args parameter is unused, so null, empty and non-empty arrays all print one identical
	 * line.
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

	public static void printHelloTwelve(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloThirteen(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloFourteen(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * This runs when the activity is created or recreated, for example after rotation. The bundle
	 * is non-null only in the recreated case.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Activity throws if this call is skipped, and it also restores view state from the
		// bundle, so it has to come first.
		super.onCreate(savedInstanceState);
		// The layout id comes from the generated R class, so the resource must exist at build
		// time.
		setContentView(R.layout.lzmsother_com_lannevel_box_ui_gzdkuab26_activity_wqicjd3);
	}

  public static void printHello1(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello2(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello3(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello4(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello5(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello6(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello7(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello8(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello9(String[] args) {
    System.out.println("Hello");
  }

    public static void printHello(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    /**
     * This is the last print method. Like the rest, it is public and static, so any outside caller
     * depends on its exact name.
     */
    public static void printHello10(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }
}
