/*
 * Puts one layout resource on screen and holds no state. The system calls onCreate, which first
 * lets Activity use the saved bundle and then sets the content view. Every other member is a
 * public static method that prints "Hello" once per call, regardless of what array is passed.
 * Since these methods share nothing, they can be called in any order or concurrently, and the only
 * visible effect is lines on standard output.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * Derives from the platform Activity. The manifest must declare it for an intent to start it.
 */
public class FillerSevenActivity extends Activity {

	/**
	 * The argument is unused, so an empty array and null give the same result: one "Hello" line.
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

	/**
	 * Called on first creation and after each recreation, such as a configuration change. The
	 * layout is set again every time.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs after super.onCreate, because the window must exist before content is
		// attached. A missing layout name stops the build.
		setContentView(R.layout.lzmsother_com_lannevel_box_ui_gzdkuab26_activity_qbchzh7);
	}

  /**
   * This method is placed after onCreate, but it is still static, so it is independent of the
   * activity instance and its lifecycle.
   */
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

  public static void printHelloFifteen(String[] args) {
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

  public static void printHello10(String[] args) {
    System.out.println("Hello");
  }

    /**
     * Each print method writes a whole line per call. Calls from different threads may interleave
     * lines but do not mix characters within a line.
     */
    public static void printHello(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    /**
     * This is the last method in the class. All print methods are public, so renaming one requires
     * updating every caller that refers to it.
     */
    public static void printHello11(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }
}
