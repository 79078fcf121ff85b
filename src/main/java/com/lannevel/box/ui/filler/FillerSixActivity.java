/*
 * Presents one layout resource as a screen and stores no fields. onCreate, invoked by the system,
 * hands the saved bundle to Activity and then installs the layout. The rest are public static
 * methods that each output "Hello" and ignore their argument, so calling them needs no activity
 * instance and changes no state.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * No fields are declared, so nothing here needs saving in onSaveInstanceState.
 */
public class FillerSixActivity extends Activity {

	/**
	 * The parameter is never used, so any array, empty or null, yields the same single line.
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

	/**
	 * The bundle is null on first creation. It is passed to the superclass without being inspected
	 * either way.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must follow super.onCreate. The generated id means a missing layout is a compile
		// error.
		setContentView(R.layout.lzmsother_com_lannevel_box_ui_gzdkuab26_activity_kwnxrg6);
	}

  /**
   * The method sits after onCreate, but its placement does not matter, and it behaves exactly like
   * the methods above it.
   */
  public static void printHelloTwelve(String[] args) {
    System.out.println("Hello");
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
     * On Android this line reaches logcat at info level with the tag System.out, not a terminal.
     */
    public static void printHello10(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }
}
